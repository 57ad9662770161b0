/*
 * Binds the item_seo_header layout, a LinearLayout holding two AppCompatTextView children. The
 * inflate overloads create the tree and hand it to bind, which finds both text views by id and
 * throws naming the first one it cannot find.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ItemSeoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvHeader;

  /**
   * Private, so only bind constructs instances, after both lookups succeed.
   */
  private ItemSeoHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvCopy,
      @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation does not attach; a supplied parent only contributes layout params, and addView runs
   * afterwards only when attachToParent is true.
   */
  @NonNull
  public static ItemSeoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_seo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run tv_copy then tv_header, so if both are absent the error names tv_copy.
   */
  @NonNull
  public static ItemSeoHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Setting id before the lookup leaves it holding the failing id when the block breaks.
      id = R.id.tv_copy;
      AppCompatTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_header;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root element must be of that type.
      return new ItemSeoHeaderBinding((LinearLayout) rootView, tvCopy, tvHeader);
    }
    // The numeric id is turned into its resource name so the thrown message points at the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
