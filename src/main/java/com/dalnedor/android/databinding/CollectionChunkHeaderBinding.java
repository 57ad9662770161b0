/*
 * Binds the collection chunk header layout. bind finds a disclaimer text view, an info view of
 * type TextViewExpandableAnimation and a title text view below a ConstraintLayout root, and the
 * private constructor stores them. inflate loads the layout and hands off to bind, which throws
 * with the name of the first missing id.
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
import com.dalnedor.android.ui.util.TextViewExpandableAnimation;

public final class CollectionChunkHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewDisclaimer;

  /**
   * Typed as TextViewExpandableAnimation, so the view with this id in the layout must be an
   * instance of that class.
   */
  @NonNull
  public final TextViewExpandableAnimation textViewInfo;

  @NonNull
  public final TextView textViewTitle;

  private CollectionChunkHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewDisclaimer, @NonNull TextViewExpandableAnimation textViewInfo,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewDisclaimer = textViewDisclaimer;
    this.textViewInfo = textViewInfo;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionChunkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionChunkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params; attaching happens next when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.collection_chunk_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionChunkHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textViewDisclaimer;
      TextView textViewDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisclaimer == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      // Assigning the generic lookup result to TextViewExpandableAnimation throws
      // ClassCastException if the layout puts a plain TextView under this id.
      TextViewExpandableAnimation textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new CollectionChunkHeaderBinding((ConstraintLayout) rootView, textViewDisclaimer,
          textViewInfo, textViewTitle);
    }
    // Reached only through a break; id names the first absent view, for example textViewTitle when
    // only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
