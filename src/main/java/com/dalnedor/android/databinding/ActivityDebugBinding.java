/*
 * Binds the activity_debug layout, whose root is a ScrollView holding one required TextView
 * exposed as tvDebug. inflate creates the tree and hands its root to bind, which throws a
 * NullPointerException naming tv_debug if that child is absent.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvDebug;

  private ActivityDebugBinding(@NonNull ScrollView rootView, @NonNull TextView tvDebug) {
    this.rootView = rootView;
    this.tvDebug = tvDebug;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params; attaching happens below, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Here id is set only on the failure path, which satisfies Java's definite assignment
      // because breaking out is the only way past the block without returning.
      TextView tvDebug = ViewBindings.findChildViewById(rootView, R.id.tv_debug);
      if (tvDebug == null) {
        id = R.id.tv_debug;
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new ActivityDebugBinding((ScrollView) rootView, tvDebug);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
