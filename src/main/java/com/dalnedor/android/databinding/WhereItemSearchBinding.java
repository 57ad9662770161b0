/*
 * Binds the where_item_search layout, a FrameLayout root with one required TextView,
 * txtDealTypeName. inflate creates the view tree and hands it to bind. bind looks the TextView up
 * by ID and either returns the binding or throws, naming the missing ID.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class WhereItemSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtDealTypeName;

  private WhereItemSearchBinding(@NonNull FrameLayout rootView, @NonNull TextView txtDealTypeName) {
    this.rootView = rootView;
    this.txtDealTypeName = txtDealTypeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhereItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhereItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.where_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhereItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set only once, so the error path below can only ever report txtDealTypeName.
    missingId: {
      id = R.id.txtDealTypeName;
      TextView txtDealTypeName = ViewBindings.findChildViewById(rootView, id);
      if (txtDealTypeName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout.
      return new WhereItemSearchBinding((FrameLayout) rootView, txtDealTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
