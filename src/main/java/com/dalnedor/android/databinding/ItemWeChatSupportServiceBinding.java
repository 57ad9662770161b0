/*
 * Holds typed references to a LinearLayout row with two AppCompatTextView children under the ids
 * tv_hours and tv_label. Callers inflate through either overload or pass an existing view to bind.
 * bind resolves both children by id and throws naming the first one missing, so a returned binding
 * always has both views.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ItemWeChatSupportServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvHours;

  @NonNull
  public final AppCompatTextView tvLabel;

  /**
   * Private, so instances come only from bind once both text views are found.
   */
  private ItemWeChatSupportServiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvHours, @NonNull AppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.tvHours = tvHours;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeChatSupportServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params during inflation. The root is attached through
   * addView afterwards, and only when attachToParent is true.
   */
  @NonNull
  public static ItemWeChatSupportServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_we_chat_support_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tv_hours is looked up before tv_label, so when both are absent the message names tv_hours.
   */
  @NonNull
  public static ItemWeChatSupportServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // id is assigned ahead of each lookup so that a break leaves the failing id available to the
      // error path.
      id = R.id.tv_hours;
      AppCompatTextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new ItemWeChatSupportServiceBinding((LinearLayout) rootView, tvHours, tvLabel);
    }
    // getResourceName gives the full name for the failing id, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
