/*
 * Binds the list_item_customer_service layout: a ConstraintLayout root and three TextViews. Here
 * clDealCsPhone is not found by id but is the root view itself, so it and getRoot return the same
 * object. The inflate overloads feed their inflated root into bind, which resolves the text views
 * in order and throws naming the first missing one.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ListItemCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; set from the cast in bind, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clDealCsPhone;

  @NonNull
  public final TextView tvDealCs;

  @NonNull
  public final TextView tvDealCsDetails;

  @NonNull
  public final TextView tvDealCsDetails2;

  private ListItemCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDealCsPhone, @NonNull TextView tvDealCs,
      @NonNull TextView tvDealCsDetails, @NonNull TextView tvDealCsDetails2) {
    this.rootView = rootView;
    this.clDealCsPhone = clDealCsPhone;
    this.tvDealCs = tvDealCs;
    this.tvDealCsDetails = tvDealCsDetails;
    this.tvDealCsDetails2 = tvDealCsDetails2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomerServiceBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException here even when all children exist.
    ConstraintLayout clDealCsPhone = (ConstraintLayout) rootView;


    int id;
    // id is reassigned before each lookup, so on break it names the view not found; e.g. a missing
    // tv_deal_cs_details leaves id on that entry and tv_deal_cs_details2 is never searched.
    missingId: {
      id = R.id.tv_deal_cs;
      TextView tvDealCs = ViewBindings.findChildViewById(rootView, id);
      if (tvDealCs == null) {
        break missingId;
      }

      id = R.id.tv_deal_cs_details;
      TextView tvDealCsDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDealCsDetails == null) {
        break missingId;
      }

      id = R.id.tv_deal_cs_details2;
      TextView tvDealCsDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDealCsDetails2 == null) {
        break missingId;
      }

      return new ListItemCustomerServiceBinding((ConstraintLayout) rootView, clDealCsPhone, tvDealCs,
          tvDealCsDetails, tvDealCsDetails2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
