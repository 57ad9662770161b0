/*
 * Binds a home-screen container layout whose RelativeLayout root holds a single RecyclerView.
 * inflate creates the tree, attaches it only on request, and passes the root to bind. bind finds
 * the RecyclerView or throws naming its ID.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ItemContainerHomeScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contentHolder;

  private ItemContainerHomeScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contentHolder) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContainerHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContainerHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The root is returned unattached so bind receives the
    // container root.
    View root = inflater.inflate(R.layout.item_container_home_screen, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContainerHomeScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so any failure message names content_holder.
      id = R.id.content_holder;
      RecyclerView contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout.
      return new ItemContainerHomeScreenBinding((RelativeLayout) rootView, contentHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
