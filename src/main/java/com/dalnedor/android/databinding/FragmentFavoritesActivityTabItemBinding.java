/*
 * Binds the fragment_favorites_activity_tab_item layout, whose root is a LinearLayout, to five
 * typed view references. The inflate overloads build the tree and pass it to bind. bind looks the
 * views up as favorites_close, favorites_deals_headline, favorites_deals_image,
 * favorites_deals_merchant and then intro_loading, and it stops at the first one it cannot find.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class FragmentFavoritesActivityTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favoritesClose;

  @NonNull
  public final TextView favoritesDealsHeadline;

  @NonNull
  public final ImageView favoritesDealsImage;

  @NonNull
  public final TextView favoritesDealsMerchant;

  @NonNull
  public final ProgressBar introLoading;

  private FragmentFavoritesActivityTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView favoritesClose, @NonNull TextView favoritesDealsHeadline,
      @NonNull ImageView favoritesDealsImage, @NonNull TextView favoritesDealsMerchant,
      @NonNull ProgressBar introLoading) {
    this.rootView = rootView;
    this.favoritesClose = favoritesClose;
    this.favoritesDealsHeadline = favoritesDealsHeadline;
    this.favoritesDealsImage = favoritesDealsImage;
    this.favoritesDealsMerchant = favoritesDealsMerchant;
    this.introLoading = introLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated detached and without layout params from a container; the
   * caller must attach it.
   */
  @NonNull
  public static FragmentFavoritesActivityTabItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; true with a null parent fails at
   * addView.
   */
  @NonNull
  public static FragmentFavoritesActivityTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // that root is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_favorites_activity_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesActivityTabItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // If favorites_deals_image is absent, the block exits right after that lookup with id holding
    // its value, and the last two lookups are skipped.
    missingId: {
      id = R.id.favorites_close;
      ImageView favoritesClose = ViewBindings.findChildViewById(rootView, id);
      if (favoritesClose == null) {
        break missingId;
      }

      id = R.id.favorites_deals_headline;
      TextView favoritesDealsHeadline = ViewBindings.findChildViewById(rootView, id);
      if (favoritesDealsHeadline == null) {
        break missingId;
      }

      id = R.id.favorites_deals_image;
      ImageView favoritesDealsImage = ViewBindings.findChildViewById(rootView, id);
      if (favoritesDealsImage == null) {
        break missingId;
      }

      id = R.id.favorites_deals_merchant;
      TextView favoritesDealsMerchant = ViewBindings.findChildViewById(rootView, id);
      if (favoritesDealsMerchant == null) {
        break missingId;
      }

      id = R.id.intro_loading;
      ProgressBar introLoading = ViewBindings.findChildViewById(rootView, id);
      if (introLoading == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentFavoritesActivityTabItemBinding((LinearLayout) rootView, favoritesClose,
          favoritesDealsHeadline, favoritesDealsImage, favoritesDealsMerchant, introLoading);
    }
    // getResourceName maps the numeric ID to its readable package:type/entry name, so the
    // exception message shows which layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
