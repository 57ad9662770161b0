/*
 * Wraps the related_deals layout, a ConstraintLayout root holding one required LinearLayout
 * container, and exposes that container as a public field. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks the child up and either builds the binding or
 * throws if the child is absent.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class RelatedDealsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llRelatedDealContainer;

  /**
   * Private, so instances come only from bind, which has already checked that the child view is
   * non-null.
   */
  private RelatedDealsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llRelatedDealContainer) {
    this.rootView = rootView;
    this.llRelatedDealContainer = llRelatedDealContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedDealsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent, which
    // is what bind needs; attaching, when asked for, is done just below.
    View root = inflater.inflate(R.layout.related_deals, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedDealsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the id that was
    // not found, which the code after the block names in the exception.
    missingId: {
      id = R.id.llRelatedDealContainer;
      LinearLayout llRelatedDealContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRelatedDealContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new RelatedDealsBinding((ConstraintLayout) rootView, llRelatedDealContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
