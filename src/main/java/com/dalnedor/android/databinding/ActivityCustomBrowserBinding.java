/*
 * Binds the activity_custom_browser layout to its one WebView: inflate builds the tree from that
 * layout and bind looks up the WebView by ID, throwing with its resource name if it is absent.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ActivityCustomBrowserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final WebView wwCustomUrlLoader;

  /**
   * Reached only from bind once the WebView was found, so neither field is ever null.
   */
  private ActivityCustomBrowserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WebView wwCustomUrlLoader) {
    this.rootView = rootView;
    this.wwCustomUrlLoader = wwCustomUrlLoader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the result; attaching is done by hand, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_custom_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomBrowserBinding bind(@NonNull View rootView) {
    // The lookup records its ID first so a missing view can be reported by name.
    int id;
    // With a single lookup, the block only separates success from the exception below; id is set
    // before the break so the message can name it.
    missingId: {
      id = R.id.wwCustomUrlLoader;
      WebView wwCustomUrlLoader = ViewBindings.findChildViewById(rootView, id);
      if (wwCustomUrlLoader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout.
      return new ActivityCustomBrowserBinding((CoordinatorLayout) rootView, wwCustomUrlLoader);
    }
    // Resolves the ID to a name of the form package:id/wwCustomUrlLoader, so the message shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
