/*
 * Gives typed access to the nine views of the mlh_rooms_rates_item layout under a FrameLayout
 * root. These are a book button, a divider, rate name, price and fees texts, an HtmlTextView for
 * included content, and an expand row made of a LinearLayout, an ImageView and a TextView.
 * Inflation and bind share one path that checks all nine ids in field order and throws on the
 * first missing one, so a built binding holds no null views.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

@SuppressWarnings("ALL")
public final class MlhRoomsRatesItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBookRoom;

  /**
   * A plain View type, so whatever widget carries the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView hotelFees;

  @NonNull
  public final ImageView ivExtrasValueExpand;

  /**
   * Though named like a layout, this field is an HtmlTextView. The lookup result is cast to that
   * type on assignment, so another view class with this id throws ClassCastException.
   */
  @NonNull
  public final HtmlTextView llWhatsIncludedContent;

  @NonNull
  public final LinearLayout rlExtrasValueExpand;

  @NonNull
  public final TextView tvExtrasValueExpand;

  @NonNull
  public final TextView tvHotelPrice;

  @NonNull
  public final TextView txtRoomRateName;

  private MlhRoomsRatesItemBinding(@NonNull FrameLayout rootView, @NonNull Button btnBookRoom,
      @NonNull View divider, @NonNull TextView hotelFees, @NonNull ImageView ivExtrasValueExpand,
      @NonNull HtmlTextView llWhatsIncludedContent, @NonNull LinearLayout rlExtrasValueExpand,
      @NonNull TextView tvExtrasValueExpand, @NonNull TextView tvHotelPrice,
      @NonNull TextView txtRoomRateName) {
    this.rootView = rootView;
    this.btnBookRoom = btnBookRoom;
    this.divider = divider;
    this.hotelFees = hotelFees;
    this.ivExtrasValueExpand = ivExtrasValueExpand;
    this.llWhatsIncludedContent = llWhatsIncludedContent;
    this.rlExtrasValueExpand = rlExtrasValueExpand;
    this.tvExtrasValueExpand = tvExtrasValueExpand;
    this.tvHotelPrice = tvHotelPrice;
    this.txtRoomRateName = txtRoomRateName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlhRoomsRatesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlhRoomsRatesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is this layout's root; the parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.mlh_rooms_rates_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlhRoomsRatesItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // id is set before each lookup so that a break leaves it holding the failed id; later lookups
    // are skipped.
    missingId: {
      id = R.id.btnBookRoom;
      Button btnBookRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnBookRoom == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hotelFees;
      TextView hotelFees = ViewBindings.findChildViewById(rootView, id);
      if (hotelFees == null) {
        break missingId;
      }

      id = R.id.iv_extras_value_expand;
      ImageView ivExtrasValueExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExtrasValueExpand == null) {
        break missingId;
      }

      id = R.id.llWhatsIncludedContent;
      HtmlTextView llWhatsIncludedContent = ViewBindings.findChildViewById(rootView, id);
      if (llWhatsIncludedContent == null) {
        break missingId;
      }

      id = R.id.rl_extras_value_expand;
      LinearLayout rlExtrasValueExpand = ViewBindings.findChildViewById(rootView, id);
      if (rlExtrasValueExpand == null) {
        break missingId;
      }

      id = R.id.tv_extras_value_expand;
      TextView tvExtrasValueExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExtrasValueExpand == null) {
        break missingId;
      }

      id = R.id.tvHotelPrice;
      TextView tvHotelPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelPrice == null) {
        break missingId;
      }

      id = R.id.txtRoomRateName;
      TextView txtRoomRateName = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomRateName == null) {
        break missingId;
      }

      // The root cast to FrameLayout is the last check; a different root type throws
      // ClassCastException instead of the NullPointerException below.
      return new MlhRoomsRatesItemBinding((FrameLayout) rootView, btnBookRoom, divider, hotelFees,
          ivExtrasValueExpand, llWhatsIncludedContent, rlExtrasValueExpand, tvExtrasValueExpand,
          tvHotelPrice, txtRoomRateName);
    }
    // For example, if btnBookRoom is found but divider is not, the message ends in id/divider even
    // if later views are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
