/*
 * Wraps the home-screen advert layout, giving typed access to a CardView container, an image and a
 * close-button TextView under a FrameLayout root. The inflate overloads inflate the layout, attach
 * it when asked, and delegate to bind. bind resolves the three ids in a fixed order and returns
 * the holder when all exist. Otherwise it throws with the resource name of the first one missing.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class HomeScreenAdvertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardViewAdvertContainer;

  @NonNull
  public final ImageView imageViewDealImage;

  @NonNull
  public final TextView textViewCloseButton;

  private HomeScreenAdvertBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardViewAdvertContainer, @NonNull ImageView imageViewDealImage,
      @NonNull TextView textViewCloseButton) {
    this.rootView = rootView;
    this.cardViewAdvertContainer = cardViewAdvertContainer;
    this.imageViewDealImage = imageViewDealImage;
    this.textViewCloseButton = textViewCloseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Attaching manually below
    // keeps root pointing at the FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.home_screen_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenAdvertBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // The container is checked first, then the image, then the close button, so the earliest
      // absent one in this order is the one reported.
      id = R.id.cardViewAdvertContainer;
      CardView cardViewAdvertContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAdvertContainer == null) {
        break missingId;
      }

      id = R.id.imageViewDealImage;
      ImageView imageViewDealImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDealImage == null) {
        break missingId;
      }

      id = R.id.textViewCloseButton;
      TextView textViewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (textViewCloseButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException even when all
      // children are present.
      return new HomeScreenAdvertBinding((FrameLayout) rootView, cardViewAdvertContainer,
          imageViewDealImage, textViewCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
