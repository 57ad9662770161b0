/*
 * Wraps the layout that has a ScrollView root and gives direct access to the single LinearLayout
 * placeholder inside it. The inflate overloads inflate the resource and delegate to bind, which
 * also accepts an existing view. bind either returns a holder containing the placeholder or
 * throws, naming the placeholder's id.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class FragmentWhatBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout placeholderCategoriesFragments;

  private FragmentWhatBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout placeholderCategoriesFragments) {
    this.rootView = rootView;
    this.placeholderCategoriesFragments = placeholderCategoriesFragments;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching afterwards with
    // addView keeps the returned root as the ScrollView.
    View root = inflater.inflate(R.layout.fragment_what, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.placeholder_categories_fragments;
      LinearLayout placeholderCategoriesFragments = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCategoriesFragments == null) {
        break missingId;
      }

      // Only one child is checked, so the break can only be taken for
      // placeholder_categories_fragments, and the thrown message always names that id.
      return new FragmentWhatBinding((ScrollView) rootView, placeholderCategoriesFragments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
