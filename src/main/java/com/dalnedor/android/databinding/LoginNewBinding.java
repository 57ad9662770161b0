/*
 * Gives typed access to the views of the login_new layout, whose root is a LinearLayout. bind
 * resolves fifteen child views by id, including a CenteredTitleToolbar, an OmegaCenterIconButton
 * and a Spinner, and both inflate overloads call it after inflating. A missing id stops the
 * lookups and ends in a NullPointerException that names it. Otherwise the private constructor
 * stores every view in a final field, fixing the binding's contents for its lifetime.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevex.libs.OmegaCenterIconButton;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.actionbar.CenteredTitleToolbar;

@SuppressWarnings("all")
public final class LoginNewBinding implements ViewBinding {
  /**
   * The view passed to bind, stored as the LinearLayout it was cast to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView browseAsGuestButttonLogin;

  @NonNull
  public final EditText edtPass;

  @NonNull
  public final EditText edtZipCode;

  @NonNull
  public final AutoCompleteTextView email;

  /**
   * Declared with the type OmegaCenterIconButton, so bind only succeeds if the view with id
   * facebook_button has that class or a subclass.
   */
  @NonNull
  public final OmegaCenterIconButton facebookButton;

  @NonNull
  public final FrameLayout flEmail;

  @NonNull
  public final FrameLayout flPass;

  @NonNull
  public final FrameLayout flSpnChinaPostcode;

  @NonNull
  public final FrameLayout flZipCode;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final AppCompatButton loginSignInSwitch;

  @NonNull
  public final AppCompatButton loginSignUpSwitch;

  @NonNull
  public final TextView resetPassword;

  @NonNull
  public final Spinner spnChinaPostcode;

  /**
   * Typed as CenteredTitleToolbar, so callers get that class's methods without a cast.
   */
  @NonNull
  public final CenteredTitleToolbar toolbar;

  /**
   * Called only from bind once all fifteen child views have been found, which is what lets every
   * parameter be marked NonNull.
   */
  private LoginNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView browseAsGuestButttonLogin, @NonNull EditText edtPass,
      @NonNull EditText edtZipCode, @NonNull AutoCompleteTextView email,
      @NonNull OmegaCenterIconButton facebookButton, @NonNull FrameLayout flEmail,
      @NonNull FrameLayout flPass, @NonNull FrameLayout flSpnChinaPostcode,
      @NonNull FrameLayout flZipCode, @NonNull Button loginButton,
      @NonNull AppCompatButton loginSignInSwitch, @NonNull AppCompatButton loginSignUpSwitch,
      @NonNull TextView resetPassword, @NonNull Spinner spnChinaPostcode,
      @NonNull CenteredTitleToolbar toolbar) {
    this.rootView = rootView;
    this.browseAsGuestButttonLogin = browseAsGuestButttonLogin;
    this.edtPass = edtPass;
    this.edtZipCode = edtZipCode;
    this.email = email;
    this.facebookButton = facebookButton;
    this.flEmail = flEmail;
    this.flPass = flPass;
    this.flSpnChinaPostcode = flSpnChinaPostcode;
    this.flZipCode = flZipCode;
    this.loginButton = loginButton;
    this.loginSignInSwitch = loginSignInSwitch;
    this.loginSignUpSwitch = loginSignUpSwitch;
    this.resetPassword = resetPassword;
    this.spnChinaPostcode = spnChinaPostcode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root sits in no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the login_new root itself. With
    // attachment it would return parent, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // The labeled block lets each null check jump straight to the throw below without nesting; the
    // lookups after a break are skipped.
    missingId: {
      id = R.id.browse_as_guest_buttton_login;
      TextView browseAsGuestButttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (browseAsGuestButttonLogin == null) {
        break missingId;
      }

      id = R.id.edtPass;
      EditText edtPass = ViewBindings.findChildViewById(rootView, id);
      if (edtPass == null) {
        break missingId;
      }

      id = R.id.edtZipCode;
      EditText edtZipCode = ViewBindings.findChildViewById(rootView, id);
      if (edtZipCode == null) {
        break missingId;
      }

      id = R.id.email;
      AutoCompleteTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      // The variable's declared type decides the expected class: if the view with this id has
      // another class, the implicit cast throws ClassCastException instead of reaching the
      // missing-view check.
      OmegaCenterIconButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.flEmail;
      FrameLayout flEmail = ViewBindings.findChildViewById(rootView, id);
      if (flEmail == null) {
        break missingId;
      }

      id = R.id.flPass;
      FrameLayout flPass = ViewBindings.findChildViewById(rootView, id);
      if (flPass == null) {
        break missingId;
      }

      id = R.id.flSpnChinaPostcode;
      FrameLayout flSpnChinaPostcode = ViewBindings.findChildViewById(rootView, id);
      if (flSpnChinaPostcode == null) {
        break missingId;
      }

      id = R.id.flZipCode;
      FrameLayout flZipCode = ViewBindings.findChildViewById(rootView, id);
      if (flZipCode == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_sign_in_switch;
      AppCompatButton loginSignInSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loginSignInSwitch == null) {
        break missingId;
      }

      id = R.id.login_sign_up_switch;
      AppCompatButton loginSignUpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loginSignUpSwitch == null) {
        break missingId;
      }

      id = R.id.reset_password;
      TextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.spnChinaPostcode;
      Spinner spnChinaPostcode = ViewBindings.findChildViewById(rootView, id);
      if (spnChinaPostcode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Last lookup in the sequence, so a missing toolbar is reported only when all fourteen views
      // before it were found.
      CenteredTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every child is present; the remaining requirement is that the bound view is a
      // LinearLayout, or the cast throws ClassCastException.
      return new LoginNewBinding((LinearLayout) rootView, browseAsGuestButttonLogin, edtPass,
          edtZipCode, email, facebookButton, flEmail, flPass, flSpnChinaPostcode, flZipCode,
          loginButton, loginSignInSwitch, loginSignUpSwitch, resetPassword, spnChinaPostcode,
          toolbar);
    }
    // Each lookup overwrites id before running, so id names the failing view. For example, if
    // email is missing, the three lookups before it have succeeded, id is R.id.email, and its full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
