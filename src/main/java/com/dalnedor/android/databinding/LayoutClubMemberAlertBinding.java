/*
 * Holds typed references to the views of the layout_club_member_alert layout. The static inflate
 * methods build the view tree and hand its root to bind, which looks up each required child by id
 * and either returns a filled binding or throws. The root must be a FrameLayout, and it is also
 * exposed as alertOverlay, so getRoot() and alertOverlay return the same object. Instances come
 * only from bind, and every field is final, so the references never change after construction.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class LayoutClubMemberAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView alertCard;

  /**
   * Not looked up by id: bind assigns the root view itself to this field.
   */
  @NonNull
  public final FrameLayout alertOverlay;

  @NonNull
  public final TextView alertSubtitle;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView closeButton;

  private LayoutClubMemberAlertBinding(@NonNull FrameLayout rootView,
      @NonNull CardView alertCard, @NonNull FrameLayout alertOverlay,
      @NonNull TextView alertSubtitle, @NonNull TextView alertTitle,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.alertCard = alertCard;
    this.alertOverlay = alertOverlay;
    this.alertSubtitle = alertSubtitle;
    this.alertTitle = alertTitle;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClubMemberAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root's layout_ attributes against a
    // container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClubMemberAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attachment is always
    // false here and is done by addView below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_club_member_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClubMemberAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // id is stored before each search, so a break leaves it naming the view that failed. Lookups
    // run in the order shown, so if both alertCard and alertTitle are absent, alertCard is
    // reported.
    missingId: {
      id = R.id.alertCard;
      CardView alertCard = ViewBindings.findChildViewById(rootView, id);
      if (alertCard == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout alertOverlay = (FrameLayout) rootView;

      id = R.id.alertSubtitle;
      TextView alertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alertSubtitle == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new LayoutClubMemberAlertBinding((FrameLayout) rootView, alertCard, alertOverlay,
          alertSubtitle, alertTitle, closeButton);
    }
    // For example, a missing title gives a message ending in a name of the form
    // package:id/alertTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
