/*
 * Binds the inbox messages screen: a ConstraintLayout root with a FrameLayout container and an
 * included toolbar. bind finds the container first, then the include's root view, which it wraps
 * through BasicToolbarBinding.bind. It then stores that nested binding rather than the raw view,
 * so callers reach toolbar children through includeToolbar.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class InboxMessagesActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BasicToolbarBinding includeToolbar;

  private InboxMessagesActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull BasicToolbarBinding includeToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.includeToolbar = includeToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxMessagesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxMessagesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout's root and not the parent. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.inbox_messages_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxMessagesActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Fetched as a plain View because only its presence is checked here. Its typed children are
      // resolved by the nested binding.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only after the null check above has passed, so BasicToolbarBinding.bind is never
      // handed a null view from this path.
      BasicToolbarBinding binding_includeToolbar = BasicToolbarBinding.bind(includeToolbar);

      return new InboxMessagesActivityBinding((ConstraintLayout) rootView, container,
          binding_includeToolbar);
    }
    // Reports whichever of container or includeToolbar was being looked up when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
