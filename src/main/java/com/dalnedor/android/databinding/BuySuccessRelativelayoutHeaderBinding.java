/*
 * Holds typed references to the views of the buy_success_relativelayout_header layout, whose root
 * is a RelativeLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id in a fixed order and passes them all to the private
 * constructor, so an instance exists only when all ten children were found. If any lookup fails,
 * bind throws instead of returning a partial binding. Callers then read the public final fields,
 * or take the top view from getRoot.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class BuySuccessRelativelayoutHeaderBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it stays private and is reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buySuccessContact;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final RelativeLayout rlCall;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlWebsite;

  /**
   * Typed as plain View, so a view of any class that carries the separator id satisfies the
   * lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEmailConfirmationTxt;

  @NonNull
  public final TextView tvThankYou;

  @NonNull
  public final TextView tvTitle;

  private BuySuccessRelativelayoutHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buySuccessContact, @NonNull ImageView ivSuccess,
      @NonNull RelativeLayout rlCall, @NonNull RelativeLayout rlLocation,
      @NonNull RelativeLayout rlWebsite, @NonNull View separator, @NonNull TextView tvAddress,
      @NonNull TextView tvEmailConfirmationTxt, @NonNull TextView tvThankYou,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buySuccessContact = buySuccessContact;
    this.ivSuccess = ivSuccess;
    this.rlCall = rlCall;
    this.rlLocation = rlLocation;
    this.rlWebsite = rlWebsite;
    this.separator = separator;
    this.tvAddress = tvAddress;
    this.tvEmailConfirmationTxt = tvEmailConfirmationTxt;
    this.tvThankYou = tvThankYou;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuySuccessRelativelayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. With no parent, the inflater cannot turn the
    // root's layout attributes into layout params, and the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuySuccessRelativelayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attaching is done by hand below.
    // Calling with attachToParent true and a null parent therefore throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.buy_success_relativelayout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuySuccessRelativelayoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being sought, so a break out of this labeled block leaves it naming
    // the first missing view. For example, if only tv_address is absent, the six earlier lookups
    // succeed, id stays at R.id.tv_address, and the error names that view.
    missingId: {
      id = R.id.buy_success_contact;
      LinearLayout buySuccessContact = ViewBindings.findChildViewById(rootView, id);
      if (buySuccessContact == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.rl_call;
      RelativeLayout rlCall = ViewBindings.findChildViewById(rootView, id);
      if (rlCall == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rl_website;
      RelativeLayout rlWebsite = ViewBindings.findChildViewById(rootView, id);
      if (rlWebsite == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_email_confirmation_txt;
      TextView tvEmailConfirmationTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailConfirmationTxt == null) {
        break missingId;
      }

      id = R.id.tv_thank_you;
      TextView tvThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYou == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the cast throws ClassCastException if
      // the given root is not a RelativeLayout.
      return new BuySuccessRelativelayoutHeaderBinding((RelativeLayout) rootView,
          buySuccessContact, ivSuccess, rlCall, rlLocation, rlWebsite, separator, tvAddress,
          tvEmailConfirmationTxt, tvThankYou, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
