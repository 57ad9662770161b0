/*
 * Binds one carousel item layout: a ConstraintLayout root holding two image views and a headline
 * text view. inflate creates the view tree from the layout resource, attaches it to a parent only
 * on request, and passes the root to bind. bind checks the three children in order and builds an
 * immutable binding, or throws on the first one missing.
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

public final class ImagesCarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carouselImageBackground;

  @NonNull
  public final ImageView imageViewCarouselImage;

  @NonNull
  public final TextView textViewDealHeadline;

  private ImagesCarouselItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ImagesCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagesCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but attachToRoot false lets the root take layout params from that parent
    // while keeping it detached. The returned view is therefore the item root itself, as bind
    // expects.
    View root = inflater.inflate(R.layout.images_carousel_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since it is dereferenced directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagesCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the throw after this block. The ID resource
    // carousel_image_background is stored in the field carouselImageBackground.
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

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException. Roots coming
      // from inflate here always meet that.
      return new ImagesCarouselItemBinding((ConstraintLayout) rootView, carouselImageBackground,
          imageViewCarouselImage, textViewDealHeadline);
    }
    // getResourceName turns the failed integer ID into its package:type/entry name, so the message
    // shows a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
