/*
 * Binds the item_horizontal_container_home_screen layout, whose RelativeLayout root holds a single
 * RecyclerView. Either inflate overload creates the tree and passes it to bind, which finds the
 * list by id or throws naming that id.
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

public final class ItemHorizontalContainerHomeScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contentHolder;

  /**
   * Private, so only bind creates instances, after the RecyclerView lookup succeeds.
   */
  private ItemHorizontalContainerHomeScreenBinding(@NonNull RelativeLayout rootView,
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
  public static ItemHorizontalContainerHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The root is attached with addView
   * afterwards, and only when attachToParent is true.
   */
  @NonNull
  public static ItemHorizontalContainerHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_horizontal_container_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalContainerHomeScreenBinding bind(@NonNull View rootView) {
    // With a single lookup, the labeled block still gives the same exit path as larger bindings: a
    // break lands on the error code with id already set.
    int id;
    missingId: {
      id = R.id.content_holder;
      RecyclerView contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ItemHorizontalContainerHomeScreenBinding((RelativeLayout) rootView, contentHolder);
    }
    // Turns the numeric id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
