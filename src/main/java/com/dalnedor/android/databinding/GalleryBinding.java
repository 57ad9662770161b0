/*
 * Wraps the gallery layout, exposing a LinearLayout button container and a ViewPager under a
 * RelativeLayout root. Inflating goes through the two inflate overloads, both of which end in
 * bind. bind looks up the button container and then the pager. It builds the holder when both
 * exist, and otherwise throws with the name of the first absent id.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dalnedor.android.R;

public final class GalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ViewPager largeGalleryLinear;

  private GalleryBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonContainer,
      @NonNull ViewPager largeGalleryLinear) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.largeGalleryLinear = largeGalleryLinear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot as false keeps root as the gallery layout's own view. The explicit
    // addView then performs any requested attachment.
    View root = inflater.inflate(R.layout.gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // The button container is checked before the pager, so when both are missing the error
      // reports button_container.
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.large_gallery_linear;
      ViewPager largeGalleryLinear = ViewBindings.findChildViewById(rootView, id);
      if (largeGalleryLinear == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A layout whose root has another type fails with
      // ClassCastException after both children were found.
      return new GalleryBinding((RelativeLayout) rootView, buttonContainer, largeGalleryLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
