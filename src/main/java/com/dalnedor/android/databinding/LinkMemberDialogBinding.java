/*
 * Holds typed references to the views of the link_member_dialog layout: a LinearLayout root
 * holding two buttons, an EditText and a TextView. Both inflate overloads end in bind, and bind
 * can also be called on a view tree inflated elsewhere. bind looks up the four children by id in a
 * fixed order and throws on the first one missing, so a returned binding has every field set.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class LinkMemberDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button linkMemberCancelButton;

  @NonNull
  public final Button linkMemberOkButton;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView tvLinkMember;

  private LinkMemberDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button linkMemberCancelButton, @NonNull Button linkMemberOkButton,
      @NonNull EditText password, @NonNull TextView tvLinkMember) {
    this.rootView = rootView;
    this.linkMemberCancelButton = linkMemberCancelButton;
    this.linkMemberOkButton = linkMemberOkButton;
    this.password = password;
    this.tvLinkMember = tvLinkMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkMemberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkMemberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params; attaching is
    // done by hand below, and attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.link_member_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkMemberDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first view that was not
    // found, and later lookups are skipped.
    missingId: {
      id = R.id.link_member_cancel_button;
      Button linkMemberCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (linkMemberCancelButton == null) {
        break missingId;
      }

      id = R.id.link_member_ok_button;
      Button linkMemberOkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkMemberOkButton == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tv_link_member;
      TextView tvLinkMember = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkMember == null) {
        break missingId;
      }

      return new LinkMemberDialogBinding((LinearLayout) rootView, linkMemberCancelButton,
          linkMemberOkButton, password, tvLinkMember);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
