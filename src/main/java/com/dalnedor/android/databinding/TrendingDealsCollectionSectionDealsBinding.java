/*
 * Binds the trending_deals_collection_section_deals layout, exposing only its FrameLayout root.
 * inflate builds and optionally attaches the tree, and bind checks for null and casts.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnedor.android.R;

public final class TrendingDealsCollectionSectionDealsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TrendingDealsCollectionSectionDealsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendingDealsCollectionSectionDealsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached result with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendingDealsCollectionSectionDealsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trending_deals_collection_section_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendingDealsCollectionSectionDealsBinding bind(@NonNull View rootView) {
    // The explicit null check stands in for the child lookups this binding lacks, so a null
    // argument fails with a clear message instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TrendingDealsCollectionSectionDealsBinding((FrameLayout) rootView);
  }
}
