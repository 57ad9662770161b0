/*
 * Binds the list_item_customer_header_service_my_account layout, a ConstraintLayout root with two
 * TextViews, a title and a subtitle. bind checks both children by id and either returns a binding
 * with both set or throws naming the one not found.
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

public final class ListItemCustomerHeaderServiceMyAccountBinding implements ViewBinding {
  /**
   * Held privately for getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDealCsSubtitle;

  @NonNull
  public final TextView tvDealCsTitle;

  private ListItemCustomerHeaderServiceMyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDealCsSubtitle, @NonNull TextView tvDealCsTitle) {
    this.rootView = rootView;
    this.tvDealCsSubtitle = tvDealCsSubtitle;
    this.tvDealCsTitle = tvDealCsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomerHeaderServiceMyAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomerHeaderServiceMyAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_customer_header_service_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomerHeaderServiceMyAccountBinding bind(@NonNull View rootView) {
    int id;
    // The subtitle is looked up before the title; if both are absent the exception names the
    // subtitle, because the break happens before id is moved on.
    missingId: {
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

      return new ListItemCustomerHeaderServiceMyAccountBinding((ConstraintLayout) rootView,
          tvDealCsSubtitle, tvDealCsTitle);
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
