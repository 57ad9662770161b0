/*
 * Binds the follow_list_item layout: a FrameLayout root with a RelativeLayout container, an
 * ImageView and a TextView below it. inflate passes the inflated root to bind. bind searches for
 * rlItemContainer, tvItemIcon and tvItemName in that order and throws naming the first one absent.
 * Only when all three are found does it build the binding.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class FollowListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A descendant looked up by ID, so it is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout rlItemContainer;

  /**
   * Typed as an ImageView despite its prefix; treat it as one.
   */
  @NonNull
  public final ImageView tvItemIcon;

  @NonNull
  public final TextView tvItemName;

  private FollowListItemBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout rlItemContainer, @NonNull ImageView tvItemIcon,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.rlItemContainer = rlItemContainer;
    this.tvItemIcon = tvItemIcon;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false yields the FrameLayout root that bind requires.
    View root = inflater.inflate(R.layout.follow_list_item, parent, false);
    // True here requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rlItemContainer;
      RelativeLayout rlItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlItemContainer == null) {
        break missingId;
      }

      id = R.id.tvItemIcon;
      // Only searched once rlItemContainer is found; a missing container is reported first.
      ImageView tvItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvItemIcon == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new FollowListItemBinding((FrameLayout) rootView, rlItemContainer, tvItemIcon,
          tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
