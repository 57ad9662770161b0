/*
 * Gives typed access to the maintenance_mode_item layout, whose LinearLayout root must contain a
 * Button with id retry_maintenance_button. bind resolves that one child and builds the binding, or
 * throws a NullPointerException naming the id when it is absent. Both inflate overloads end in
 * bind.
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

@SuppressWarnings("all")
public final class MaintenanceModeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button retryMaintenanceButton;

  private MaintenanceModeItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button retryMaintenanceButton) {
    this.rootView = rootView;
    this.retryMaintenanceButton = retryMaintenanceButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent, so bind receives this layout's own root.
    View root = inflater.inflate(R.layout.maintenance_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceModeItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    missingId: {
      id = R.id.retry_maintenance_button;
      // Only descendants of rootView are searched, so a root view that itself carries this id does
      // not satisfy the lookup.
      Button retryMaintenanceButton = ViewBindings.findChildViewById(rootView, id);
      if (retryMaintenanceButton == null) {
        break missingId;
      }

      return new MaintenanceModeItemBinding((LinearLayout) rootView, retryMaintenanceButton);
    }
    // Only the one lookup can fail, so the message always names retry_maintenance_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
