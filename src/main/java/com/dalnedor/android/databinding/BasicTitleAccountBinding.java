/*
 * Binds R.layout.basic_title_account, whose root is itself a single TextView. No child lookup
 * happens in bind, and pageHeader refers to the same object as the root, so both accessors reach
 * one view.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnedor.android.R;

public final class BasicTitleAccountBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView pageHeader;

  private BasicTitleAccountBinding(@NonNull TextView rootView, @NonNull TextView pageHeader) {
    this.rootView = rootView;
    this.pageHeader = pageHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicTitleAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicTitleAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then attaches on request, so bind gets the TextView and not the parent.
    View root = inflater.inflate(R.layout.basic_title_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicTitleAccountBinding bind(@NonNull View rootView) {
    // With no id lookup to fail, this explicit check is the only guard; a null root throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is anything other than a TextView.
    TextView pageHeader = (TextView) rootView;

    return new BasicTitleAccountBinding((TextView) rootView, pageHeader);
  }
}
