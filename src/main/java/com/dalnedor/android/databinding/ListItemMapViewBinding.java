/*
 * Binds the list_item_map_view layout: a RelativeLayout root holding a header TextView, an
 * indicator ImageView and a child view that is wrapped in its own ItemDealInfoMapBinding. bind
 * finds each child by id in order; the ccContent view is handed to ItemDealInfoMapBinding.bind as
 * soon as it is found, and the nested binding, not the raw view, is what the field holds.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ListItemMapViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding, not the child View, so the included layout's views are reached
   * through it.
   */
  @NonNull
  public final ItemDealInfoMapBinding ccContent;

  @NonNull
  public final ImageView ivExpandableIndicator;

  @NonNull
  public final TextView tvHeader;

  private ListItemMapViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemDealInfoMapBinding ccContent, @NonNull ImageView ivExpandableIndicator,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.ccContent = ccContent;
    this.ivExpandableIndicator = ivExpandableIndicator;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMapViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ccContent;
      // Found as a plain View; typed access comes from the nested binding made next.
      View ccContent = ViewBindings.findChildViewById(rootView, id);
      if (ccContent == null) {
        break missingId;
      }
      // The nested bind runs before the indicator and header are checked, so any failure it raises
      // surfaces before theirs.
      ItemDealInfoMapBinding binding_ccContent = ItemDealInfoMapBinding.bind(ccContent);

      id = R.id.iv_expandable_indicator;
      ImageView ivExpandableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandableIndicator == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ListItemMapViewBinding((RelativeLayout) rootView, binding_ccContent,
          ivExpandableIndicator, tvHeader);
    }
    // Only reached by a break, so a message naming ccContent, iv_expandable_indicator or tv_header
    // tells which lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
