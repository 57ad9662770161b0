/*
 * Binds the my_account_list_item layout to typed fields. The layout has a FrameLayout root with an
 * item container, an icon, a chevron, a badge text, an info text and an item name. Inflation leads
 * to bind, which resolves the six children in field order. bind builds the binding only if all six
 * are found; otherwise it throws after the first failure, naming that id.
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

public final class MyAccountListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the id badge_text_view; the field name is the camel-case form of that id.
   */
  @NonNull
  public final TextView badgeTextView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView ivChevron;

  /**
   * Looked up separately from the root, so the container is a child view distinct from rootView.
   */
  @NonNull
  public final RelativeLayout rlItemContainer;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvItemName;

  private MyAccountListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView badgeTextView,
      @NonNull ImageView imgIcon, @NonNull ImageView ivChevron,
      @NonNull RelativeLayout rlItemContainer, @NonNull TextView tvInfo,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.badgeTextView = badgeTextView;
    this.imgIcon = imgIcon;
    this.ivChevron = ivChevron;
    this.rlItemContainer = rlItemContainer;
    this.tvInfo = tvInfo;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A supplied parent provides layout parameters only. Attaching uses addView afterward, so
   * attachToParent true with a null parent is not supported.
   */
  @NonNull
  public static MyAccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_account_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The badge is checked first. If both badge_text_view and tvItemName were missing, the message
    // would name only badge_text_view, because the block is left at the first failure.
    missingId: {
      id = R.id.badge_text_view;
      TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      // rlItemContainer must be a RelativeLayout, or a subclass of it, for this typed lookup to
      // yield a usable reference.
      id = R.id.rlItemContainer;
      RelativeLayout rlItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlItemContainer == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, the type getRoot declares.
      return new MyAccountListItemBinding((FrameLayout) rootView, badgeTextView, imgIcon, ivChevron,
          rlItemContainer, tvInfo, tvItemName);
    }
    // id still holds whichever lookup failed last before the break. That value is turned into a
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
