/*
 * Binds one inbox message row: a RelativeLayout root with eleven children, spanning icon layers,
 * icon images and text, a message container, and several text views. Callers obtain a binding
 * through inflate or bind; inflate always finishes by calling bind on the new root. bind checks
 * each child in declaration order and either builds a binding with all eleven or throws naming the
 * first missing ID. The constructor takes the views positionally, so the argument order at its
 * single call site must follow the parameter order.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class InboxMessagesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconBack;

  @NonNull
  public final RelativeLayout iconContainer;

  @NonNull
  public final RelativeLayout iconFront;

  @NonNull
  public final ImageView iconProfile;

  @NonNull
  public final ImageView iconStar;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView txtPrimary;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final TextView txtTitle;

  /**
   * Three RelativeLayout and five TextView parameters share types. Swapping two of them at the
   * call site would compile, yet bind the wrong views to fields.
   */
  private InboxMessagesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconBack, @NonNull RelativeLayout iconContainer,
      @NonNull RelativeLayout iconFront, @NonNull ImageView iconProfile,
      @NonNull ImageView iconStar, @NonNull TextView iconText,
      @NonNull LinearLayout messageContainer, @NonNull TextView timestamp,
      @NonNull TextView txtPrimary, @NonNull TextView txtStartDate, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.iconContainer = iconContainer;
    this.iconFront = iconFront;
    this.iconProfile = iconProfile;
    this.iconStar = iconStar;
    this.iconText = iconText;
    this.messageContainer = messageContainer;
    this.timestamp = timestamp;
    this.txtPrimary = txtPrimary;
    this.txtStartDate = txtStartDate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxMessagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxMessagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params for the row root, but the root stays detached so bind
    // receives it and not the parent.
    View root = inflater.inflate(R.layout.inbox_messages_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxMessagesItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and each failure leaves the block early. That order decides
    // which ID the exception reports.
    missingId: {
      // findChildViewById searches the descendants of rootView, so each of these IDs must sit on a
      // descendant, not the root itself. Where two descendants share an ID, the one under the
      // earliest child wins.
      id = R.id.icon_back;
      // The generic result is checked against the declared type on assignment. A view with this ID
      // that is not a RelativeLayout throws ClassCastException, not the missing-view exception.
      RelativeLayout iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_container;
      RelativeLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon_front;
      RelativeLayout iconFront = ViewBindings.findChildViewById(rootView, id);
      if (iconFront == null) {
        break missingId;
      }

      id = R.id.icon_profile;
      ImageView iconProfile = ViewBindings.findChildViewById(rootView, id);
      if (iconProfile == null) {
        break missingId;
      }

      id = R.id.icon_star;
      ImageView iconStar = ViewBindings.findChildViewById(rootView, id);
      if (iconStar == null) {
        break missingId;
      }

      id = R.id.icon_text;
      TextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.txt_primary;
      TextView txtPrimary = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimary == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      TextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter order. rootView must be a
      // RelativeLayout for the cast to succeed.
      return new InboxMessagesItemBinding((RelativeLayout) rootView, iconBack, iconContainer,
          iconFront, iconProfile, iconStar, iconText, messageContainer, timestamp, txtPrimary,
          txtStartDate, txtTitle);
    }
    // For example, if txt_primary is the first absent ID, the message ends with that resource's
    // full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
