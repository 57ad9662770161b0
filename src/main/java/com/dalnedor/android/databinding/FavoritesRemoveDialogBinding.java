/*
 * Binds the favorites_remove_dialog layout, a LinearLayout root holding two Buttons. inflate
 * passes the inflated root to bind. bind looks up cancel_button_dialog and then yes_button_dialog
 * beneath the root and throws naming the first one missing. The binding is built only when both
 * are found.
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

public final class FavoritesRemoveDialogBinding implements ViewBinding {
  /**
   * The dialog's top-level view; both buttons sit somewhere below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButtonDialog;

  @NonNull
  public final Button yesButtonDialog;

  private FavoritesRemoveDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButtonDialog, @NonNull Button yesButtonDialog) {
    this.rootView = rootView;
    this.cancelButtonDialog = cancelButtonDialog;
    this.yesButtonDialog = yesButtonDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesRemoveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesRemoveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.favorites_remove_dialog, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesRemoveDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_button_dialog;
      Button cancelButtonDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonDialog == null) {
        break missingId;
      }

      // Reached only after the cancel button is found, so if both are missing only
      // cancel_button_dialog is reported.
      id = R.id.yes_button_dialog;
      Button yesButtonDialog = ViewBindings.findChildViewById(rootView, id);
      if (yesButtonDialog == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FavoritesRemoveDialogBinding((LinearLayout) rootView, cancelButtonDialog,
          yesButtonDialog);
    }
    // Converts the numeric ID into its readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
