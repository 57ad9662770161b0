/*
 * Gives typed access to the views of the item_deal_info_map layout: a map view, two images, three
 * text views and a nested constraint layout. Callers get an instance from an inflate overload or
 * by passing an inflated view to bind, which finds each child by id in a fixed order and throws if
 * one is absent. The map view is only held here and nothing in this class forwards lifecycle calls
 * to it, so any such forwarding falls to whoever holds the binding.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.dalnedor.android.R;

public final class ItemDealInfoMapBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to ConstraintLayout, so a layout with
   * another root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDetails;

  @NonNull
  public final ImageView imageViewMarker;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final MapView listItemMapViewMapview;

  @NonNull
  public final TextView tvDealAddress;

  @NonNull
  public final TextView tvDealLink;

  @NonNull
  public final TextView tvDealPhone;

  /**
   * Private, so only bind creates instances, and only after all seven lookups succeed.
   */
  private ItemDealInfoMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDetails, @NonNull ImageView imageViewMarker,
      @NonNull ImageView ivMap, @NonNull MapView listItemMapViewMapview,
      @NonNull TextView tvDealAddress, @NonNull TextView tvDealLink, @NonNull TextView tvDealPhone) {
    this.rootView = rootView;
    this.clDetails = clDetails;
    this.imageViewMarker = imageViewMarker;
    this.ivMap = ivMap;
    this.listItemMapViewMapview = listItemMapViewMapview;
    this.tvDealAddress = tvDealAddress;
    this.tvDealLink = tvDealLink;
    this.tvDealPhone = tvDealPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealInfoMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only provides layout params during inflation. Attaching happens afterwards
   * through addView, and only when attachToParent is true.
   */
  @NonNull
  public static ItemDealInfoMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deal_info_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resource ids are snake_case and map to camelCase fields, for example cl_details becomes
   * clDetails and list_item_map_view_mapview becomes listItemMapViewMapview.
   */
  @NonNull
  public static ItemDealInfoMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the id that failed ready for the error
      // message.
      id = R.id.cl_details;
      ConstraintLayout clDetails = ViewBindings.findChildViewById(rootView, id);
      if (clDetails == null) {
        break missingId;
      }

      id = R.id.imageViewMarker;
      ImageView imageViewMarker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarker == null) {
        break missingId;
      }

      id = R.id.ivMap;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.list_item_map_view_mapview;
      // The result type is inferred from the assignment, so a view under this id that is not a
      // MapView fails with a ClassCastException rather than the missing-view error.
      MapView listItemMapViewMapview = ViewBindings.findChildViewById(rootView, id);
      if (listItemMapViewMapview == null) {
        break missingId;
      }

      id = R.id.tv_deal_address;
      TextView tvDealAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAddress == null) {
        break missingId;
      }

      id = R.id.tv_deal_link;
      TextView tvDealLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDealLink == null) {
        break missingId;
      }

      id = R.id.tv_deal_phone;
      TextView tvDealPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDealPhone == null) {
        break missingId;
      }

      return new ItemDealInfoMapBinding((ConstraintLayout) rootView, clDetails, imageViewMarker,
          ivMap, listItemMapViewMapview, tvDealAddress, tvDealLink, tvDealPhone);
    }
    // Converts the failing numeric id into its full resource name before throwing, so the
    // exception identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
