/*
 * Gives typed access to the mlh_rooms_rates_header layout, whose FrameLayout root holds one
 * LinearLayout, llHeader. Inflating and binding follow one path, and bind fails with a
 * NullPointerException naming llHeader if the layout lacks it.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

@SuppressWarnings("ALL")
public final class MlhRoomsRatesHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llHeader;

  private MlhRoomsRatesHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llHeader) {
    this.rootView = rootView;
    this.llHeader = llHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlhRoomsRatesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlhRoomsRatesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the FrameLayout root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.mlh_rooms_rates_header, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlhRoomsRatesHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new MlhRoomsRatesHeaderBinding((FrameLayout) rootView, llHeader);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
