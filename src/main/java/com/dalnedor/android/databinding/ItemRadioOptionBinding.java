/*
 * Binds the item_radio_option layout, a LinearLayout row holding a radio button and an edit text.
 * Callers inflate through either overload or pass an existing view to bind. bind looks up both
 * children by id and throws with the first missing id if either is absent.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ItemRadioOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDetails;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Private, so an instance always carries both children, already found by bind.
   */
  private ItemRadioOptionBinding(@NonNull LinearLayout rootView, @NonNull EditText etDetails,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.etDetails = etDetails;
    this.radioButton = radioButton;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, only provides layout params while inflating. addView attaches the root
   * afterwards, and only when attachToParent is true.
   */
  @NonNull
  public static ItemRadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_radio_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets a failed lookup skip construction and reach the error path with id
   * still set.
   */
  @NonNull
  public static ItemRadioOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // etDetails is checked before radioButton, so when both are absent the message names
      // etDetails.
      id = R.id.etDetails;
      EditText etDetails = ViewBindings.findChildViewById(rootView, id);
      if (etDetails == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ItemRadioOptionBinding((LinearLayout) rootView, etDetails, radioButton);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
