/*
 * Binds the forgot_password layout: a LinearLayout root with a Button, a RelativeLayout and the
 * app's CenteredTitleToolbar below it. inflate passes the inflated root to bind. bind finds
 * forgot_password_button, forgot_password_root and toolbar in that order and throws naming the
 * first one missing. The binding is built only when all three are present.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.actionbar.CenteredTitleToolbar;

public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button forgotPasswordButton;

  /**
   * Found by search below the root, so it is a different view from the LinearLayout rootView.
   */
  @NonNull
  public final RelativeLayout forgotPasswordRoot;

  /**
   * Must be a CenteredTitleToolbar in the layout; bind's typed lookup assumes that type.
   */
  @NonNull
  public final CenteredTitleToolbar toolbar;

  private ForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button forgotPasswordButton, @NonNull RelativeLayout forgotPasswordRoot,
      @NonNull CenteredTitleToolbar toolbar) {
    this.rootView = rootView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.forgotPasswordRoot = forgotPasswordRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the LinearLayout root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.forgot_password, parent, false);
    // True here requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      // Despite its name this ID is a child; findChildViewById would not match it on the root
      // view.
      id = R.id.forgot_password_root;
      RelativeLayout forgotPasswordRoot = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordRoot == null) {
        break missingId;
      }

      // Reached only after the button and the container are found, so a missing toolbar is the
      // last failure reported.
      id = R.id.toolbar;
      CenteredTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ForgotPasswordBinding((LinearLayout) rootView, forgotPasswordButton,
          forgotPasswordRoot, toolbar);
    }
    // Resolves the missing numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
