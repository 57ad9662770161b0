/*
 * Binds the footer_price_info layout, a RelativeLayout root holding a button, a share ImageView,
 * two ConstraintLayouts, two price TextViews, a sold-out TextView and a plain divider View.
 * inflate passes the inflated root to bind. bind looks up eight children one by one and throws
 * naming the first missing ID. rlPriceInfo is not looked up but is the root cast to
 * RelativeLayout. The cast runs partway through the lookups, so its failure can come before later
 * lookups run.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevex.libs.OmegaCenterIconButton;
import com.dalnedor.android.R;

public final class FooterPriceInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed to the library button class the layout uses; bind fails with ClassCastException if the
   * view with this ID is another type.
   */
  @NonNull
  public final OmegaCenterIconButton btnGetDeal;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ConstraintLayout clDealPriceDiscount;

  @NonNull
  public final ConstraintLayout clPriceInformation;

  @NonNull
  public final TextView dealSoldOut;

  /**
   * Kept as a plain View because only a View is needed from it.
   */
  @NonNull
  public final View divider;

  /**
   * The same object as rootView, reached by casting the root instead of by search.
   */
  @NonNull
  public final RelativeLayout rlPriceInfo;

  @NonNull
  public final TextView txtDealPrice;

  @NonNull
  public final TextView txtDiscountOff;

  private FooterPriceInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull OmegaCenterIconButton btnGetDeal, @NonNull ImageView btnShare,
      @NonNull ConstraintLayout clDealPriceDiscount,
      @NonNull ConstraintLayout clPriceInformation, @NonNull TextView dealSoldOut,
      @NonNull View divider, @NonNull RelativeLayout rlPriceInfo, @NonNull TextView txtDealPrice,
      @NonNull TextView txtDiscountOff) {
    this.rootView = rootView;
    this.btnGetDeal = btnGetDeal;
    this.btnShare = btnShare;
    this.clDealPriceDiscount = clDealPriceDiscount;
    this.clPriceInformation = clPriceInformation;
    this.dealSoldOut = dealSoldOut;
    this.divider = divider;
    this.rlPriceInfo = rlPriceInfo;
    this.txtDealPrice = txtDealPrice;
    this.txtDiscountOff = txtDiscountOff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterPriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterPriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the RelativeLayout root, not the parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.footer_price_info, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterPriceInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order the constructor takes its arguments, and the first failure stops
      // the rest.
      id = R.id.btnGetDeal;
      OmegaCenterIconButton btnGetDeal = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDeal == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.clDealPriceDiscount;
      ConstraintLayout clDealPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (clDealPriceDiscount == null) {
        break missingId;
      }

      // Both ConstraintLayouts are required; a missing clPriceInformation is reported only if
      // clDealPriceDiscount was found.
      id = R.id.clPriceInformation;
      ConstraintLayout clPriceInformation = ViewBindings.findChildViewById(rootView, id);
      if (clPriceInformation == null) {
        break missingId;
      }

      id = R.id.deal_sold_out;
      TextView dealSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (dealSoldOut == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Runs after divider and before txtDealPrice, so a root that is not a RelativeLayout throws
      // ClassCastException even when txtDealPrice or txtDiscountOff is also missing.
      RelativeLayout rlPriceInfo = (RelativeLayout) rootView;

      id = R.id.txtDealPrice;
      TextView txtDealPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtDealPrice == null) {
        break missingId;
      }

      // Last check: if only this view is absent, every earlier lookup succeeds and the message
      // names txtDiscountOff.
      id = R.id.txtDiscountOff;
      TextView txtDiscountOff = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountOff == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts refer to the same object as rlPriceInfo.
      return new FooterPriceInfoBinding((RelativeLayout) rootView, btnGetDeal, btnShare,
          clDealPriceDiscount, clPriceInformation, dealSoldOut, divider, rlPriceInfo, txtDealPrice,
          txtDiscountOff);
    }
    // id holds whichever of the eight lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
