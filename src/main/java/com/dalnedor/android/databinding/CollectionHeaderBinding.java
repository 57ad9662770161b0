/*
 * Binds the collection header layout, a LinearLayout root that holds a disclaimer text view and an
 * expandable info view. inflate loads the layout and calls bind, which looks up both views below
 * the root and either wraps them or throws naming the first missing id.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.TextViewExpandableAnimation;

public final class CollectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDisclaimer;

  /**
   * Same TextViewExpandableAnimation type as the chunk header's info view, so both layouts must
   * use that class for this id.
   */
  @NonNull
  public final TextViewExpandableAnimation textViewInfo;

  private CollectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDisclaimer, @NonNull TextViewExpandableAnimation textViewInfo) {
    this.rootView = rootView;
    this.textViewDisclaimer = textViewDisclaimer;
    this.textViewInfo = textViewInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the explicit addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.collection_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The disclaimer is checked before the info view, so when both are missing the message names
      // textViewDisclaimer.
      id = R.id.textViewDisclaimer;
      TextView textViewDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisclaimer == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextViewExpandableAnimation textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new CollectionHeaderBinding((LinearLayout) rootView, textViewDisclaimer, textViewInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
