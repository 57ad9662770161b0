/*
 * Binds the home_screen_carousel layout, whose ConstraintLayout root holds a ViewPager, a
 * CircleIndicator and a RelativeLayout. inflate builds the tree and hands it to bind, which checks
 * the root type first and then looks up the three children in order, throwing on the first one
 * missing. No adapter is set and the indicator is not linked to the pager here.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dalnedor.android.R;

import me.relex.circleindicator.CircleIndicator;

public final class HomeScreenCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the root returned by getRoot, since bind casts the root view
   * itself into this field.
   */
  @NonNull
  public final ConstraintLayout containerCarousel;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout rlCarousel;

  private HomeScreenCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerCarousel, @NonNull CircleIndicator indicator,
      @NonNull ViewPager pager, @NonNull RelativeLayout rlCarousel) {
    this.rootView = rootView;
    this.containerCarousel = containerCarousel;
    this.indicator = indicator;
    this.pager = pager;
    this.rlCarousel = rlCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_screen_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      ConstraintLayout containerCarousel = (ConstraintLayout) rootView;

      id = R.id.indicator;
      // The generic lookup is cast to CircleIndicator on assignment, so a view of another type
      // under this id fails here.
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rl_carousel;
      RelativeLayout rlCarousel = ViewBindings.findChildViewById(rootView, id);
      if (rlCarousel == null) {
        break missingId;
      }

      return new HomeScreenCarouselBinding((ConstraintLayout) rootView, containerCarousel,
          indicator, pager, rlCarousel);
    }
    // Example: if pager is absent, the indicator lookup succeeds, then the break leaves id at
    // R.id.pager, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
