/*
 * Gives typed access to three TextViews, tvHotelPrice, txtRoomRateDate and txtRoomRateName, in the
 * mlh_rooms_rates_item_separate layout under a FrameLayout root. The inflate overloads produce the
 * tree and hand its root to bind, which either finds all three views or throws naming the missing
 * one.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

@SuppressWarnings("ALL")
public final class MlhRoomsRatesItemSeparateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvHotelPrice;

  @NonNull
  public final TextView txtRoomRateDate;

  @NonNull
  public final TextView txtRoomRateName;

  private MlhRoomsRatesItemSeparateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvHotelPrice, @NonNull TextView txtRoomRateDate,
      @NonNull TextView txtRoomRateName) {
    this.rootView = rootView;
    this.tvHotelPrice = tvHotelPrice;
    this.txtRoomRateDate = txtRoomRateDate;
    this.txtRoomRateName = txtRoomRateName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlhRoomsRatesItemSeparateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlhRoomsRatesItemSeparateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view, which bind must receive; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.mlh_rooms_rates_item_separate, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlhRoomsRatesItemSeparateBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Lookups run in field order, so if both txtRoomRateDate and txtRoomRateName are missing, the
    // message names txtRoomRateDate.
    missingId: {
      id = R.id.tvHotelPrice;
      TextView tvHotelPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelPrice == null) {
        break missingId;
      }

      id = R.id.txtRoomRateDate;
      TextView txtRoomRateDate = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomRateDate == null) {
        break missingId;
      }

      id = R.id.txtRoomRateName;
      TextView txtRoomRateName = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomRateName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new MlhRoomsRatesItemSeparateBinding((FrameLayout) rootView, tvHotelPrice,
          txtRoomRateDate, txtRoomRateName);
    }
    // getResourceName gives the id's package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
