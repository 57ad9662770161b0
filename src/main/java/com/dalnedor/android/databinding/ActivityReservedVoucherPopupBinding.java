/*
 * Binds activity_reserved_voucher_popup: a CoordinatorLayout root with a btnClose Button and a
 * tvReservationMadePopup TextView. inflate builds the tree and passes it to bind. bind checks
 * btnClose first and then the TextView, creating the binding only when both are present. Otherwise
 * it throws a NullPointerException naming the first one missing.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ActivityReservedVoucherPopupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView tvReservationMadePopup;

  private ActivityReservedVoucherPopupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnClose, @NonNull TextView tvReservationMadePopup) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvReservationMadePopup = tvReservationMadePopup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReservedVoucherPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReservedVoucherPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the explicit addView below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reserved_voucher_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReservedVoucherPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Recording id before the search lets the shared failure path name this view if it is
      // absent.
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvReservationMadePopup;
      TextView tvReservationMadePopup = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationMadePopup == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityReservedVoucherPopupBinding((CoordinatorLayout) rootView, btnClose,
          tvReservationMadePopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
