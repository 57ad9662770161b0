/*
 * Wraps the story_item_cardview layout so callers reach its title, description, byline, two images
 * and a guideline through typed final fields instead of repeated ID lookups. Callers either call
 * an inflate overload, which inflates the layout and hands the new root to bind, or call bind
 * directly on a view already inflated from that layout. bind resolves every child before the
 * private constructor runs, so a built instance never holds a null field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class StoryItemCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineHotelStyleBadge;

  @NonNull
  public final ImageView ivExpertPicture;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvByline;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private StoryItemCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHotelStyleBadge, @NonNull ImageView ivExpertPicture,
      @NonNull ImageView ivImage, @NonNull TextView tvByline, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guidelineHotelStyleBadge = guidelineHotelStyleBadge;
    this.ivExpertPicture = ivExpertPicture;
    this.ivImage = ivImage;
    this.tvByline = tvByline;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, even when a parent is given, so the parent only
    // supplies layout params; attaching is done by addView below, and attachToParent set to true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.story_item_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemCardviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the throw below, with
    // id still naming the view that was missing; for example, if ivExpertPicture and ivImage are
    // both absent, the block stops at ivExpertPicture and only that name is reported.
    missingId: {
      id = R.id.guidelineHotelStyleBadge;
      Guideline guidelineHotelStyleBadge = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHotelStyleBadge == null) {
        break missingId;
      }

      id = R.id.ivExpertPicture;
      ImageView ivExpertPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivExpertPicture == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvByline;
      TextView tvByline = ViewBindings.findChildViewById(rootView, id);
      if (tvByline == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new StoryItemCardviewBinding((ConstraintLayout) rootView, guidelineHotelStyleBadge,
          ivExpertPicture, ivImage, tvByline, tvDescription, tvTitle);
    }
    // The resource name has the package:type/entry form of the failing ID, so the message points
    // at the exact entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
