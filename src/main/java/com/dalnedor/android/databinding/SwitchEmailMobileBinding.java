/*
 * Binds the switch_email_mobile layout, giving typed access to an email field, a mobile code
 * spinner, a mobile number field, its container and a switch button. Its fields are named as in
 * SwitchEmailMobile2Binding minus the two FrameLayout wrappers, and it is built the same way:
 * inflate produces the view tree, bind resolves the five children, and the constructor only stores
 * them.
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

public final class SwitchEmailMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView email;

  @NonNull
  public final Spinner mobileCodeSpinner;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final LinearLayout mobileNumberContainer;

  @NonNull
  public final Button switchLoginButton;

  private SwitchEmailMobileBinding(@NonNull LinearLayout rootView,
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
  public static SwitchEmailMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchEmailMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent lets the parent generate layout params
    // for the root, while addView below does the actual attach, so the view is added once at most.
    View root = inflater.inflate(R.layout.switch_email_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchEmailMobileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A null at any step breaks out with id set to that step's ID; with all five found, the block
    // returns and the throw below is never reached.
    missingId: {
      id = R.id.email;
      AutoCompleteTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.mobileCodeSpinner;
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

      // The root must be a LinearLayout for this cast to succeed.
      return new SwitchEmailMobileBinding((LinearLayout) rootView, email, mobileCodeSpinner,
          mobileNumber, mobileNumberContainer, switchLoginButton);
    }
    // getResourceName turns the integer ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
