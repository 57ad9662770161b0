/*
 * Gives typed access to the buy_success_list layout: a CoordinatorLayout root with one required
 * ListView, voucher_list. Both inflate overloads end in bind, which finds the list below the root
 * and fails with the ID's resource name if it is absent.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class BuySuccessListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView voucherList;

  private BuySuccessListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListView voucherList) {
    this.rootView = rootView;
    this.voucherList = voucherList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuySuccessListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container layout params are applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuySuccessListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand only when asked. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.buy_success_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuySuccessListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.voucher_list;
      // Assigning to ListView casts the found view, so a different view class under this ID fails
      // here with ClassCastException.
      ListView voucherList = ViewBindings.findChildViewById(rootView, id);
      if (voucherList == null) {
        break missingId;
      }

      return new BuySuccessListBinding((CoordinatorLayout) rootView, voucherList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
