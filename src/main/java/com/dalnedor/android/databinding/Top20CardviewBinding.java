/*
 * Binds the top20_cardview layout, exposing no child views, only its CardView root. inflate
 * creates the tree and bind wraps it after a null check and a cast.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalnedor.android.R;

public final class Top20CardviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private Top20CardviewBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Top20CardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Top20CardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top20_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Top20CardviewBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null root, giving a
    // NullPointerException named rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Top20CardviewBinding((CardView) rootView);
  }
}
