/*
 * Wraps the portrait slide-page layout, exposing a caption text, an image and a progress bar as
 * typed, final fields. Both inflate overloads inflate the layout resource and then delegate to
 * bind, which also accepts an existing view tree. bind resolves the three children in a fixed
 * order under a RelativeLayout root. It returns the holder only when all three are present, and
 * otherwise throws with the id's resource name.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class FragmentScreenSlidePagePortraitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView CaptionText;

  @NonNull
  public final ImageView carouselImage;

  @NonNull
  public final ProgressBar introLoading;

  private FragmentScreenSlidePagePortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView CaptionText, @NonNull ImageView carouselImage,
      @NonNull ProgressBar introLoading) {
    this.rootView = rootView;
    this.CaptionText = CaptionText;
    this.carouselImage = carouselImage;
    this.introLoading = introLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenSlidePagePortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenSlidePagePortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent still supplies layout parameters. Adding the view
    // manually afterwards keeps root pointing at the layout itself rather than at the parent.
    View root = inflater.inflate(R.layout.fragment_screen_slide_page_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenSlidePagePortraitBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // The caption is checked first, so if several children are absent the message names
      // CaptionText rather than the image or the progress bar.
      id = R.id.CaptionText;
      TextView CaptionText = ViewBindings.findChildViewById(rootView, id);
      if (CaptionText == null) {
        break missingId;
      }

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

      // The root must itself be a RelativeLayout. Any other root type fails this cast with a
      // ClassCastException, even after all three children were found.
      return new FragmentScreenSlidePagePortraitBinding((RelativeLayout) rootView, CaptionText,
          carouselImage, introLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
