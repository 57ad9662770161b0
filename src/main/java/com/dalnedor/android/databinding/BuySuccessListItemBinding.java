/*
 * Gives typed access to one buy_success_list_item row: a FrameLayout root holding a voucher button
 * and text views for the title, voucher number, name and expiration date. Both inflate overloads
 * pass the root to bind. bind checks the five children in a fixed order and either returns a
 * holder with final fields or throws naming the first missing ID.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class BuySuccessListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGoToVoucher;

  @NonNull
  public final TextView tvExpirationDate;

  @NonNull
  public final TextView tvForName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoucherNumber;

  /**
   * Only bind calls this, passing the root and the five children in the order they were looked up.
   */
  private BuySuccessListItemBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnGoToVoucher, @NonNull TextView tvExpirationDate,
      @NonNull TextView tvForName, @NonNull TextView tvTitle, @NonNull TextView tvVoucherNumber) {
    this.rootView = rootView;
    this.btnGoToVoucher = btnGoToVoucher;
    this.tvExpirationDate = tvExpirationDate;
    this.tvForName = tvForName;
    this.tvTitle = tvTitle;
    this.tvVoucherNumber = tvVoucherNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuySuccessListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row gets no layout params from a list or container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuySuccessListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params sized for that parent
    // without adding it. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.buy_success_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuySuccessListItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tvForName is missing, btnGoToVoucher and tvExpirationDate were already
    // found, id holds R.id.tvForName, and tvTitle and tvVoucherNumber are never searched.
    missingId: {
      id = R.id.btnGoToVoucher;
      Button btnGoToVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToVoucher == null) {
        break missingId;
      }

      id = R.id.tvExpirationDate;
      TextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      id = R.id.tvForName;
      TextView tvForName = ViewBindings.findChildViewById(rootView, id);
      if (tvForName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVoucherNumber;
      TextView tvVoucherNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherNumber == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five children are found. A wrong root type
      // therefore gives ClassCastException here.
      return new BuySuccessListItemBinding((FrameLayout) rootView, btnGoToVoucher,
          tvExpirationDate, tvForName, tvTitle, tvVoucherNumber);
    }
    // Reached only through a break. The message uses the resource name of the last ID tried, which
    // is the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
