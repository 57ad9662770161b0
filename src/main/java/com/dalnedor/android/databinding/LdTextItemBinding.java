/*
 * Binds the ld_text_item layout, a LinearLayout root with a left image, a left text and a main
 * text, to public final fields. inflate creates the views, and bind checks img_left, txt_left and
 * txt_text in that order, returning a binding only when all three are found.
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

public final class LdTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final TextView txtLeft;

  @NonNull
  public final TextView txtText;

  private LdTextItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLeft,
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
  public static LdTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root is returned for bind. addView then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ld_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdTextItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // id is set before each search, so when img_left is present and txt_left is missing, the
    // exception names txt_left even if txt_text is missing too.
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

      // The root is cast only after all three children are found, so a missing child is reported
      // before a wrong root type.
      return new LdTextItemBinding((LinearLayout) rootView, imgLeft, txtLeft, txtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message includes the resource name of the failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
