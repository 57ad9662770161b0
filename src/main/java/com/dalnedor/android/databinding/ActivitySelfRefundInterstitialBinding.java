/*
 * Binds R.layout.activity_self_refund_interstitial, whose CoordinatorLayout root holds two
 * buttons, a scroll container and one message text. bind resolves them by id in a fixed order and
 * throws a NullPointerException naming the first missing one, so a partly wired binding is not
 * returned.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ActivitySelfRefundInterstitialBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvRefundPreliminaryMessage;

  /**
   * Private; reached only from bind after all four lookups succeeded.
   */
  private ActivitySelfRefundInterstitialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnContinue, @NonNull ScrollView scrollView,
      @NonNull TextView tvRefundPreliminaryMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.scrollView = scrollView;
    this.tvRefundPreliminaryMessage = tvRefundPreliminaryMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfRefundInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfRefundInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then attaches explicitly, so bind gets the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_self_refund_interstitial, parent, false);
    // A null parent combined with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfRefundInterstitialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is btnCancel, btnContinue, scrollView, then tvRefundPreliminaryMessage; if both
    // buttons are absent, only btnCancel is reported, because the break happens before btnContinue
    // is searched.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvRefundPreliminaryMessage;
      TextView tvRefundPreliminaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPreliminaryMessage == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout, matching getRoot's return type.
      return new ActivitySelfRefundInterstitialBinding((CoordinatorLayout) rootView, btnCancel,
          btnContinue, scrollView, tvRefundPreliminaryMessage);
    }
    // getResourceName expects a valid id; here id always holds the constant of the view that was
    // just searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
