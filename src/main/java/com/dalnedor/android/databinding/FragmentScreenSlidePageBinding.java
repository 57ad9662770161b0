/*
 * Wraps the fragment_screen_slide_page layout, a RelativeLayout holding an image and a progress
 * bar, as a view binding that holds typed references to both children. The inflate methods build
 * the view tree and hand it to bind, which looks up each child and fails if one is missing.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class FragmentScreenSlidePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView carouselImage;

  @NonNull
  public final ProgressBar introLoading;

  private FragmentScreenSlidePageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView carouselImage, @NonNull ProgressBar introLoading) {
    this.rootView = rootView;
    this.carouselImage = carouselImage;
    this.introLoading = introLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenSlidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenSlidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_screen_slide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenSlidePageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id holding the
    // first child that was not found.
    missingId: {
      id = R.id.carousel_image;
      ImageView carouselImage = ViewBindings.findChildViewById(rootView, id);
      if (carouselImage == null) {
        break missingId;
      }
      id = R.id.intro_loading;
      ProgressBar introLoading = ViewBindings.findChildViewById(rootView, id);
      if (introLoading == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentScreenSlidePageBinding((RelativeLayout) rootView, carouselImage,
          introLoading);
    }
    // The failing ID is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
