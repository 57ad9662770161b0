/*
 * Binds the trending_deals_collection_header layout, exposing only its LinearLayout root and no
 * child views. inflate creates the tree and passes it to bind, which rejects a null root and casts
 * it.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnedor.android.R;

public final class TrendingDealsCollectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TrendingDealsCollectionHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendingDealsCollectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendingDealsCollectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trending_deals_collection_header, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendingDealsCollectionHeaderBinding bind(@NonNull View rootView) {
    // Without child lookups this is the only check on the argument, so a null root fails here with
    // a named message rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TrendingDealsCollectionHeaderBinding((LinearLayout) rootView);
  }
}
