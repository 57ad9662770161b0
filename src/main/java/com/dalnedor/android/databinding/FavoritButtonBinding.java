/*
 * Wraps the favorit_button layout, a RelativeLayout root holding one ImageView, and gives typed
 * access to both. Each inflate overload inflates the layout and hands its root to bind. bind looks
 * up each required child by ID and either builds the binding or throws, naming the first ID it
 * could not find.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class FavoritButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSaveImg;

  /**
   * Holds the same object as rootView; bind assigns it by casting the root instead of searching
   * for it.
   */
  @NonNull
  public final RelativeLayout cbFavorites;

  private FavoritButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSaveImg,
      @NonNull RelativeLayout cbFavorites) {
    this.rootView = rootView;
    this.btnSaveImg = btnSaveImg;
    this.cbFavorites = cbFavorites;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs; parent is still used to build the root's layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.favorit_button, parent, false);
    // A true attachToParent needs a non-null parent; otherwise parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing ID;
    // only a complete set of views returns from inside it.
    missingId: {
      id = R.id.btn_save_img;
      ImageView btnSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveImg == null) {
        break missingId;
      }

      // Cast instead of looked up, because findChildViewById searches only below rootView and so
      // cannot match the root itself.
      RelativeLayout cbFavorites = (RelativeLayout) rootView;

      return new FavoritButtonBinding((RelativeLayout) rootView, btnSaveImg, cbFavorites);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
