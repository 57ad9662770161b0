/*
 * Exposes the customer_service_layout root LinearLayout and its single LinearListView child, a
 * widget from the com.linearlistview library, as fields. inflate creates the views and calls bind,
 * which either finds llv_customer_services beneath the root or throws a NullPointerException
 * carrying that id's resource name.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.linearlistview.LinearListView;
import com.dalnedor.android.R;

public final class CustomerServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearListView llvCustomerServices;

  private CustomerServiceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearListView llvCustomerServices) {
    this.rootView = rootView;
    this.llvCustomerServices = llvCustomerServices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false.
    View root = inflater.inflate(R.layout.customer_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view if it is missing.
    int id;
    missingId: {
      id = R.id.llv_customer_services;
      // The view's type is inferred from this variable, so an id that names a view of another
      // class fails with ClassCastException at this assignment rather than yielding null.
      LinearListView llvCustomerServices = ViewBindings.findChildViewById(rootView, id);
      if (llvCustomerServices == null) {
        break missingId;
      }

      // Reached only when the lookup found the list view; the root is cast to LinearLayout here.
      return new CustomerServiceLayoutBinding((LinearLayout) rootView, llvCustomerServices);
    }
    // Reached only when the single lookup above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
