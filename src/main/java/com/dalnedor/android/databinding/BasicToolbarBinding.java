/*
 * Gives typed access to the basic_toolbar layout, whose root is an AppBarLayout holding a
 * centered-title toolbar. Both inflate overloads end in bind, which requires the toolbar child
 * before it builds the holder. The holder's fields never change after that.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.actionbar.CenteredTitleToolbar;

public final class BasicToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of searching for an ID. So
   * getRoot() and appbar always return the same view, and a root that is not an AppBarLayout fails
   * with ClassCastException.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CenteredTitleToolbar toolbar;

  private BasicToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CenteredTitleToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent without adding the view. Attaching is done by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.basic_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicToolbarBinding bind(@NonNull View rootView) {
    AppBarLayout appbar = (AppBarLayout) rootView;

    int id;
    missingId: {
      id = R.id.toolbar;
      // ViewBindings.findChildViewById searches below the root, not the root itself. Assigning the
      // result to CenteredTitleToolbar casts it, so a different view class under this ID throws
      // ClassCastException.
      CenteredTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BasicToolbarBinding((AppBarLayout) rootView, appbar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
