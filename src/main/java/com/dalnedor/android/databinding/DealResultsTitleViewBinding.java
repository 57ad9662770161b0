/*
 * Maps the deal_results_title_view layout, a ConstraintLayout root with one ImageView and two
 * TextViews, onto final public fields. inflate produces the view tree and calls bind. bind finds
 * imageViewFlag, textViewNoDeals and textViewNumberOfDeals in that order and throws naming the
 * first that is absent, so every field of a returned binding is non-null.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class DealResultsTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewFlag;

  @NonNull
  public final TextView textViewNoDeals;

  @NonNull
  public final TextView textViewNumberOfDeals;

  private DealResultsTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewFlag, @NonNull TextView textViewNoDeals,
      @NonNull TextView textViewNumberOfDeals) {
    this.rootView = rootView;
    this.imageViewFlag = imageViewFlag;
    this.textViewNoDeals = textViewNoDeals;
    this.textViewNumberOfDeals = textViewNumberOfDeals;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealResultsTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealResultsTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the ConstraintLayout root, not parent, comes back for bind to
    // cast.
    View root = inflater.inflate(R.layout.deal_results_title_view, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealResultsTitleViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Looked up first; if the flag and either text view are both missing, only imageViewFlag is
      // named in the exception.
      id = R.id.imageViewFlag;
      ImageView imageViewFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlag == null) {
        break missingId;
      }

      // Both text views are required, so a layout that omits either one makes bind throw rather
      // than return a binding with a null field.
      id = R.id.textViewNoDeals;
      TextView textViewNoDeals = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoDeals == null) {
        break missingId;
      }

      id = R.id.textViewNumberOfDeals;
      TextView textViewNumberOfDeals = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumberOfDeals == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the ConstraintLayout cast throws
      // ClassCastException for a root of another type.
      return new DealResultsTitleViewBinding((ConstraintLayout) rootView, imageViewFlag,
          textViewNoDeals, textViewNumberOfDeals);
    }
    // id holds the resource id of the lookup that returned null, converted here to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
