/*
 * Wraps the landscape slide-page layout so that its image and progress bar are reachable as typed,
 * final fields. Callers either inflate the layout through an inflate overload or pass an already
 * inflated tree to bind. Both paths end in bind, which looks up each child by id under the root.
 * It then builds the holder, or throws with the name of the id that was not found.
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

public final class FragmentScreenSlidePageLandscapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView carouselImage;

  @NonNull
  public final ProgressBar introLoading;

  private FragmentScreenSlidePageLandscapeBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentScreenSlidePageLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenSlidePageLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can take layout parameters from it. Attaching is
    // done by hand below, so bind always receives the layout's own root rather than the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_screen_slide_page_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenSlidePageLandscapeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // A break from this labelled block skips the constructor. It leaves id holding the id that
    // failed, and the lines after the block turn that id into a resource name.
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

      return new FragmentScreenSlidePageLandscapeBinding((RelativeLayout) rootView, carouselImage,
          introLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
