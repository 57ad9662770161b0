/*
 * Binds the activity_main layout, whose CoordinatorLayout root contains an app bar, a container,
 * two frames, a bottom navigation view with a divider, and two toolbar views. Either inflate
 * overload creates the tree and calls bind. bind looks up eight children in the order appbar,
 * container, divider_navigation, fl_navigation, frame_layout, navigation, searchToolbar, toolbar,
 * and builds the binding only when all eight are found. The first absent child ends the search and
 * is reported in a NullPointerException, so a layout missing both navigation and toolbar reports
 * navigation.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.actionbar.CenteredTitleToolbar;
import com.dalnedor.android.ui.util.MyBottomNavigationView;
import com.dalnedor.android.ui.util.search.SearchToolbar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout container;

  /**
   * Typed as a plain View, so any view class in the layout can carry this id.
   */
  @NonNull
  public final View dividerNavigation;

  @NonNull
  public final FrameLayout flNavigation;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * These fields use the app's own view classes; the view found under each id must be of that
   * type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyBottomNavigationView navigation;

  @NonNull
  public final SearchToolbar searchToolbar;

  @NonNull
  public final CenteredTitleToolbar toolbar;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout container, @NonNull View dividerNavigation,
      @NonNull FrameLayout flNavigation, @NonNull FrameLayout frameLayout,
      @NonNull MyBottomNavigationView navigation, @NonNull SearchToolbar searchToolbar,
      @NonNull CenteredTitleToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.dividerNavigation = dividerNavigation;
    this.flNavigation = flNavigation;
    this.frameLayout = frameLayout;
    this.navigation = navigation;
    this.searchToolbar = searchToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater uses parent only for layout params; attaching
    // happens in the next step and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider_navigation;
      View dividerNavigation = ViewBindings.findChildViewById(rootView, id);
      if (dividerNavigation == null) {
        break missingId;
      }

      id = R.id.fl_navigation;
      FrameLayout flNavigation = ViewBindings.findChildViewById(rootView, id);
      if (flNavigation == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.navigation;
      MyBottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      SearchToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CenteredTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityMainBinding((CoordinatorLayout) rootView, appbar, container,
          dividerNavigation, flNavigation, frameLayout, navigation, searchToolbar, toolbar);
    }
    // Reached only through break, with id holding the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
