/*
 * Gives typed access to the ten views of the mlh_rooms_rates_group_header layout under a
 * FrameLayout root. These include a room image with its loading ProgressBar, the room name, an
 * HtmlTextView description, a divider, and an expand row with its own icon and label. The inflate
 * overloads and bind share one path, in which bind checks every child id in a fixed order and
 * throws on the first one missing. As a result, every public field of a built binding is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

@SuppressWarnings("ALL")
public final class MlhRoomsRatesGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so any view type with the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgRoom;

  @NonNull
  public final ProgressBar introLoading;

  @NonNull
  public final ImageView ivDetailsExpand;

  @NonNull
  public final ConstraintLayout llRoomDetailsMLHHotelRoomsRates;

  @NonNull
  public final LinearLayout rlDetailsExpand;

  @NonNull
  public final RelativeLayout rlImgRoom;

  @NonNull
  public final TextView tvDetailsExpand;

  /**
   * The lookup result is cast to HtmlTextView on assignment, so a plain TextView with this id in
   * the layout throws ClassCastException.
   */
  @NonNull
  public final HtmlTextView txtRoomDescriptionDialog;

  @NonNull
  public final TextView txtRoomName;

  private MlhRoomsRatesGroupHeaderBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull ImageView imgRoom, @NonNull ProgressBar introLoading,
      @NonNull ImageView ivDetailsExpand,
      @NonNull ConstraintLayout llRoomDetailsMLHHotelRoomsRates,
      @NonNull LinearLayout rlDetailsExpand, @NonNull RelativeLayout rlImgRoom,
      @NonNull TextView tvDetailsExpand, @NonNull HtmlTextView txtRoomDescriptionDialog,
      @NonNull TextView txtRoomName) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgRoom = imgRoom;
    this.introLoading = introLoading;
    this.ivDetailsExpand = ivDetailsExpand;
    this.llRoomDetailsMLHHotelRoomsRates = llRoomDetailsMLHHotelRoomsRates;
    this.rlDetailsExpand = rlDetailsExpand;
    this.rlImgRoom = rlImgRoom;
    this.tvDetailsExpand = tvDetailsExpand;
    this.txtRoomDescriptionDialog = txtRoomDescriptionDialog;
    this.txtRoomName = txtRoomName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlhRoomsRatesGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlhRoomsRatesGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the returned view
    // is this layout's FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.mlh_rooms_rates_group_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlhRoomsRatesGroupHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // The ten lookups run in field order. The first null breaks out with id still set to the
    // failing id, and later views are not looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgRoom;
      ImageView imgRoom = ViewBindings.findChildViewById(rootView, id);
      if (imgRoom == null) {
        break missingId;
      }

      id = R.id.intro_loading;
      ProgressBar introLoading = ViewBindings.findChildViewById(rootView, id);
      if (introLoading == null) {
        break missingId;
      }

      id = R.id.iv_details_expand;
      ImageView ivDetailsExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailsExpand == null) {
        break missingId;
      }

      // The result is typed as ConstraintLayout, so the view with this id must be that class or a
      // subclass.
      id = R.id.llRoomDetailsMLHHotelRoomsRates;
      ConstraintLayout llRoomDetailsMLHHotelRoomsRates = ViewBindings.findChildViewById(rootView, id);
      if (llRoomDetailsMLHHotelRoomsRates == null) {
        break missingId;
      }

      id = R.id.rl_details_expand;
      LinearLayout rlDetailsExpand = ViewBindings.findChildViewById(rootView, id);
      if (rlDetailsExpand == null) {
        break missingId;
      }

      id = R.id.rlImgRoom;
      RelativeLayout rlImgRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlImgRoom == null) {
        break missingId;
      }

      id = R.id.tv_details_expand;
      TextView tvDetailsExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsExpand == null) {
        break missingId;
      }

      id = R.id.txtRoomDescriptionDialog;
      HtmlTextView txtRoomDescriptionDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomDescriptionDialog == null) {
        break missingId;
      }

      id = R.id.txtRoomName;
      TextView txtRoomName = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomName == null) {
        break missingId;
      }

      // Every child was found, so the only remaining check is the FrameLayout cast of the root
      // itself.
      return new MlhRoomsRatesGroupHeaderBinding((FrameLayout) rootView, divider, imgRoom,
          introLoading, ivDetailsExpand, llRoomDetailsMLHHotelRoomsRates, rlDetailsExpand,
          rlImgRoom, tvDetailsExpand, txtRoomDescriptionDialog, txtRoomName);
    }
    // Reached only by a break, so id names the missing view; for example, it is iv_details_expand
    // if all views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
