/*
 * Binds the ld_feedback_item layout: a ConstraintLayout root with an indicator image and text
 * views for customer name and address, creation date, a positive title and content, and two
 * other-comment texts. inflate creates the tree, and bind resolves eight children by id in a fixed
 * order before it returns the binding. The first absent id ends the search with a
 * NullPointerException. The root is exposed twice, through getRoot and through the linearLayout
 * field, which holds the ConstraintLayout root itself.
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

public final class LdFeedbackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgContentPositiveIndicator;

  /**
   * Not looked up by id: bind assigns the root view here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView txtContentPositive;

  @NonNull
  public final TextView txtContentPositiveTitle;

  @NonNull
  public final TextView txtContentReviewOtherComment;

  @NonNull
  public final TextView txtCreationDate;

  @NonNull
  public final TextView txtCustomerAddress;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtReviewOtherComment;

  /**
   * Private so that instances are created only by bind, after every view has been found.
   */
  private LdFeedbackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgContentPositiveIndicator, @NonNull ConstraintLayout linearLayout,
      @NonNull TextView txtContentPositive, @NonNull TextView txtContentPositiveTitle,
      @NonNull TextView txtContentReviewOtherComment, @NonNull TextView txtCreationDate,
      @NonNull TextView txtCustomerAddress, @NonNull TextView txtCustomerName,
      @NonNull TextView txtReviewOtherComment) {
    this.rootView = rootView;
    this.imgContentPositiveIndicator = imgContentPositiveIndicator;
    this.linearLayout = linearLayout;
    this.txtContentPositive = txtContentPositive;
    this.txtContentPositiveTitle = txtContentPositiveTitle;
    this.txtContentReviewOtherComment = txtContentReviewOtherComment;
    this.txtCreationDate = txtCreationDate;
    this.txtCustomerAddress = txtCustomerAddress;
    this.txtCustomerName = txtCustomerName;
    this.txtReviewOtherComment = txtReviewOtherComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes go unresolved and the view is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. A caller that will hand the
    // view to another container passes attachToParent false, since a view can have only one
    // parent.
    View root = inflater.inflate(R.layout.ld_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdFeedbackItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // The image is looked up first, then the seven text views in the order below. id is reassigned
    // before each, so if txtCreationDate and txtCustomerName are both missing, txtCreationDate is
    // named.
    missingId: {
      id = R.id.imgContentPositiveIndicator;
      ImageView imgContentPositiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgContentPositiveIndicator == null) {
        break missingId;
      }

      // This cast runs before the later lookups, so once the indicator image is found, a root that
      // is not a ConstraintLayout fails with ClassCastException even if later children are
      // missing.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.txtContentPositive;
      TextView txtContentPositive = ViewBindings.findChildViewById(rootView, id);
      if (txtContentPositive == null) {
        break missingId;
      }

      id = R.id.txtContentPositiveTitle;
      TextView txtContentPositiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtContentPositiveTitle == null) {
        break missingId;
      }

      id = R.id.txtContentReviewOtherComment;
      // As with each lookup here, a view with this id that is not a TextView throws
      // ClassCastException on assignment.
      TextView txtContentReviewOtherComment = ViewBindings.findChildViewById(rootView, id);
      if (txtContentReviewOtherComment == null) {
        break missingId;
      }

      id = R.id.txtCreationDate;
      TextView txtCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCreationDate == null) {
        break missingId;
      }

      id = R.id.txtCustomerAddress;
      TextView txtCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerAddress == null) {
        break missingId;
      }

      id = R.id.txtCustomerName;
      TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txtReviewOtherComment;
      TextView txtReviewOtherComment = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewOtherComment == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already held in
      // linearLayout.
      return new LdFeedbackItemBinding((ConstraintLayout) rootView, imgContentPositiveIndicator,
          linearLayout, txtContentPositive, txtContentPositiveTitle, txtContentReviewOtherComment,
          txtCreationDate, txtCustomerAddress, txtCustomerName, txtReviewOtherComment);
    }
    // The message names the resource of the first missing view, for example one of the form
    // package:id/txtCustomerName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
