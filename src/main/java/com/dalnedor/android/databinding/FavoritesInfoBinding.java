/*
 * Binds the favorites_info layout, a CardView root with one ImageView and one TextView. inflate
 * passes the inflated root to bind. bind finds imageViewImage and then textViewInfo below the
 * root, and throws naming whichever is missing first. Both children must be present for a binding
 * to exist.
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

public final class FavoritesInfoBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot and typed as the CardView the layout
   * declares.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewImage;

  @NonNull
  public final TextView textViewInfo;

  private FavoritesInfoBinding(@NonNull CardView rootView, @NonNull ImageView imageViewImage,
      @NonNull TextView textViewInfo) {
    this.rootView = rootView;
    this.imageViewImage = imageViewImage;
    this.textViewInfo = textViewInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the card itself rather than the parent, because attachToRoot is false; bind depends
    // on that.
    View root = inflater.inflate(R.layout.favorites_info, parent, false);
    // A null parent with true here fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewImage;
      ImageView imageViewImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImage == null) {
        break missingId;
      }

      // Reached only when the image was found, so a missing image hides whether this view exists
      // too.
      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      // The root must really be a CardView, or this cast throws ClassCastException.
      return new FavoritesInfoBinding((CardView) rootView, imageViewImage, textViewInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
