/*
 * Binds the password change layout to typed fields: a button, a RelativeLayout, three EditText
 * fields and three TextInputLayout views, all found below a CoordinatorLayout root. inflate loads
 * the layout and calls bind. bind looks up the eight views in a fixed order and either builds the
 * binding through the private constructor or throws with the name of the first missing id. After a
 * successful bind, callers read the public final fields, and getRoot returns the
 * CoordinatorLayout.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dalnedor.android.R;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button changePasswordButton;

  /**
   * This RelativeLayout is found by id below the root and is a different view from the
   * CoordinatorLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout changePasswordRoot;

  @NonNull
  public final EditText cpassword;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final EditText password;

  /**
   * The TextInputLayout fields are looked up by their own ids, separately from the EditText
   * fields, so both kinds must exist for bind to succeed.
   */
  @NonNull
  public final TextInputLayout textInputCpassword;

  @NonNull
  public final TextInputLayout textInputOldPassword;

  @NonNull
  public final TextInputLayout textInputPassword;

  /**
   * Argument order must match the call in bind, because several parameters share a type and a swap
   * would still compile while binding the wrong views.
   */
  private ChangePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button changePasswordButton, @NonNull RelativeLayout changePasswordRoot,
      @NonNull EditText cpassword, @NonNull EditText oldPassword, @NonNull EditText password,
      @NonNull TextInputLayout textInputCpassword, @NonNull TextInputLayout textInputOldPassword,
      @NonNull TextInputLayout textInputPassword) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.changePasswordRoot = changePasswordRoot;
    this.cpassword = cpassword;
    this.oldPassword = oldPassword;
    this.password = password;
    this.textInputCpassword = textInputCpassword;
    this.textInputOldPassword = textInputOldPassword;
    this.textInputPassword = textInputPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root view stays detached and gets no layout params specific to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens next when asked, and that needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The button is checked first, so a layout missing both the button and a text field reports
      // the button's id.
      id = R.id.change_password_button;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.change_password_root;
      RelativeLayout changePasswordRoot = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordRoot == null) {
        break missingId;
      }

      id = R.id.cpassword;
      EditText cpassword = ViewBindings.findChildViewById(rootView, id);
      if (cpassword == null) {
        break missingId;
      }

      id = R.id.old_password;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.textInput_cpassword;
      TextInputLayout textInputCpassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputCpassword == null) {
        break missingId;
      }

      id = R.id.textInput_old_password;
      TextInputLayout textInputOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputOldPassword == null) {
        break missingId;
      }

      id = R.id.textInput_password;
      TextInputLayout textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast throws ClassCastException if the layout root is not
      // a CoordinatorLayout.
      return new ChangePasswordBinding((CoordinatorLayout) rootView, changePasswordButton,
          changePasswordRoot, cpassword, oldPassword, password, textInputCpassword,
          textInputOldPassword, textInputPassword);
    }
    // Turns the id left by the failed step into its resource name; a missing old_password field
    // gives a name ending in id/old_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
