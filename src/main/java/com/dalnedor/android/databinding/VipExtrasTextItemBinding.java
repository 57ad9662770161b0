/*
 * Binds the vip_extras_text_item layout, whose root is a LinearLayout, to typed references for one
 * ImageView and two TextViews. Both inflate overloads end in bind. bind also accepts a root that
 * was inflated elsewhere. It resolves every child before building the object, so a returned
 * binding never holds a null field. A missing child instead ends in a NullPointerException naming
 * its resource ID.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class VipExtrasTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final TextView txtLeft;

  @NonNull
  public final TextView txtText;

  private VipExtrasTextItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLeft,
      @NonNull TextView txtLeft, @NonNull TextView txtText) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.txtLeft = txtLeft;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipExtrasTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipExtrasTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, and
    // bind needs that root; parent still supplies layout params, and attaching happens afterwards
    // by hand. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.vip_extras_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipExtrasTextItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.txt_left;
      TextView txtLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtLeft == null) {
        break missingId;
      }

      id = R.id.txt_text;
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type passed to bind fails
      // here with a ClassCastException, after all three lookups have already succeeded.
      return new VipExtrasTextItemBinding((LinearLayout) rootView, imgLeft, txtLeft, txtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
