/*
 * Wraps the self-refund screen's layout in a typed holder. inflate loads
 * R.layout.activity_self_refund and passes its root to bind, which looks up nine child views by id
 * and stops at the first one that is absent. Callers either inflate through this class or pass an
 * already inflated root straight to bind, and both paths end in the same checks. The returned
 * object keeps the root and each child reference, so screens read fields instead of repeating id
 * lookups.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

/**
 * The constructor is private and called only at the end of bind, so every field of an instance has
 * passed its null check first.
 */
public final class ActivitySelfRefundBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CoordinatorLayout rather
   * than plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnRequestRefund;

  @NonNull
  public final TextView ffrpDescription;

  @NonNull
  public final TextView ffrpRelatedVouchers;

  @NonNull
  public final LinearLayout llRequestRefund;

  @NonNull
  public final EditText refundNote;

  @NonNull
  public final Spinner refundReasonOptions;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textInputRefundNoteLabel;

  @NonNull
  public final TextView tvRefundTermsOfSale;

  private ActivitySelfRefundBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnRequestRefund, @NonNull TextView ffrpDescription,
      @NonNull TextView ffrpRelatedVouchers, @NonNull LinearLayout llRequestRefund,
      @NonNull EditText refundNote, @NonNull Spinner refundReasonOptions,
      @NonNull ScrollView scrollView, @NonNull TextView textInputRefundNoteLabel,
      @NonNull TextView tvRefundTermsOfSale) {
    this.rootView = rootView;
    this.btnRequestRefund = btnRequestRefund;
    this.ffrpDescription = ffrpDescription;
    this.ffrpRelatedVouchers = ffrpRelatedVouchers;
    this.llRequestRefund = llRequestRefund;
    this.refundNote = refundNote;
    this.refundReasonOptions = refundReasonOptions;
    this.scrollView = scrollView;
    this.textInputRefundNoteLabel = textInputRefundNoteLabel;
    this.tvRefundTermsOfSale = tvRefundTermsOfSale;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent still supplies
    // layout params for the root. Attaching separately below means bind receives the layout's own
    // root; inflating with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_self_refund, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws; the one-argument
    // overload passes false and so does not reach addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfRefundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so a break leaves id holding exactly the view
    // that was missing. For example, if the first four views are found but refund_note is absent,
    // the block exits with id equal to R.id.refund_note and the last four are not searched.
    missingId: {
      id = R.id.btn_request_refund;
      Button btnRequestRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestRefund == null) {
        break missingId;
      }

      id = R.id.ffrp_description;
      TextView ffrpDescription = ViewBindings.findChildViewById(rootView, id);
      if (ffrpDescription == null) {
        break missingId;
      }

      id = R.id.ffrp_related_vouchers;
      TextView ffrpRelatedVouchers = ViewBindings.findChildViewById(rootView, id);
      if (ffrpRelatedVouchers == null) {
        break missingId;
      }

      id = R.id.ll_request_refund;
      LinearLayout llRequestRefund = ViewBindings.findChildViewById(rootView, id);
      if (llRequestRefund == null) {
        break missingId;
      }

      id = R.id.refund_note;
      EditText refundNote = ViewBindings.findChildViewById(rootView, id);
      if (refundNote == null) {
        break missingId;
      }

      id = R.id.refund_reason_options;
      Spinner refundReasonOptions = ViewBindings.findChildViewById(rootView, id);
      if (refundReasonOptions == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textInput_refund_note_label;
      TextView textInputRefundNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (textInputRefundNoteLabel == null) {
        break missingId;
      }

      id = R.id.tv_refund_terms_of_sale;
      TextView tvRefundTermsOfSale = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTermsOfSale == null) {
        break missingId;
      }

      // The layout's root must be a CoordinatorLayout; any other root type fails here with
      // ClassCastException, even after all children were found.
      return new ActivitySelfRefundBinding((CoordinatorLayout) rootView, btnRequestRefund,
          ffrpDescription, ffrpRelatedVouchers, llRequestRefund, refundNote, refundReasonOptions,
          scrollView, textInputRefundNoteLabel, tvRefundTermsOfSale);
    }
    // Turns the numeric id into its resource name, in the package:id/name form, so the exception
    // names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
