/*
 * Binds the toolbar_title_layout layout, exposing an icon, a rating bar and a text view under a
 * LinearLayout root. inflate creates the views and calls bind; bind checks the three children in
 * the order icon, toolbar_rating, toolbar_text and builds the binding only when all exist. Fields
 * are final and set once in the private constructor, so a binding always refers to the one view
 * tree it was bound to.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ToolbarTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RatingBar toolbarRating;

  @NonNull
  public final TextView toolbarText;

  private ToolbarTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull RatingBar toolbarRating, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.icon = icon;
    this.toolbarRating = toolbarRating;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_title_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the inflate call above used it only for layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // If icon is found but the rating bar is not, id stays at R.id.toolbar_rating and toolbar_text
    // is never searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.toolbar_rating;
      RatingBar toolbarRating = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRating == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ToolbarTitleLayoutBinding((LinearLayout) rootView, icon, toolbarRating,
          toolbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
