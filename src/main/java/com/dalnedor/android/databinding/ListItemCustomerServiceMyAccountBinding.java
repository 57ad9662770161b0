/*
 * Binds the list_item_customer_service_my_account layout, a ConstraintLayout root with two
 * TextViews. clDealCsPhone is the root view itself, cast, rather than a looked-up child, so it is
 * the same object getRoot returns. bind checks the two text views by id and throws a
 * NullPointerException naming the first one absent.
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

public final class ListItemCustomerServiceMyAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Aliases rootView, so changes made through this field apply to the whole item root.
   */
  @NonNull
  public final ConstraintLayout clDealCsPhone;

  @NonNull
  public final TextView tvDealCs;

  @NonNull
  public final TextView tvDealCsDetails;

  private ListItemCustomerServiceMyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDealCsPhone, @NonNull TextView tvDealCs,
      @NonNull TextView tvDealCsDetails) {
    this.rootView = rootView;
    this.clDealCsPhone = clDealCsPhone;
    this.tvDealCs = tvDealCs;
    this.tvDealCsDetails = tvDealCsDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomerServiceMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomerServiceMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent supplying layout params; added to parent only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_customer_service_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomerServiceMyAccountBinding bind(@NonNull View rootView) {
    // Cast first, so a root of another type fails with ClassCastException before any child is
    // checked.
    ConstraintLayout clDealCsPhone = (ConstraintLayout) rootView;

      int id;
    // tv_deal_cs is checked before tv_deal_cs_details; the break leaves id on whichever lookup
    // returned null, and the code below turns it into its resource name for the message.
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

      return new ListItemCustomerServiceMyAccountBinding((ConstraintLayout) rootView, clDealCsPhone,
          tvDealCs, tvDealCsDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
