/*
 * Binds the terms_conds layout, whose CoordinatorLayout root holds a single required WebView
 * exposed as termsAndConditions. inflate builds the tree and passes it to bind, which fails with a
 * NullPointerException naming the ID if that WebView is absent.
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

public final class TermsCondsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final WebView termsAndConditions;

  private TermsCondsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WebView termsAndConditions) {
    this.rootView = rootView;
    this.termsAndConditions = termsAndConditions;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsCondsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsCondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.terms_conds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsCondsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // With only one lookup, id can only be R.id.terms_and_conditions when the break is taken.
    missingId: {
      id = R.id.terms_and_conditions;
      WebView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast.
      return new TermsCondsBinding((CoordinatorLayout) rootView, termsAndConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
