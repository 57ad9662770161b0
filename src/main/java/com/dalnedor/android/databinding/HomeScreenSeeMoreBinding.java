/*
 * Binds the home_screen_see_more layout, a ConstraintLayout root with one TextView. It is nested
 * inside the type 2, type 3 and default card bindings, which call bind on their tvSeeMoreLayout
 * child. bind throws with the view's resource name if the text view is absent.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class HomeScreenSeeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSeeMore;

  private HomeScreenSeeMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_screen_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenSeeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvSeeMore;
      // The TextView must be a descendant of rootView with id tvSeeMore; another view type under
      // that id fails the assignment cast.
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      // When nested, the root passed in is the card's tvSeeMoreLayout child, which must itself be
      // a ConstraintLayout or this cast throws.
      return new HomeScreenSeeMoreBinding((ConstraintLayout) rootView, tvSeeMore);
    }
    // With one lookup, id can only be R.id.tvSeeMore here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
