/*
 * Gives typed access to the views of the mlh_hotel_reviews_rating_item layout, a LinearLayout root
 * with a ProgressBar and two TextViews. Both inflate overloads pass the inflated root to bind,
 * which finds each required child by id and either builds the binding or throws, naming the first
 * id it could not find.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

@SuppressWarnings("ALL")
public final class MlhHotelReviewsRatingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbRating;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtRatingText;

  private MlhHotelReviewsRatingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbRating, @NonNull TextView txtRating,
      @NonNull TextView txtRatingText) {
    this.rootView = rootView;
    this.pbRating = pbRating;
    this.txtRating = txtRating;
    this.txtRatingText = txtRatingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlhHotelReviewsRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlhHotelReviewsRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent only supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.mlh_hotel_reviews_rating_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlhHotelReviewsRatingItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Ids are checked in this order, so if several views are missing only the first is reported,
    // with pbRating coming before txtRating.
    missingId: {
      id = R.id.pbRating;
      ProgressBar pbRating = ViewBindings.findChildViewById(rootView, id);
      if (pbRating == null) {
        break missingId;
      }

      id = R.id.txtRating;
      TextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txtRatingText;
      TextView txtRatingText = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingText == null) {
        break missingId;
      }

      return new MlhHotelReviewsRatingItemBinding((LinearLayout) rootView, pbRating, txtRating,
          txtRatingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
