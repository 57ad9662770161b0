/*
 * Binds the my_pruchases_list_item layout to typed fields. The layout has a CardView root with a
 * deal image and seven TextViews, covering booking, headline, location, title, cancellation,
 * purchase date and refunded amount. Inflation ends in bind, which looks up the eight children in
 * field order. bind returns a binding holding all of them, or stops at the first one missing and
 * throws with its resource name.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class MyPruchasesListItemBinding implements ViewBinding {
  /**
   * The card itself; every bound field is a descendant found beneath it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewDealImage;

  @NonNull
  public final TextView textViewBookedOn;

  @NonNull
  public final TextView textViewDealHeadline;

  @NonNull
  public final TextView textViewDealLocation;

  @NonNull
  public final TextView textViewFFRPTitle;

  @NonNull
  public final TextView textViewPurchaseCancel;

  @NonNull
  public final TextView textViewPurchaseDate;

  @NonNull
  public final TextView textViewRefundedAmount;

  private MyPruchasesListItemBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewDealImage, @NonNull TextView textViewBookedOn,
      @NonNull TextView textViewDealHeadline, @NonNull TextView textViewDealLocation,
      @NonNull TextView textViewFFRPTitle, @NonNull TextView textViewPurchaseCancel,
      @NonNull TextView textViewPurchaseDate, @NonNull TextView textViewRefundedAmount) {
    this.rootView = rootView;
    this.imageViewDealImage = imageViewDealImage;
    this.textViewBookedOn = textViewBookedOn;
    this.textViewDealHeadline = textViewDealHeadline;
    this.textViewDealLocation = textViewDealLocation;
    this.textViewFFRPTitle = textViewFFRPTitle;
    this.textViewPurchaseCancel = textViewPurchaseCancel;
    this.textViewPurchaseDate = textViewPurchaseDate;
    this.textViewRefundedAmount = textViewRefundedAmount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPruchasesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout parameters come from the parent while the view stays unattached. If attachToParent is
   * true, addView attaches it afterward, which requires a non-null parent.
   */
  @NonNull
  public static MyPruchasesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_pruchases_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPruchasesListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check either continues to the next id or leaves the block with id set to the failed
    // one. Example: if the first four views resolve and textViewFFRPTitle does not, id equals
    // R.id.textViewFFRPTitle and the last three lookups never run. The thrown message is "Missing
    // required view with ID: " plus a name ending in id/textViewFFRPTitle.
    missingId: {
      id = R.id.imageViewDealImage;
      ImageView imageViewDealImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDealImage == null) {
        break missingId;
      }

      id = R.id.textViewBookedOn;
      TextView textViewBookedOn = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookedOn == null) {
        break missingId;
      }

      id = R.id.textViewDealHeadline;
      TextView textViewDealHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealHeadline == null) {
        break missingId;
      }

      id = R.id.textViewDealLocation;
      TextView textViewDealLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealLocation == null) {
        break missingId;
      }

      id = R.id.textViewFFRPTitle;
      TextView textViewFFRPTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFFRPTitle == null) {
        break missingId;
      }

      id = R.id.textViewPurchaseCancel;
      TextView textViewPurchaseCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchaseCancel == null) {
        break missingId;
      }

      id = R.id.textViewPurchaseDate;
      TextView textViewPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchaseDate == null) {
        break missingId;
      }

      // The refunded-amount view is checked last, so its absence is reported only when the other
      // seven lookups all succeed.
      id = R.id.textViewRefundedAmount;
      TextView textViewRefundedAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefundedAmount == null) {
        break missingId;
      }

      // The root is cast to CardView. A layout with a different root type fails here rather than
      // during the lookups.
      return new MyPruchasesListItemBinding((CardView) rootView, imageViewDealImage,
          textViewBookedOn, textViewDealHeadline, textViewDealLocation, textViewFFRPTitle,
          textViewPurchaseCancel, textViewPurchaseDate, textViewRefundedAmount);
    }
    // getResourceName converts the failed id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
