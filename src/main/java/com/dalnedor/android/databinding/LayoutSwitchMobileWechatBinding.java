/*
 * Binds the layout_switch_mobile_wechat layout: a LinearLayout root holding an email field, a
 * mobile-code spinner, a mobile-number field inside its own LinearLayout container, and a
 * switch-login button. inflate creates the tree, and bind resolves all five children by id in a
 * fixed order. It returns a binding only when each child is found with the expected type. Callers
 * read the public final fields, and getRoot returns the root to place in a parent.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class LayoutSwitchMobileWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView email;

  @NonNull
  public final Spinner mobileCodeSpinner;

  @NonNull
  public final EditText mobileNumber;

  /**
   * Looked up by id among the root's descendants, so this is a separate view from rootView even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout mobileNumberContainer;

  @NonNull
  public final Button switchLoginButton;

  private LayoutSwitchMobileWechatBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView email, @NonNull Spinner mobileCodeSpinner,
      @NonNull EditText mobileNumber, @NonNull LinearLayout mobileNumberContainer,
      @NonNull Button switchLoginButton) {
    this.rootView = rootView;
    this.email = email;
    this.mobileCodeSpinner = mobileCodeSpinner;
    this.mobileNumber = mobileNumber;
    this.mobileNumberContainer = mobileNumberContainer;
    this.switchLoginButton = switchLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwitchMobileWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchMobileWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so bind always receives this
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.layout_switch_mobile_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchMobileWechatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Checks run in this order: email, mobileCodeSpinner, mobileNumber, mobileNumberContainer,
    // switch_login_button. id is overwritten before each, so if mobileNumber and the button are
    // both missing, mobileNumber is reported.
    missingId: {
      id = R.id.email;
      AutoCompleteTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.mobileCodeSpinner;
      // A view with this id that is not a Spinner throws ClassCastException at this assignment
      // rather than the NullPointerException below.
      Spinner mobileCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mobileCodeSpinner == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.mobileNumberContainer;
      LinearLayout mobileNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberContainer == null) {
        break missingId;
      }

      id = R.id.switch_login_button;
      Button switchLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (switchLoginButton == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails here only after all five
      // children have been found.
      return new LayoutSwitchMobileWechatBinding((LinearLayout) rootView, email, mobileCodeSpinner,
          mobileNumber, mobileNumberContainer, switchLoginButton);
    }
    // The message carries the resource name of the failed id, which is easier to trace than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
