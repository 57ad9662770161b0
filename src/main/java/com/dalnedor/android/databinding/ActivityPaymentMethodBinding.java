/*
 * Binds the activity_payment_method layout, a CoordinatorLayout root holding a Button and a
 * RecyclerView under the ids addNewCardButton and creditCardsRecyclerView. inflate creates the
 * tree and passes its root to bind. bind looks up the button before the RecyclerView and builds
 * the binding only when both exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ActivityPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button addNewCardButton;

  @NonNull
  public final RecyclerView creditCardsRecyclerView;

  private ActivityPaymentMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button addNewCardButton, @NonNull RecyclerView creditCardsRecyclerView) {
    this.rootView = rootView;
    this.addNewCardButton = addNewCardButton;
    this.creditCardsRecyclerView = creditCardsRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the root is attached in the next step when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so the failure path below knows which view was missing; if
      // both are absent, only addNewCardButton is reported.
      id = R.id.addNewCardButton;
      Button addNewCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewCardButton == null) {
        break missingId;
      }

      id = R.id.creditCardsRecyclerView;
      RecyclerView creditCardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardsRecyclerView == null) {
        break missingId;
      }

      // A ClassCastException results if the root is not a CoordinatorLayout.
      return new ActivityPaymentMethodBinding((CoordinatorLayout) rootView, addNewCardButton,
          creditCardsRecyclerView);
    }
    // Converts the numeric id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
