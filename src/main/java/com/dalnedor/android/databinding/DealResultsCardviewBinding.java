/*
 * Binds the deal_results_cardview layout, whose root is a CardView with no children referenced by
 * id, so the binding carries only that root. inflate builds the tree and passes it to bind, which
 * checks for null and casts. No id lookups happen, so there is no missing-view error path.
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

public final class DealResultsCardviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private DealResultsCardviewBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DealResultsCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealResultsCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the CardView root itself, since attachToRoot is false.
    View root = inflater.inflate(R.layout.deal_results_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealResultsCardviewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null argument into a
    // NullPointerException whose message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException.
    return new DealResultsCardviewBinding((CardView) rootView);
  }
}
