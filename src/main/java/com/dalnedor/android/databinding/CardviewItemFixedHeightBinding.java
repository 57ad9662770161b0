/*
 * Binds the fixed-height deal card layout to typed view fields. inflate loads the layout resource,
 * and bind finds one image view and ten text views below the ConstraintLayout root. The private
 * constructor stores those views with the root, and callers then read the public final fields;
 * getRoot returns the same root each time. bind checks the views in a fixed order and stops at the
 * first one that is absent, putting its id into an exception message, so a binding that is
 * returned holds all eleven views.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final and is set
 * once.
 */
public final class CardviewItemFixedHeightBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewDealImage;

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
  public final TextView textViewTop20Number;

  /**
   * Receives views that bind has already checked for null and stores them without further checks.
   */
  private CardviewItemFixedHeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewDealImage, @NonNull TextView textViewDealAlert,
      @NonNull TextView textViewDealHeadline, @NonNull TextView textViewDealKeyWords,
      @NonNull TextView textViewDealLocation, @NonNull TextView textViewDealMemberFavorite,
      @NonNull TextView textViewDealPrice, @NonNull TextView textViewDealRating,
      @NonNull TextView textViewDealSource, @NonNull TextView textViewDealWhen,
      @NonNull TextView textViewTop20Number) {
    this.rootView = rootView;
    this.imageViewDealImage = imageViewDealImage;
    this.textViewDealAlert = textViewDealAlert;
    this.textViewDealHeadline = textViewDealHeadline;
    this.textViewDealKeyWords = textViewDealKeyWords;
    this.textViewDealLocation = textViewDealLocation;
    this.textViewDealMemberFavorite = textViewDealMemberFavorite;
    this.textViewDealPrice = textViewDealPrice;
    this.textViewDealRating = textViewDealRating;
    this.textViewDealSource = textViewDealSource;
    this.textViewDealWhen = textViewDealWhen;
    this.textViewTop20Number = textViewTop20Number;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewItemFixedHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewItemFixedHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params that suit
    // parent, while attaching is left to the explicit addView below; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.cardview_item_fixed_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewItemFixedHeightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewDealImage;
      // findChildViewById searches beneath rootView and returns null when no view carries the id,
      // which is the case each check below reacts to.
      ImageView imageViewDealImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDealImage == null) {
        break missingId;
      }

      // id is reassigned before every lookup so that after a break it names the view that was
      // absent; if the alert text view is missing, id equals R.id.textViewDealAlert and the later
      // lookups never run.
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

      id = R.id.textViewTop20Number;
      TextView textViewTop20Number = ViewBindings.findChildViewById(rootView, id);
      if (textViewTop20Number == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CardviewItemFixedHeightBinding((ConstraintLayout) rootView, imageViewDealImage,
          textViewDealAlert, textViewDealHeadline, textViewDealKeyWords, textViewDealLocation,
          textViewDealMemberFavorite, textViewDealPrice, textViewDealRating, textViewDealSource,
          textViewDealWhen, textViewTop20Number);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message ends in
    // id/textViewDealAlert for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is thrown here, a layout that lacks any required view fails at bind time rather
    // than when a field is used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
