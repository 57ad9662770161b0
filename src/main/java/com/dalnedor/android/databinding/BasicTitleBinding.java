/*
 * Binds R.layout.basic_title, a layout made of one TextView. bind performs no child lookups, and
 * listHeader is the same object as the root that getRoot returns.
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

public final class BasicTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView listHeader;

  private BasicTitleBinding(@NonNull TextView rootView, @NonNull TextView listHeader) {
    this.rootView = rootView;
    this.listHeader = listHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches separately, so bind receives the TextView itself.
    View root = inflater.inflate(R.layout.basic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicTitleBinding bind(@NonNull View rootView) {
    // Explicit null guard, since no lookup exists here to report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; any other type fails with ClassCastException.
    TextView listHeader = (TextView) rootView;

    return new BasicTitleBinding((TextView) rootView, listHeader);
  }
}
