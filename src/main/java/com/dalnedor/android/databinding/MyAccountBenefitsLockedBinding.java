/*
 * Binds the my_account_benefits_locked layout, a LinearLayout root with a benefit icon ImageView
 * and a title TextView, to typed fields. The inflate overloads funnel into bind. bind fetches both
 * children by id and returns the binding, or throws with the name of the id it missed. Unlike the
 * item layout, this binding has no arrow view.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class MyAccountBenefitsLockedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBenefitIcon;

  @NonNull
  public final TextView tvBenefitTitle;

  private MyAccountBenefitsLockedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBenefitIcon, @NonNull TextView tvBenefitTitle) {
    this.rootView = rootView;
    this.ivBenefitIcon = ivBenefitIcon;
    this.tvBenefitTitle = tvBenefitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountBenefitsLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation. Attaching is a separate
   * addView call, so attachToParent true with a null parent cannot work.
   */
  @NonNull
  public static MyAccountBenefitsLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_account_benefits_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountBenefitsLockedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The icon is looked up before the title. If the icon is missing, the title is not looked up
    // at all and id still names the icon when the exception message is built.
    missingId: {
      id = R.id.ivBenefitIcon;
      ImageView ivBenefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitIcon == null) {
        break missingId;
      }

      id = R.id.tvBenefitTitle;
      TextView tvBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitTitle == null) {
        break missingId;
      }

      return new MyAccountBenefitsLockedBinding((LinearLayout) rootView, ivBenefitIcon,
          tvBenefitTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
