/*
 * Binds the home_screen_cardview_type_zero_subitems layout, a CardView whose only looked-up child
 * is one ImageView. Both inflate overloads end in bind, which throws with the view's resource name
 * if that image is absent.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class HomeScreenCardviewTypeZeroSubitemsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivMain;

  private HomeScreenCardviewTypeZeroSubitemsBinding(@NonNull CardView rootView,
      @NonNull ImageView ivMain) {
    this.rootView = rootView;
    this.ivMain = ivMain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenCardviewTypeZeroSubitemsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenCardviewTypeZeroSubitemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the card root reaches bind; addView then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_screen_cardview_type_zero_subitems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenCardviewTypeZeroSubitemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_main;
      // Only a descendant with id iv_main is accepted, and it must be an ImageView or the
      // assignment cast fails.
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      // Reached only when the image was found; the root must be a CardView or this cast throws.
      return new HomeScreenCardviewTypeZeroSubitemsBinding((CardView) rootView, ivMain);
    }
    // With a single lookup, id can only be R.id.iv_main here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
