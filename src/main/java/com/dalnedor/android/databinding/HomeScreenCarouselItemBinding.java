/*
 * Binds the home_screen_carousel_item layout: a ConstraintLayout root with a background image, a
 * foreground image and a headline text. Both inflate overloads end in bind, which finds the three
 * views in order and throws, naming the first absent one. Neither image nor text is filled here;
 * callers set the content through the public fields.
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

public final class HomeScreenCarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from imageViewCarouselImage; the two image fields are found under different ids,
   * carousel_image_background and imageViewCarouselImage.
   */
  @NonNull
  public final ImageView carouselImageBackground;

  @NonNull
  public final ImageView imageViewCarouselImage;

  @NonNull
  public final TextView textViewDealHeadline;

  private HomeScreenCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carouselImageBackground, @NonNull ImageView imageViewCarouselImage,
      @NonNull TextView textViewDealHeadline) {
    this.rootView = rootView;
    this.carouselImageBackground = carouselImageBackground;
    this.imageViewCarouselImage = imageViewCarouselImage;
    this.textViewDealHeadline = textViewDealHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the item root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_screen_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenCarouselItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.carousel_image_background;
      ImageView carouselImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (carouselImageBackground == null) {
        break missingId;
      }

      id = R.id.imageViewCarouselImage;
      ImageView imageViewCarouselImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCarouselImage == null) {
        break missingId;
      }

      id = R.id.textViewDealHeadline;
      TextView textViewDealHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealHeadline == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed.
      return new HomeScreenCarouselItemBinding((ConstraintLayout) rootView, carouselImageBackground,
          imageViewCarouselImage, textViewDealHeadline);
    }
    // Example: if both image views are absent, lookup stops at the first, so the message names
    // R.id.carousel_image_background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
