/*
 * Binds the voucher_deal_child_item layout, rooted in a CardView, to typed references for two
 * Buttons and five TextViews. inflate creates the tree and optionally attaches it to parent. bind
 * then resolves all seven children in a fixed order before the private constructor stores them.
 * Every field is final and set only there, so a returned binding never exposes a null view. The
 * first child that cannot be found aborts construction with a NullPointerException naming its
 * resource ID.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class VoucherDealChildItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnMinus;

  @NonNull
  public final Button btnPlus;

  @NonNull
  public final TextView tvChildDealPrice;

  @NonNull
  public final TextView tvChildDealSelectionOverlay;

  @NonNull
  public final TextView tvChildDealTitle;

  @NonNull
  public final TextView tvSoldOut;

  @NonNull
  public final TextView tvVoucherNumber;

  private VoucherDealChildItemBinding(@NonNull CardView rootView, @NonNull Button btnMinus,
      @NonNull Button btnPlus, @NonNull TextView tvChildDealPrice,
      @NonNull TextView tvChildDealSelectionOverlay, @NonNull TextView tvChildDealTitle,
      @NonNull TextView tvSoldOut, @NonNull TextView tvVoucherNumber) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.tvChildDealPrice = tvChildDealPrice;
    this.tvChildDealSelectionOverlay = tvChildDealSelectionOverlay;
    this.tvChildDealTitle = tvChildDealTitle;
    this.tvSoldOut = tvSoldOut;
    this.tvVoucherNumber = tvVoucherNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherDealChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherDealChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the CardView root itself for bind; when
    // attachToParent is true a non-null parent is required, because addView is called on it.
    View root = inflater.inflate(R.layout.voucher_deal_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherDealChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If btn_minus is present but btn_plus
      // is absent, id still holds R.id.btn_plus at the break, so the message names btn_plus, and
      // the five text views after it are never searched.
      id = R.id.btn_minus;
      Button btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      Button btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.tvChildDealPrice;
      TextView tvChildDealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChildDealPrice == null) {
        break missingId;
      }

      id = R.id.tvChildDealSelectionOverlay;
      TextView tvChildDealSelectionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvChildDealSelectionOverlay == null) {
        break missingId;
      }

      id = R.id.tvChildDealTitle;
      TextView tvChildDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildDealTitle == null) {
        break missingId;
      }

      id = R.id.tvSoldOut;
      TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      id = R.id.tvVoucherNumber;
      TextView tvVoucherNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherNumber == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other root type throws a ClassCastException here
      // rather than the NullPointerException used for missing children.
      return new VoucherDealChildItemBinding((CardView) rootView, btnMinus, btnPlus,
          tvChildDealPrice, tvChildDealSelectionOverlay, tvChildDealTitle, tvSoldOut,
          tvVoucherNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
