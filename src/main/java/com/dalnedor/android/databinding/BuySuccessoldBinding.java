/*
 * Binds the buy_successold layout, whose root is a CoordinatorLayout, to three typed child views:
 * a deal image, a deal title and a button. inflate builds the tree and forwards it to bind. bind
 * resolves each child by id and either returns a complete binding or throws an exception naming
 * the missing id.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class BuySuccessoldBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView buySuccessDealImage;

  @NonNull
  public final TextView buySuccessDealTitle;

  @NonNull
  public final Button buyViewVouchers;

  private BuySuccessoldBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView buySuccessDealImage, @NonNull TextView buySuccessDealTitle,
      @NonNull Button buyViewVouchers) {
    this.rootView = rootView;
    this.buySuccessDealImage = buySuccessDealImage;
    this.buySuccessDealTitle = buySuccessDealTitle;
    this.buyViewVouchers = buyViewVouchers;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuySuccessoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuySuccessoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than the
    // parent; the optional addView then attaches it.
    View root = inflater.inflate(R.layout.buy_successold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuySuccessoldBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view, so only the first missing view of
    // the three is reported.
    missingId: {
      id = R.id.buy_success_deal_image;
      ImageView buySuccessDealImage = ViewBindings.findChildViewById(rootView, id);
      if (buySuccessDealImage == null) {
        break missingId;
      }

      id = R.id.buy_success_deal_title;
      TextView buySuccessDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (buySuccessDealTitle == null) {
        break missingId;
      }

      id = R.id.buy_view_vouchers;
      // The view found under this id must be a Button or a subclass. A view of another class fails
      // with ClassCastException, not with the missing-view error below.
      Button buyViewVouchers = ViewBindings.findChildViewById(rootView, id);
      if (buyViewVouchers == null) {
        break missingId;
      }

      return new BuySuccessoldBinding((CoordinatorLayout) rootView, buySuccessDealImage,
          buySuccessDealTitle, buyViewVouchers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException whose message carries the view's resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
