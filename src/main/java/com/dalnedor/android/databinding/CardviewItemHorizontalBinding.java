/*
 * Binds the horizontal deal card layout. inflate loads it, and bind finds a guideline, an image
 * view and two text views below the ConstraintLayout root; the private constructor keeps them in
 * final fields that callers read. Lookups run in declaration order, and the first absent view
 * stops binding with an exception that names its id.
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

public final class CardviewItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline is bound like the other views, so a layout without it also fails in bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageViewDealImage;

  @NonNull
  public final TextView textViewDealHeadline;

  @NonNull
  public final TextView textViewDealSource;

  private CardviewItemHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imageViewDealImage,
      @NonNull TextView textViewDealHeadline, @NonNull TextView textViewDealSource) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageViewDealImage = imageViewDealImage;
    this.textViewDealHeadline = textViewDealHeadline;
    this.textViewDealSource = textViewDealSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the next step attaches the view when asked, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.cardview_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewItemHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The guideline is looked up first, so when several views are missing the reported id is the
      // guideline's.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageViewDealImage;
      ImageView imageViewDealImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDealImage == null) {
        break missingId;
      }

      id = R.id.textViewDealHeadline;
      TextView textViewDealHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealHeadline == null) {
        break missingId;
      }

      id = R.id.textViewDealSource;
      TextView textViewDealSource = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealSource == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast requires the layout root to
      // be a ConstraintLayout.
      return new CardviewItemHorizontalBinding((ConstraintLayout) rootView, guideline,
          imageViewDealImage, textViewDealHeadline, textViewDealSource);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
