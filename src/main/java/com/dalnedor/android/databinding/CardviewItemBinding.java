/*
 * Binds the cardview_item layout, rooted at a ConstraintLayout, to nineteen typed child views that
 * make up a deal card: images, a rating bar, a guideline, a nested badge container and many text
 * views. Both inflate overloads inflate the layout and pass its root to bind. bind resolves the
 * children one by one in a fixed order. It either returns a binding with every field set or throws
 * a NullPointerException naming the first id it could not find. The constructor is private, so
 * bind is the only way an instance is made.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class CardviewItemBinding implements ViewBinding {
  /**
   * Root of the card; its class must match the layout's top-level element, because bind casts the
   * given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root and distinct from rootView; it is found by id like
   * any other child.
   */
  @NonNull
  public final ConstraintLayout clHotelBadgeContainer;

  /**
   * Guideline is a ConstraintLayout helper view, but it is still a View with an id, so bind
   * requires it to be present just like the visible children.
   */
  @NonNull
  public final Guideline guidelineHotelStyleBadge;

  @NonNull
  public final ImageView imageViewCategoryImage;

  @NonNull
  public final ImageView imageViewDealImage;

  @NonNull
  public final ImageView imgBadgeTop20;

  /**
   * Declared as RatingBar rather than TextView; a layout that puts a different widget under this
   * id makes bind fail with ClassCastException.
   */
  @NonNull
  public final RatingBar rbHotel;

  @NonNull
  public final TextView textViewDealAlert;

  @NonNull
  public final TextView textViewDealHeadline;

  @NonNull
  public final TextView textViewDealKeyWords;

  @NonNull
  public final TextView textViewDealLocation;

  @NonNull
  public final TextView textViewDealMemberFavorite;

  @NonNull
  public final TextView textViewDealPrice;

  @NonNull
  public final TextView textViewDealRating;

  @NonNull
  public final TextView textViewDealSource;

  @NonNull
  public final TextView textViewDealWhen;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewHotelStyle;

  @NonNull
  public final TextView textViewSoldOut;

  @NonNull
  public final TextView textViewTop20Number;

  private CardviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHotelBadgeContainer,
      @NonNull Guideline guidelineHotelStyleBadge, @NonNull ImageView imageViewCategoryImage,
      @NonNull ImageView imageViewDealImage, @NonNull ImageView imgBadgeTop20,
      @NonNull RatingBar rbHotel, @NonNull TextView textViewDealAlert,
      @NonNull TextView textViewDealHeadline, @NonNull TextView textViewDealKeyWords,
      @NonNull TextView textViewDealLocation, @NonNull TextView textViewDealMemberFavorite,
      @NonNull TextView textViewDealPrice, @NonNull TextView textViewDealRating,
      @NonNull TextView textViewDealSource, @NonNull TextView textViewDealWhen,
      @NonNull TextView textViewDistance, @NonNull TextView textViewHotelStyle,
      @NonNull TextView textViewSoldOut, @NonNull TextView textViewTop20Number) {
    this.rootView = rootView;
    this.clHotelBadgeContainer = clHotelBadgeContainer;
    this.guidelineHotelStyleBadge = guidelineHotelStyleBadge;
    this.imageViewCategoryImage = imageViewCategoryImage;
    this.imageViewDealImage = imageViewDealImage;
    this.imgBadgeTop20 = imgBadgeTop20;
    this.rbHotel = rbHotel;
    this.textViewDealAlert = textViewDealAlert;
    this.textViewDealHeadline = textViewDealHeadline;
    this.textViewDealKeyWords = textViewDealKeyWords;
    this.textViewDealLocation = textViewDealLocation;
    this.textViewDealMemberFavorite = textViewDealMemberFavorite;
    this.textViewDealPrice = textViewDealPrice;
    this.textViewDealRating = textViewDealRating;
    this.textViewDealSource = textViewDealSource;
    this.textViewDealWhen = textViewDealWhen;
    this.textViewDistance = textViewDistance;
    this.textViewHotelStyle = textViewHotelStyle;
    this.textViewSoldOut = textViewSoldOut;
    this.textViewTop20Number = textViewTop20Number;
  }

  /**
   * Returns the same root instance that bind received; no new view is created.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_width and layout_height attributes are not turned
    // into layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the card root itself while still using parent
    // to build its layout params from the layout's attributes.
    View root = inflater.inflate(R.layout.cardview_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups follow, one per public field. Each reassigns id before searching, so after
    // a break id identifies exactly the view that was missing.
    missingId: {
      // Checked first, so a layout that lacks both this container and any later view reports this
      // container.
      id = R.id.clHotelBadgeContainer;
      ConstraintLayout clHotelBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (clHotelBadgeContainer == null) {
        break missingId;
      }

      id = R.id.guidelineHotelStyleBadge;
      Guideline guidelineHotelStyleBadge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHotelStyleBadge == null) {
        break missingId;
      }

      id = R.id.imageViewCategoryImage;
      ImageView imageViewCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCategoryImage == null) {
        break missingId;
      }

      id = R.id.imageViewDealImage;
      ImageView imageViewDealImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDealImage == null) {
        break missingId;
      }

      id = R.id.imgBadgeTop20;
      ImageView imgBadgeTop20 = ViewBindings.findChildViewById(rootView, id);
      if (imgBadgeTop20 == null) {
        break missingId;
      }

      // A view found here that is not a RatingBar fails at this assignment with
      // ClassCastException, before the later lookups run.
      id = R.id.rbHotel;
      RatingBar rbHotel = ViewBindings.findChildViewById(rootView, id);
      if (rbHotel == null) {
        break missingId;
      }

      id = R.id.textViewDealAlert;
      TextView textViewDealAlert = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealAlert == null) {
        break missingId;
      }

      id = R.id.textViewDealHeadline;
      TextView textViewDealHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealHeadline == null) {
        break missingId;
      }

      id = R.id.textViewDealKeyWords;
      TextView textViewDealKeyWords = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealKeyWords == null) {
        break missingId;
      }

      id = R.id.textViewDealLocation;
      TextView textViewDealLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealLocation == null) {
        break missingId;
      }

      id = R.id.textViewDealMemberFavorite;
      TextView textViewDealMemberFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealMemberFavorite == null) {
        break missingId;
      }

      id = R.id.textViewDealPrice;
      TextView textViewDealPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealPrice == null) {
        break missingId;
      }

      id = R.id.textViewDealRating;
      TextView textViewDealRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealRating == null) {
        break missingId;
      }

      id = R.id.textViewDealSource;
      TextView textViewDealSource = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealSource == null) {
        break missingId;
      }

      id = R.id.textViewDealWhen;
      TextView textViewDealWhen = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealWhen == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewHotelStyle;
      TextView textViewHotelStyle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHotelStyle == null) {
        break missingId;
      }

      id = R.id.textViewSoldOut;
      TextView textViewSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (textViewSoldOut == null) {
        break missingId;
      }

      // Last lookup. If textViewTop20Number alone is absent, all eighteen earlier views were
      // found, id ends at R.id.textViewTop20Number, and the error names it.
      id = R.id.textViewTop20Number;
      TextView textViewTop20Number = ViewBindings.findChildViewById(rootView, id);
      if (textViewTop20Number == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Many of them share the TextView
      // type, so a swapped pair would still compile but bind the wrong views.
      return new CardviewItemBinding((ConstraintLayout) rootView, clHotelBadgeContainer,
          guidelineHotelStyleBadge, imageViewCategoryImage, imageViewDealImage, imgBadgeTop20,
          rbHotel, textViewDealAlert, textViewDealHeadline, textViewDealKeyWords,
          textViewDealLocation, textViewDealMemberFavorite, textViewDealPrice, textViewDealRating,
          textViewDealSource, textViewDealWhen, textViewDistance, textViewHotelStyle,
          textViewSoldOut, textViewTop20Number);
    }
    // Only reached through a break, with id naming the first missing view; getResourceName gives
    // its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
