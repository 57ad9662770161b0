/*
 * Binds the native_webview layout, a CoordinatorLayout root holding a WebView, to typed fields.
 * Either inflate overload inflates the layout and hands it to bind. bind finds the WebView by its
 * native_webview id and returns the binding, or throws with that id's resource name.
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

public final class NativeWebviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final WebView nativeWebview;

  private NativeWebviewBinding(@NonNull CoordinatorLayout rootView, @NonNull WebView nativeWebview) {
    this.rootView = rootView;
    this.nativeWebview = nativeWebview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation. Attachment, when requested, is
   * a separate addView, so parent must be non-null in that case.
   */
  @NonNull
  public static NativeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The field nativeWebview is filled from the id native_webview. A missing WebView is the only
    // way this block is left early.
    missingId: {
      id = R.id.native_webview;
      WebView nativeWebview = ViewBindings.findChildViewById(rootView, id);
      if (nativeWebview == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, as getRoot declares, or this cast fails.
      return new NativeWebviewBinding((CoordinatorLayout) rootView, nativeWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
