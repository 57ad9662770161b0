/*
 * Gives typed access to the views of the login layout, whose root is a RelativeLayout. The inflate
 * overloads produce the view tree and delegate to bind, which resolves thirteen child views by id,
 * one after another. bind either builds the binding from all of them or throws a
 * NullPointerException naming the first id it could not resolve. A binding is immutable: the root
 * and every child reference are final and assigned once in the private constructor.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

@SuppressWarnings("all")
public final class LoginBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind; callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The child fields are public and final, so callers read them directly; bind ensures none of
   * them is null.
   */
  @NonNull
  public final TextView browseAsGuestButttonLogin;

  @NonNull
  public final TextView createAccountButtonLogin;

  @NonNull
  public final TextView createAccountButtonLogin2;

  @NonNull
  public final TextView createAccountButtonLoginOverflow;

  @NonNull
  public final EditText edtPass;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final LinearLayout llMiscControls;

  @NonNull
  public final LinearLayout llMiscControls2;

  @NonNull
  public final LinearLayout llSecureConnection;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView orSeparator;

  @NonNull
  public final TextView resetPassword;

  @NonNull
  public final Button rlWeChatButton;

  /**
   * Only bind calls this, after checking each of the thirteen child views, so the constructor
   * itself does no validation.
   */
  private LoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView browseAsGuestButttonLogin, @NonNull TextView createAccountButtonLogin,
      @NonNull TextView createAccountButtonLogin2, @NonNull TextView createAccountButtonLoginOverflow,
      @NonNull EditText edtPass, @NonNull Button facebookButton,
      @NonNull LinearLayout llMiscControls, @NonNull LinearLayout llMiscControls2,
      @NonNull LinearLayout llSecureConnection, @NonNull Button loginButton,
      @NonNull TextView orSeparator, @NonNull TextView resetPassword,
      @NonNull Button rlWeChatButton) {
    this.rootView = rootView;
    this.browseAsGuestButttonLogin = browseAsGuestButttonLogin;
    this.createAccountButtonLogin = createAccountButtonLogin;
    this.createAccountButtonLogin2 = createAccountButtonLogin2;
    this.createAccountButtonLoginOverflow = createAccountButtonLoginOverflow;
    this.edtPass = edtPass;
    this.facebookButton = facebookButton;
    this.llMiscControls = llMiscControls;
    this.llMiscControls2 = llMiscControls2;
    this.llSecureConnection = llSecureConnection;
    this.loginButton = loginButton;
    this.orSeparator = orSeparator;
    this.resetPassword = resetPassword;
    this.rlWeChatButton = rlWeChatButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns RelativeLayout rather than View, so callers can use the root without casting.
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding the view by hand keeps root pointing at the login layout's own
    // root. With true the inflater would return parent, which bind could not cast to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // The order of lookups below decides which id the error names when several views are absent:
    // the first absent one in this sequence wins, because the block is left at once.
    missingId: {
      id = R.id.browse_as_guest_buttton_login;
      // The result's type comes from the declared variable; if the view with this id is not a
      // TextView, the assignment throws ClassCastException rather than the NullPointerException
      // below.
      TextView browseAsGuestButttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (browseAsGuestButttonLogin == null) {
        break missingId;
      }

      id = R.id.create_account_button_login;
      TextView createAccountButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButtonLogin == null) {
        break missingId;
      }

      id = R.id.create_account_button_login2;
      TextView createAccountButtonLogin2 = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButtonLogin2 == null) {
        break missingId;
      }

      id = R.id.create_account_button_login_overflow;
      TextView createAccountButtonLoginOverflow = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButtonLoginOverflow == null) {
        break missingId;
      }

      id = R.id.edtPass;
      EditText edtPass = ViewBindings.findChildViewById(rootView, id);
      if (edtPass == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      Button facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.llMiscControls;
      LinearLayout llMiscControls = ViewBindings.findChildViewById(rootView, id);
      if (llMiscControls == null) {
        break missingId;
      }

      id = R.id.llMiscControls2;
      LinearLayout llMiscControls2 = ViewBindings.findChildViewById(rootView, id);
      if (llMiscControls2 == null) {
        break missingId;
      }

      id = R.id.llSecureConnection;
      LinearLayout llSecureConnection = ViewBindings.findChildViewById(rootView, id);
      if (llSecureConnection == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.or_separator;
      TextView orSeparator = ViewBindings.findChildViewById(rootView, id);
      if (orSeparator == null) {
        break missingId;
      }

      id = R.id.reset_password;
      TextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.rlWeChatButton;
      Button rlWeChatButton = ViewBindings.findChildViewById(rootView, id);
      if (rlWeChatButton == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the cast to RelativeLayout is the remaining requirement on
      // the view handed to bind.
      return new LoginBinding((RelativeLayout) rootView, browseAsGuestButttonLogin,
          createAccountButtonLogin, createAccountButtonLogin2, createAccountButtonLoginOverflow,
          edtPass, facebookButton, llMiscControls, llMiscControls2, llSecureConnection, loginButton,
          orSeparator, resetPassword, rlWeChatButton);
    }
    // id still holds the value set just before the failed lookup. For example, if only
    // reset_password is absent, the eleven lookups before it succeed, id is R.id.reset_password,
    // and getResourceName turns it into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
