/*
 * Binds the favorites_add_dialog layout: a LinearLayout root with one Button and an included title
 * section that gets its own nested binding. inflate passes the inflated root to bind, which checks
 * the button first and the title second and throws on the first one absent. The nested
 * DialogWithCloseTitleBinding is built only after both lookups succeed.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class FavoritesAddDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addToFavoritButton;

  /**
   * A binding object for the included title view, not the view itself; reach the title's children
   * through it.
   */
  @NonNull
  public final DialogWithCloseTitleBinding rlTitle;

  private FavoritesAddDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button addToFavoritButton, @NonNull DialogWithCloseTitleBinding rlTitle) {
    this.rootView = rootView;
    this.addToFavoritButton = addToFavoritButton;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesAddDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.favorites_add_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesAddDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_to_favorit_button;
      Button addToFavoritButton = ViewBindings.findChildViewById(rootView, id);
      if (addToFavoritButton == null) {
        break missingId;
      }

      // Checked after the button, so when both are missing the message names
      // add_to_favorit_button.
      id = R.id.rl_title;
      // Fetched as a plain View because it is only handed on to the nested binding.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The included view's own child lookups are left to DialogWithCloseTitleBinding.bind.
      DialogWithCloseTitleBinding binding_rlTitle = DialogWithCloseTitleBinding.bind(rlTitle);

      // This cast throws ClassCastException if bind is given a view that is not a LinearLayout,
      // for example a child instead of the layout root.
      return new FavoritesAddDialogBinding((LinearLayout) rootView, addToFavoritButton,
          binding_rlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
