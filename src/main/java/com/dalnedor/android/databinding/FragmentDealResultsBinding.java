/*
 * Wraps the fragment_deal_results layout so that callers get typed references to fourteen of its
 * views instead of looking each one up by ID. Either inflate overload creates the view tree and
 * hands it to bind. bind finds every required child in a fixed order and builds the holder through
 * the private constructor. bind can also be called directly on a tree inflated elsewhere. The
 * binding keeps only these final references, so each instance stays tied to the one tree it was
 * bound against.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnedor.android.R;

public final class FragmentDealResultsBinding implements ViewBinding {
  /**
   * Holds the root of the inflated tree and is exposed only through getRoot. bind casts the root
   * to FrameLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout ablTopSortOptions;

  @NonNull
  public final RelativeLayout dealResultsLoading;

  @NonNull
  public final ImageView imageViewNoDeals;

  @NonNull
  public final ProgressBar introLoading;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout llSortOptions;

  @NonNull
  public final LinearLayout llTopSortOptions;

  @NonNull
  public final ConstraintLayout noDealsLayout;

  @NonNull
  public final View overlay;

  @NonNull
  public final RecyclerView sortRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textViewNoDeals;

  @NonNull
  public final TextView txtHighToLow;

  @NonNull
  public final TextView txtLowToHigh;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private FragmentDealResultsBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout ablTopSortOptions, @NonNull RelativeLayout dealResultsLoading,
      @NonNull ImageView imageViewNoDeals, @NonNull ProgressBar introLoading,
      @NonNull RecyclerView listView, @NonNull LinearLayout llSortOptions,
      @NonNull LinearLayout llTopSortOptions, @NonNull ConstraintLayout noDealsLayout,
      @NonNull View overlay, @NonNull RecyclerView sortRecyclerView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textViewNoDeals,
      @NonNull TextView txtHighToLow, @NonNull TextView txtLowToHigh) {
    this.rootView = rootView;
    this.ablTopSortOptions = ablTopSortOptions;
    this.dealResultsLoading = dealResultsLoading;
    this.imageViewNoDeals = imageViewNoDeals;
    this.introLoading = introLoading;
    this.listView = listView;
    this.llSortOptions = llSortOptions;
    this.llTopSortOptions = llTopSortOptions;
    this.noDealsLayout = noDealsLayout;
    this.overlay = overlay;
    this.sortRecyclerView = sortRecyclerView;
    this.swipeContainer = swipeContainer;
    this.textViewNoDeals = textViewNoDeals;
    this.txtHighToLow = txtHighToLow;
    this.txtLowToHigh = txtLowToHigh;
  }

  /**
   * Returns the tree root that was passed to bind, typed as FrameLayout so that callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it.
   */
  @NonNull
  public static FragmentDealResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, because parent.addView would otherwise
   * throw.
   */
  @NonNull
  public static FragmentDealResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, since LayoutInflater returns the
    // parent instead when it attaches; a non-null parent still lets it build matching layout
    // params.
    View root = inflater.inflate(R.layout.fragment_deal_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view not found under rootView, and
   * ClassCastException if a found view is not the type of its field.
   */
  @NonNull
  public static FragmentDealResultsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // The order of these lookups decides which ID the error names. If both listView and overlay
    // are missing, listView is checked first, so the message names its ID and overlay is never
    // looked up.
    missingId: {
      id = R.id.abl_top_sort_options;
      AppBarLayout ablTopSortOptions = ViewBindings.findChildViewById(rootView, id);
      if (ablTopSortOptions == null) {
        break missingId;
      }

      id = R.id.dealResultsLoading;
      RelativeLayout dealResultsLoading = ViewBindings.findChildViewById(rootView, id);
      if (dealResultsLoading == null) {
        break missingId;
      }

      id = R.id.imageViewNoDeals;
      ImageView imageViewNoDeals = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoDeals == null) {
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

      id = R.id.ll_sort_options;
      LinearLayout llSortOptions = ViewBindings.findChildViewById(rootView, id);
      if (llSortOptions == null) {
        break missingId;
      }

      id = R.id.ll_top_sort_options;
      LinearLayout llTopSortOptions = ViewBindings.findChildViewById(rootView, id);
      if (llTopSortOptions == null) {
        break missingId;
      }

      id = R.id.noDealsLayout;
      ConstraintLayout noDealsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDealsLayout == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.sortRecyclerView;
      RecyclerView sortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.textViewNoDeals;
      TextView textViewNoDeals = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoDeals == null) {
        break missingId;
      }

      id = R.id.txtHighToLow;
      TextView txtHighToLow = ViewBindings.findChildViewById(rootView, id);
      if (txtHighToLow == null) {
        break missingId;
      }

      id = R.id.txtLowToHigh;
      TextView txtLowToHigh = ViewBindings.findChildViewById(rootView, id);
      if (txtLowToHigh == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so every argument is non-null as
      // annotated. The cast requires the layout root to be a FrameLayout.
      return new FragmentDealResultsBinding((FrameLayout) rootView, ablTopSortOptions,
          dealResultsLoading, imageViewNoDeals, introLoading, listView, llSortOptions,
          llTopSortOptions, noDealsLayout, overlay, sortRecyclerView, swipeContainer,
          textViewNoDeals, txtHighToLow, txtLowToHigh);
    }
    // id still holds the failing lookup's value, because each step assigns it before searching.
    // getResourceName turns that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
