/*
 * Wraps the top-20 header layout, exposing a badge ImageView and two TextViews for date and title
 * under a ConstraintLayout root. Both inflate overloads produce the view tree and call bind. bind
 * resolves the badge, date and title ids in that order, then returns the holder. If any lookup
 * returns null, it throws a NullPointerException naming that id.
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

public final class HeaderTop20Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewTop20Badge;

  @NonNull
  public final TextView textViewTop20Date;

  @NonNull
  public final TextView textViewTop20Title;

  private HeaderTop20Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewTop20Badge, @NonNull TextView textViewTop20Date,
      @NonNull TextView textViewTop20Title) {
    this.rootView = rootView;
    this.imageViewTop20Badge = imageViewTop20Badge;
    this.textViewTop20Date = textViewTop20Date;
    this.textViewTop20Title = textViewTop20Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTop20Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container for layout parameters, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTop20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_top20, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTop20Binding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups stop at the first absent child. For example, if the date and title are both
      // missing, only textViewTop20Date appears in the message.
      id = R.id.imageViewTop20Badge;
      ImageView imageViewTop20Badge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTop20Badge == null) {
        break missingId;
      }

      id = R.id.textViewTop20Date;
      TextView textViewTop20Date = ViewBindings.findChildViewById(rootView, id);
      if (textViewTop20Date == null) {
        break missingId;
      }

      id = R.id.textViewTop20Title;
      TextView textViewTop20Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewTop20Title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new HeaderTop20Binding((ConstraintLayout) rootView, imageViewTop20Badge,
          textViewTop20Date, textViewTop20Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
