/*
 * Binds the collection chunk layout, whose FrameLayout root has no child views kept, so bind only
 * wraps the root and getRoot returns it.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnedor.android.R;

public final class CollectionChunkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CollectionChunkBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionChunkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionChunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collection_chunk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionChunkBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, and a null would pass the cast and be
    // stored, so null is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view is not a FrameLayout.
    return new CollectionChunkBinding((FrameLayout) rootView);
  }
}
