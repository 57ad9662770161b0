/*
 * Gives typed access to the bottom_box_finddeal layout: a LinearLayout root with one required
 * button, btnSearchHotel. Both inflate overloads hand the root to bind, which builds the holder or
 * throws naming the missing ID.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class BottomBoxFinddealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchHotel;

  private BottomBoxFinddealBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearchHotel) {
    this.rootView = rootView;
    this.btnSearchHotel = btnSearchHotel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBoxFinddealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBoxFinddealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is done by hand, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_box_finddeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBoxFinddealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSearchHotel;
      // The search covers views below the root, so a button that is itself the root would not be
      // found.
      Button btnSearchHotel = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchHotel == null) {
        break missingId;
      }

      // The root is cast only after the button is found. A root that is not a LinearLayout gives
      // ClassCastException rather than the missing-ID error.
      return new BottomBoxFinddealBinding((LinearLayout) rootView, btnSearchHotel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
