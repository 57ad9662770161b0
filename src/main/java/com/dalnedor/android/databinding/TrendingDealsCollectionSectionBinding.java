/*
 * Binds the trending_deals_collection_section layout, exposing a RecyclerView and a headline
 * TextView under a CardView root. inflate builds the views and hands them to bind, which requires
 * both children, checked listView first, before the private constructor stores them. Callers reach
 * the children through the final fields and the root through getRoot.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class TrendingDealsCollectionSectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView textViewSectionHeadline;

  private TrendingDealsCollectionSectionBinding(@NonNull CardView rootView,
      @NonNull RecyclerView listView, @NonNull TextView textViewSectionHeadline) {
    this.rootView = rootView;
    this.listView = listView;
    this.textViewSectionHeadline = textViewSectionHeadline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendingDealsCollectionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and with no parent the root's layout attributes produce no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendingDealsCollectionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so attaching happens only through addView
    // below; passing false with a parent leaves attaching to the caller.
    View root = inflater.inflate(R.layout.trending_deals_collection_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendingDealsCollectionSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // When listView is present but the headline is not, id ends as R.id.textViewSectionHeadline
    // and that name goes into the message.
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.textViewSectionHeadline;
      TextView textViewSectionHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textViewSectionHeadline == null) {
        break missingId;
      }

      // The root must be a CardView.
      return new TrendingDealsCollectionSectionBinding((CardView) rootView, listView,
          textViewSectionHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
