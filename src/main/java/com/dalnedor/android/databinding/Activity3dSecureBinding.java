/*
 * View binding for the activity_3d_secure layout, which exposes its CoordinatorLayout root and the
 * WebView with id web3DSecure. Both inflate overloads end in bind, which looks up the WebView and
 * throws a NullPointerException naming the missing resource if it is absent.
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

public final class Activity3dSecureBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final WebView web3DSecure;

  private Activity3dSecureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WebView web3DSecure) {
    this.rootView = rootView;
    this.web3DSecure = web3DSecure;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity3dSecureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root in the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity3dSecureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached and then added by hand. A non-null parent still
    // supplies the layout params, and attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_3d_secure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity3dSecureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labelled block skips the return and reaches the error path, where id
    // still holds the resource that was not found.
    missingId: {
      id = R.id.web3DSecure;
      WebView web3DSecure = ViewBindings.findChildViewById(rootView, id);
      if (web3DSecure == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a CoordinatorLayout; any other root type throws a
      // ClassCastException.
      return new Activity3dSecureBinding((CoordinatorLayout) rootView, web3DSecure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
