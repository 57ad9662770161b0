/*
 * Binds the list_item_customer_header_service layout: a ConstraintLayout root with an ImageView
 * divider and two TextViews. The inflate overloads inflate the layout and pass its root to bind,
 * which resolves the three children by id and returns a binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ListItemCustomerHeaderServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final TextView tvDealCsSubtitle;

  @NonNull
  public final TextView tvDealCsTitle;

  private ListItemCustomerHeaderServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView divider, @NonNull TextView tvDealCsSubtitle,
      @NonNull TextView tvDealCsTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvDealCsSubtitle = tvDealCsSubtitle;
    this.tvDealCsTitle = tvDealCsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomerHeaderServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomerHeaderServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while refusing to attach lets the inflater build layout params for that
    // parent; the view is attached separately, and a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.list_item_customer_header_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomerHeaderServiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run divider, subtitle, title; id is overwritten before each, so on break it holds
    // the one that failed, e.g. a missing subtitle leaves id as tv_deal_cs_subtitle and the title
    // is never searched.
    missingId: {
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_deal_cs_subtitle;
      TextView tvDealCsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealCsSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_deal_cs_title;
      TextView tvDealCsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealCsTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all children were found.
      return new ListItemCustomerHeaderServiceBinding((ConstraintLayout) rootView, divider,
          tvDealCsSubtitle, tvDealCsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
