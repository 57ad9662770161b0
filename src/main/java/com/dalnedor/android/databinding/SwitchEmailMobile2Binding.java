/*
 * Binds the switch_email_mobile2 layout, exposing its email field, mobile code spinner and number
 * field, their frame and container layouts, and a switch button as non-null fields. The inflate
 * overloads build the view tree and delegate to bind, which looks up all seven children in a fixed
 * order and either constructs the binding or throws naming the first one absent. The LinearLayout
 * root is held privately and handed out by getRoot.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class SwitchEmailMobile2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView email;

  @NonNull
  public final FrameLayout flEmail;

  @NonNull
  public final FrameLayout flMobileNumber;

  @NonNull
  public final Spinner mobileCodeSpinner;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final LinearLayout mobileNumberContainer;

  @NonNull
  public final Button switchLoginButton;

  private SwitchEmailMobile2Binding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView email, @NonNull FrameLayout flEmail,
      @NonNull FrameLayout flMobileNumber, @NonNull Spinner mobileCodeSpinner,
      @NonNull EditText mobileNumber, @NonNull LinearLayout mobileNumberContainer,
      @NonNull Button switchLoginButton) {
    this.rootView = rootView;
    this.email = email;
    this.flEmail = flEmail;
    this.flMobileNumber = flMobileNumber;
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
  public static SwitchEmailMobile2Binding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attach, so the root comes back detached and its layout_
    // attributes get no parent to turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchEmailMobile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_email_mobile2, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs parent to be non-null; the root was
      // inflated against parent, so it already carries layout params matching that parent type.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchEmailMobile2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Seven lookups run in declaration order and stop at the first null; if flEmail were missing,
    // id would hold R.id.flEmail and the later five views would not be checked.
    missingId: {
      id = R.id.email;
      AutoCompleteTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.flEmail;
      FrameLayout flEmail = ViewBindings.findChildViewById(rootView, id);
      if (flEmail == null) {
        break missingId;
      }

      id = R.id.flMobileNumber;
      FrameLayout flMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (flMobileNumber == null) {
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

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SwitchEmailMobile2Binding((LinearLayout) rootView, email, flEmail, flMobileNumber,
          mobileCodeSpinner, mobileNumber, mobileNumberContainer, switchLoginButton);
    }
    // Turns the integer ID back into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
