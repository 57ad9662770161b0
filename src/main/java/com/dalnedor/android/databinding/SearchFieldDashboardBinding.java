/*
 * Binds search_field_dashboard, a RelativeLayout root with a ConstraintLayout, an ImageView and a
 * TextView inside it. flSearchFieldHome is the one field that is not looked up: bind takes it from
 * the root, so it and getRoot return the same object. bind checks the three looked-up children in
 * order and throws, naming the first one absent. inflate always passes it a detached layout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class SearchFieldDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchFieldHome;

  /**
   * Same object as rootView, not an independent child view.
   */
  @NonNull
  public final RelativeLayout flSearchFieldHome;

  @NonNull
  public final ImageView imgSearchFieldHome;

  @NonNull
  public final TextView tvSearchFieldHome;

  private SearchFieldDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clSearchFieldHome, @NonNull RelativeLayout flSearchFieldHome,
      @NonNull ImageView imgSearchFieldHome, @NonNull TextView tvSearchFieldHome) {
    this.rootView = rootView;
    this.clSearchFieldHome = clSearchFieldHome;
    this.flSearchFieldHome = flSearchFieldHome;
    this.imgSearchFieldHome = imgSearchFieldHome;
    this.tvSearchFieldHome = tvSearchFieldHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFieldDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFieldDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the layout root, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.search_field_dashboard, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFieldDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this first lookup fails, id is R.id.cl_search_field_home and that name appears in the
      // exception.
      id = R.id.cl_search_field_home;
      ConstraintLayout clSearchFieldHome = ViewBindings.findChildViewById(rootView, id);
      if (clSearchFieldHome == null) {
        break missingId;
      }

      // The root view itself carries this id.
      RelativeLayout flSearchFieldHome = (RelativeLayout) rootView;

      // The root needed no lookup, because findChildViewById searches only inside the root's
      // children and would never match the root's own id. This lookup overwrites id directly.
      id = R.id.img_search_field_home;
      ImageView imgSearchFieldHome = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchFieldHome == null) {
        break missingId;
      }

      id = R.id.tv_search_field_home;
      TextView tvSearchFieldHome = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchFieldHome == null) {
        break missingId;
      }

      // Both this cast and the earlier one require a RelativeLayout root; otherwise
      // ClassCastException.
      return new SearchFieldDashboardBinding((RelativeLayout) rootView, clSearchFieldHome,
          flSearchFieldHome, imgSearchFieldHome, tvSearchFieldHome);
    }
    // id holds whichever of the three looked-up ids came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
