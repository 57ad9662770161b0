/*
 * Binds the cardview_item_featured_destination layout, rooted at a ConstraintLayout, to one image
 * and two text views. inflate builds the tree and hands the root to bind. bind finds the three
 * children by id and returns a binding only if all three exist; otherwise it throws with the
 * missing view's resource name.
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

public final class CardviewItemFeaturedDestinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewDealImage;

  @NonNull
  public final TextView textViewDealHeadline;

  @NonNull
  public final TextView textViewDealNumbers;

  private CardviewItemFeaturedDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewDealImage, @NonNull TextView textViewDealHeadline,
      @NonNull TextView textViewDealNumbers) {
    this.rootView = rootView;
    this.imageViewDealImage = imageViewDealImage;
    this.textViewDealHeadline = textViewDealHeadline;
    this.textViewDealNumbers = textViewDealNumbers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewItemFeaturedDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewItemFeaturedDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_item_featured_destination, parent, false);
    if (attachToParent) {
      // Adding here, after inflating with attachToRoot false, keeps the returned view as the card
      // root rather than the parent; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewItemFeaturedDestinationBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up. For example, if textViewDealNumbers is missing, the
    // first two lookups pass, id stays at R.id.textViewDealNumbers, and the message names that
    // view.
    missingId: {
      id = R.id.imageViewDealImage;
      ImageView imageViewDealImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDealImage == null) {
        break missingId;
      }

      id = R.id.textViewDealHeadline;
      TextView textViewDealHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealHeadline == null) {
        break missingId;
      }

      id = R.id.textViewDealNumbers;
      TextView textViewDealNumbers = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealNumbers == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires the bound root to be a
      // ConstraintLayout.
      return new CardviewItemFeaturedDestinationBinding((ConstraintLayout) rootView,
          imageViewDealImage, textViewDealHeadline, textViewDealNumbers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing required view is reported as a NullPointerException rather than by returning
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
