/*
 * Gives typed access to the merchant_redeem layout: a ScrollView root holding an EditText with id
 * merchant_code and a Button with id merchant_code_button. inflate builds the tree and delegates
 * to bind. bind looks up both children, the text field first, and builds the holder only if both
 * exist; otherwise it throws with the first missing id.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class MerchantRedeemBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText merchantCode;

  @NonNull
  public final Button merchantCodeButton;

  /**
   * Only bind calls this, after both lookups return non-null.
   */
  private MerchantRedeemBinding(@NonNull ScrollView rootView, @NonNull EditText merchantCode,
      @NonNull Button merchantCodeButton) {
    this.rootView = rootView;
    this.merchantCode = merchantCode;
    this.merchantCodeButton = merchantCodeButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree whose root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the next line adds root to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.merchant_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantRedeemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.merchant_code;
      EditText merchantCode = ViewBindings.findChildViewById(rootView, id);
      if (merchantCode == null) {
        break missingId;
      }

      // Reached only when the EditText was found. If both views are missing, the message names
      // merchant_code, since that check comes first.
      id = R.id.merchant_code_button;
      Button merchantCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (merchantCodeButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new MerchantRedeemBinding((ScrollView) rootView, merchantCode, merchantCodeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
