/*
 * Binds the favorites_help_dialog layout: a LinearLayout root with two Buttons and an included
 * title that is wrapped in its own DialogWithCloseTitleBinding. inflate passes the inflated root
 * to bind. bind checks close_button_dialog, go_to_my_favorit_button and rl_title in that order,
 * stops at the first one missing, and throws with that ID's resource name. The binding is built
 * only when all three are found.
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

public final class FavoritesHelpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButtonDialog;

  @NonNull
  public final Button goToMyFavoritButton;

  /**
   * Nested binding for the included title; its views are reached through this object, not
   * directly.
   */
  @NonNull
  public final DialogWithCloseTitleBinding rlTitle;

  private FavoritesHelpDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButtonDialog, @NonNull Button goToMyFavoritButton,
      @NonNull DialogWithCloseTitleBinding rlTitle) {
    this.rootView = rootView;
    this.closeButtonDialog = closeButtonDialog;
    this.goToMyFavoritButton = goToMyFavoritButton;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.favorites_help_dialog, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesHelpDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_button_dialog;
      Button closeButtonDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonDialog == null) {
        break missingId;
      }

      // If both this button and rl_title are missing, the message names go_to_my_favorit_button,
      // because lookups stop at the first failure.
      id = R.id.go_to_my_favorit_button;
      Button goToMyFavoritButton = ViewBindings.findChildViewById(rootView, id);
      if (goToMyFavoritButton == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Looked up as a plain View and then wrapped below, rather than used as a typed field.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      DialogWithCloseTitleBinding binding_rlTitle = DialogWithCloseTitleBinding.bind(rlTitle);

      // Throws ClassCastException before construction if the root passed in is not a LinearLayout.
      return new FavoritesHelpDialogBinding((LinearLayout) rootView, closeButtonDialog,
          goToMyFavoritButton, binding_rlTitle);
    }
    // id still holds the last ID tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
