/*
 * Gives typed access to the views of the login_mobile_number_verification layout, whose root is a
 * CoordinatorLayout. inflate builds the view tree and passes it to bind, which finds five child
 * views by id in turn. bind throws a NullPointerException naming the first view that is absent; if
 * all are present, it constructs the binding around them.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

@SuppressWarnings("all")
public final class LoginMobileNumberVerificationBinding implements ViewBinding {
  /**
   * This CoordinatorLayout, not forgotPasswordRoot, is what getRoot returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnRunSMSCode;

  @NonNull
  public final Button btnSendSMSCode;

  @NonNull
  public final EditText edtSMSCode;

  /**
   * Despite its name, this RelativeLayout is looked up as a child of the root, so it is never the
   * view passed to bind.
   */
  @NonNull
  public final RelativeLayout forgotPasswordRoot;

  @NonNull
  public final LinearLayout llMobileCode;

  private LoginMobileNumberVerificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnRunSMSCode, @NonNull Button btnSendSMSCode, @NonNull EditText edtSMSCode,
      @NonNull RelativeLayout forgotPasswordRoot, @NonNull LinearLayout llMobileCode) {
    this.rootView = rootView;
    this.btnRunSMSCode = btnRunSMSCode;
    this.btnSendSMSCode = btnSendSMSCode;
    this.edtSMSCode = edtSMSCode;
    this.forgotPasswordRoot = forgotPasswordRoot;
    this.llMobileCode = llMobileCode;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMobileNumberVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMobileNumberVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root instead of parent; attaching is done
    // separately below when requested.
    View root = inflater.inflate(R.layout.login_mobile_number_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMobileNumberVerificationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // Each failed lookup breaks out of this block to the throw after it; falling through to the
    // return means all five views were found.
    missingId: {
      id = R.id.btnRunSMSCode;
      Button btnRunSMSCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRunSMSCode == null) {
        break missingId;
      }

      id = R.id.btnSendSMSCode;
      Button btnSendSMSCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSMSCode == null) {
        break missingId;
      }

      id = R.id.edtSMSCode;
      EditText edtSMSCode = ViewBindings.findChildViewById(rootView, id);
      if (edtSMSCode == null) {
        break missingId;
      }

      id = R.id.forgot_password_root;
      RelativeLayout forgotPasswordRoot = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordRoot == null) {
        break missingId;
      }

      id = R.id.llMobileCode;
      LinearLayout llMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (llMobileCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a CoordinatorLayout.
      return new LoginMobileNumberVerificationBinding((CoordinatorLayout) rootView, btnRunSMSCode,
          btnSendSMSCode, edtSMSCode, forgotPasswordRoot, llMobileCode);
    }
    // For example, if btnRunSMSCode and btnSendSMSCode are found but edtSMSCode is not, id is
    // R.id.edtSMSCode and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
