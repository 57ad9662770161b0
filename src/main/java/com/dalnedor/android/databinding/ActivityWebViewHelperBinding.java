/*
 * Binds R.layout.activity_web_view_helper: a ConstraintLayout root holding a WebView and an
 * included toolbar. The toolbar is wrapped through BasicToolbarBinding, so callers reach its
 * children through a nested binding object rather than through a raw view.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ActivityWebViewHelperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding object, not the view found under the toolbarContainer id.
   */
  @NonNull
  public final BasicToolbarBinding toolbarContainer;

  @NonNull
  public final WebView wvHolder;

  private ActivityWebViewHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull BasicToolbarBinding toolbarContainer, @NonNull WebView wvHolder) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.wvHolder = wvHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then attaches on request below, so bind works on the layout root.
    View root = inflater.inflate(R.layout.activity_web_view_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewHelperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.toolbarContainer;
      // Looked up as a plain View because it is only handed on to BasicToolbarBinding.bind.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Runs before wvHolder is looked up; any exception thrown inside it propagates straight out
      // of bind instead of through the missing-id message below.
      BasicToolbarBinding binding_toolbarContainer = BasicToolbarBinding.bind(toolbarContainer);

      id = R.id.wvHolder;
      WebView wvHolder = ViewBindings.findChildViewById(rootView, id);
      if (wvHolder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityWebViewHelperBinding((ConstraintLayout) rootView,
          binding_toolbarContainer, wvHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
