/*
 * Binds R.layout.activity_voucher_deal_children, whose RelativeLayout root holds a RecyclerView
 * list, a progress bar, a bottom CardView, a continue button and three texts for the footer and
 * subtotal. inflate loads the layout and bind resolves the seven children by id, failing with a
 * NullPointerException that names the first one not found. Only a fully resolved binding is
 * returned, so callers can use any field without null checks.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ActivityVoucherDealChildrenBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, and getRoot returns it with that type so callers can use
   * RelativeLayout methods directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvBottom;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button tvContinueButton;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvFooterTitle;

  @NonNull
  public final TextView tvSubtotalPrice;

  /**
   * Private; bind is the only caller and passes only views it has already checked.
   */
  private ActivityVoucherDealChildrenBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvBottom, @NonNull RecyclerView listView, @NonNull ProgressBar progress,
      @NonNull Button tvContinueButton, @NonNull TextView tvFooter, @NonNull TextView tvFooterTitle,
      @NonNull TextView tvSubtotalPrice) {
    this.rootView = rootView;
    this.cvBottom = cvBottom;
    this.listView = listView;
    this.progress = progress;
    this.tvContinueButton = tvContinueButton;
    this.tvFooter = tvFooter;
    this.tvFooterTitle = tvFooterTitle;
    this.tvSubtotalPrice = tvSubtotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoucherDealChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoucherDealChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches separately, so the parent's layout params apply while bind
    // still receives the layout root.
    View root = inflater.inflate(R.layout.activity_voucher_deal_children, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoucherDealChildrenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in declaration order. If listView is absent, cvBottom is found first, then
    // the block breaks with id equal to R.id.listView, and progress and the later views are not
    // searched.
    missingId: {
      id = R.id.cvBottom;
      CardView cvBottom = ViewBindings.findChildViewById(rootView, id);
      if (cvBottom == null) {
        break missingId;
      }

      id = R.id.listView;
      // findChildViewById is generic, so the type is fixed by this assignment; a view with this id
      // of another class fails here with ClassCastException rather than returning null.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvContinueButton;
      Button tvContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueButton == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvFooterTitle;
      TextView tvFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtotalPrice;
      TextView tvSubtotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalPrice == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new ActivityVoucherDealChildrenBinding((RelativeLayout) rootView, cvBottom, listView,
          progress, tvContinueButton, tvFooter, tvFooterTitle, tvSubtotalPrice);
    }
    // Builds the message from the resource name of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
