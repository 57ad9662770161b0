/*
 * Binds the related_deals_container layout, a ConstraintLayout root holding a RecyclerView and a
 * title TextView, both exposed as public final fields. Inflation always ends in bind, which looks
 * up the two children in a fixed order and throws on the first one missing. A returned binding
 * therefore never holds a null view.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class RelatedDealsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentHolder;

  @NonNull
  public final TextView textViewTitle;

  private RelatedDealsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentHolder, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedDealsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedDealsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs; a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.related_deals_container, parent, false);
    // Attaching with a null parent would fail, so a true flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedDealsContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order. For example, if content_holder is found but textViewTitle is not, id
    // is left at R.id.textViewTitle and the message ends with that id's resource name.
    missingId: {
      id = R.id.content_holder;
      RecyclerView contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RelatedDealsContainerBinding((ConstraintLayout) rootView, contentHolder,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
