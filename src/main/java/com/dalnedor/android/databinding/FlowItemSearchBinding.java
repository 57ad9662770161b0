/*
 * Binds the flow_item_search layout, a FrameLayout root holding a single TextView. inflate passes
 * the inflated root to bind, which finds txtDealTypeName beneath the root or throws with that ID's
 * resource name.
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

public final class FlowItemSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view this binding looks up.
   */
  @NonNull
  public final TextView txtDealTypeName;

  private FlowItemSearchBinding(@NonNull FrameLayout rootView, @NonNull TextView txtDealTypeName) {
    this.rootView = rootView;
    this.txtDealTypeName = txtDealTypeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the FrameLayout itself comes back, not the parent.
    View root = inflater.inflate(R.layout.flow_item_search, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowItemSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txtDealTypeName;
      // The search covers only descendants, so the root cannot stand in for this view even if it
      // carried the same ID.
      TextView txtDealTypeName = ViewBindings.findChildViewById(rootView, id);
      if (txtDealTypeName == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new FlowItemSearchBinding((FrameLayout) rootView, txtDealTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
