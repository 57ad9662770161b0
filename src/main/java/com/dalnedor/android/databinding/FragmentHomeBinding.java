/*
 * Binds the fragment_home layout, rooted at a RelativeLayout, to six typed views. One of them is a
 * ScrollableLayout and one, swipeContainer, is the app's own MySwipeRefreshLayout. The inflate
 * overloads create the tree and delegate to bind. bind resolves each ID in declaration order and
 * either returns a fully populated holder or throws naming the first missing ID.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.MySwipeRefreshLayout;

import ru.noties.scrollable.ScrollableLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout dashboardLoading;

  @NonNull
  public final ProgressBar introLoading;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ScrollableLayout scrollableLayout;

  /**
   * Typed as MySwipeRefreshLayout, so the element with the swipe_container ID in this layout must
   * be that class or a subclass.
   */
  @NonNull
  public final MySwipeRefreshLayout swipeContainer;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout dashboardLoading, @NonNull ProgressBar introLoading,
      @NonNull RecyclerView listView, @NonNull ScrollableLayout scrollableLayout,
      @NonNull MySwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.dashboardLoading = dashboardLoading;
    this.introLoading = introLoading;
    this.listView = listView;
    this.scrollableLayout = scrollableLayout;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no layout params from a container; the caller is responsible for
   * adding the returned root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, or addView throws.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, so bind searches the right
    // tree.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // Lookups run top to bottom. If appbar and listView are both missing, the message names appbar
    // and nothing after it is searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.dashboardLoading;
      RelativeLayout dashboardLoading = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLoading == null) {
        break missingId;
      }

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

      id = R.id.scrollableLayout;
      ScrollableLayout scrollableLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollableLayout == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      // The result is cast at this assignment. A plain SwipeRefreshLayout under this ID would
      // throw ClassCastException rather than reach the missing-view error.
      MySwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, appbar, dashboardLoading,
          introLoading, listView, scrollableLayout, swipeContainer);
    }
    // Converts the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
