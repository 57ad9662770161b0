/*
 * Wraps a grid item layout with a ConstraintLayout root, giving typed access to a badge TextView,
 * an icon ImageView and a name TextView. The inflate overloads inflate the item layout, optionally
 * attach it, and pass it to bind. bind resolves the three ids in order and builds the holder only
 * when all are found. The first missing one is reported by its resource name.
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

import com.dalnedor.android.R;

public final class GridItemSearchDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeTextView;

  @NonNull
  public final ImageView imgDealTypeIcon;

  @NonNull
  public final TextView txtDealTypeName;

  private GridItemSearchDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeTextView, @NonNull ImageView imgDealTypeIcon,
      @NonNull TextView txtDealTypeName) {
    this.rootView = rootView;
    this.badgeTextView = badgeTextView;
    this.imgDealTypeIcon = imgDealTypeIcon;
    this.txtDealTypeName = txtDealTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemSearchDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot resolve the root's layout parameters from a container.
    // Callers placing the item in a list would normally use the three-argument overload instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemSearchDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_item_search_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemSearchDashboardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // The badge is looked up first, then the icon, then the name. If the icon and name are both
      // absent, the exception names imgDealTypeIcon.
      id = R.id.badge_text_view;
      TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = R.id.imgDealTypeIcon;
      ImageView imgDealTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDealTypeIcon == null) {
        break missingId;
      }

      id = R.id.txtDealTypeName;
      TextView txtDealTypeName = ViewBindings.findChildViewById(rootView, id);
      if (txtDealTypeName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Other root types throw
      // ClassCastException.
      return new GridItemSearchDashboardBinding((ConstraintLayout) rootView, badgeTextView,
          imgDealTypeIcon, txtDealTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
