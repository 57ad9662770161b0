/*
 * Wraps the secure_bar layout, whose root is itself a single TextView, so no child lookup is
 * needed. Both inflate overloads end in bind, which casts the root and stores it twice, once as
 * the root and once as the secureBar field.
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

public final class SecureBarBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView secureBar;

  private SecureBarBinding(@NonNull TextView rootView, @NonNull TextView secureBar) {
    this.rootView = rootView;
    this.secureBar = secureBar;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SecureBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecureBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secure_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecureBarBinding bind(@NonNull View rootView) {
    // Explicit check because the annotation alone does not stop a null from reaching the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // secureBar and rootView refer to the same object; the cast throws a ClassCastException if the
    // root is not a TextView.
    TextView secureBar = (TextView) rootView;
    return new SecureBarBinding((TextView) rootView, secureBar);
  }
}
