/*
 * Wraps the top-20 fragment layout, exposing five children of a FrameLayout root as typed fields.
 * These are a progress bar, a RecyclerView list, the app's MySwipeRefreshLayout container, an
 * inner FrameLayout and a RelativeLayout loading panel. The inflate overloads inflate the layout
 * and hand the result to bind. bind resolves the five ids in turn and constructs the holder only
 * if every one is found. Otherwise it throws on the first id that is absent.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.MySwipeRefreshLayout;

public final class FragmentTop20Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar introLoading;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final MySwipeRefreshLayout swipeContainer;

  @NonNull
  public final FrameLayout top20FrameLayout;

  @NonNull
  public final RelativeLayout top20Loading;

  private FragmentTop20Binding(@NonNull FrameLayout rootView, @NonNull ProgressBar introLoading,
      @NonNull RecyclerView listView, @NonNull MySwipeRefreshLayout swipeContainer,
      @NonNull FrameLayout top20FrameLayout, @NonNull RelativeLayout top20Loading) {
    this.rootView = rootView;
    this.introLoading = introLoading;
    this.listView = listView;
    this.swipeContainer = swipeContainer;
    this.top20FrameLayout = top20FrameLayout;
    this.top20Loading = top20Loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTop20Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTop20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attachment, when requested, happens
    // through addView, so the root passed to bind is the inflated layout itself.
    View root = inflater.inflate(R.layout.fragment_top20, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTop20Binding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // Checks run in a fixed order: progress bar, list, swipe container, inner frame, loading
      // panel. For example, if both the list and the loading panel are absent, the message names
      // listView, because the break happens at the second check.
      id = R.id.intro_loading;
      ProgressBar introLoading = ViewBindings.findChildViewById(rootView, id);
      if (introLoading == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      // The result is assigned to a MySwipeRefreshLayout. A view with this id of some other class
      // therefore fails with a ClassCastException at this assignment rather than being reported as
      // missing.
      MySwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.top20_frame_layout;
      FrameLayout top20FrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (top20FrameLayout == null) {
        break missingId;
      }

      id = R.id.top20Loading;
      RelativeLayout top20Loading = ViewBindings.findChildViewById(rootView, id);
      if (top20Loading == null) {
        break missingId;
      }

      return new FragmentTop20Binding((FrameLayout) rootView, introLoading, listView, swipeContainer,
          top20FrameLayout, top20Loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
