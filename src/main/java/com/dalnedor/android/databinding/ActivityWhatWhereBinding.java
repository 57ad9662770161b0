/*
 * Binds R.layout.activity_what_where: a CoordinatorLayout root with a SearchToolbar, a Toolbar, a
 * FrameLayout placeholder and an included bottom box. The bottom box is wrapped through
 * BottomBoxFinddealBinding, and the other three are resolved by id. The first absent id stops
 * binding with a NullPointerException naming it.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.search.SearchToolbar;

public final class ActivityWhatWhereBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding object for the included bottom box, built in bind from the view found under
   * container_find_deals.
   */
  @NonNull
  public final BottomBoxFinddealBinding containerFindDeals;

  @NonNull
  public final FrameLayout placeholderWhatWhereFragments;

  @NonNull
  public final SearchToolbar searchToolbar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityWhatWhereBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomBoxFinddealBinding containerFindDeals,
      @NonNull FrameLayout placeholderWhatWhereFragments, @NonNull SearchToolbar searchToolbar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerFindDeals = containerFindDeals;
    this.placeholderWhatWhereFragments = placeholderWhatWhereFragments;
    this.searchToolbar = searchToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatWhereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatWhereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches separately, so bind receives the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_what_where, parent, false);
    // attachToParent true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatWhereBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.container_find_deals;
      // Found as a plain View; its typed children come from the nested bind call that follows.
      View containerFindDeals = ViewBindings.findChildViewById(rootView, id);
      if (containerFindDeals == null) {
        break missingId;
      }
      // Called only after the null check above, and before the remaining lookups; exceptions it
      // raises propagate out of bind unchanged.
      BottomBoxFinddealBinding binding_containerFindDeals =
          BottomBoxFinddealBinding.bind(containerFindDeals);

      id = R.id.placeholder_what_where_fragments;
      FrameLayout placeholderWhatWhereFragments = ViewBindings.findChildViewById(rootView, id);
      if (placeholderWhatWhereFragments == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      // The assignment fixes the expected class, so a view with this id that is not a
      // SearchToolbar fails with ClassCastException.
      SearchToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, matching getRoot.
      return new ActivityWhatWhereBinding((CoordinatorLayout) rootView, binding_containerFindDeals,
          placeholderWhatWhereFragments, searchToolbar, toolbar);
    }
    // Reports whichever id was stored last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
