/*
 * Binds the layout_textview_expand_animation2 layout: a LinearLayout root holding an HtmlTextView
 * for the body, a hint TextView, and a toggle ImageView inside a RelativeLayout. inflate builds
 * the tree, and bind fetches the four children by id, from the toggle image to the hint, then
 * throws NullPointerException naming the first one absent. It uses the same ids and types as
 * LayoutTextviewExpandAnimationBinding but inflates a different layout resource. Each layout must
 * keep these four ids and types for its binding to succeed.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class LayoutTextviewExpandAnimation2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpandTextViewAnimationToggle;

  @NonNull
  public final RelativeLayout rlExpandTextViewAnimationToggleLayout;

  /**
   * Typed as HtmlTextView from the htmltextview library, so the layout must declare that class for
   * this id and not a plain TextView.
   */
  @NonNull
  public final HtmlTextView tvExpandTextViewAnimation;

  @NonNull
  public final TextView tvExpandTextViewAnimationHint;

  private LayoutTextviewExpandAnimation2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExpandTextViewAnimationToggle,
      @NonNull RelativeLayout rlExpandTextViewAnimationToggleLayout,
      @NonNull HtmlTextView tvExpandTextViewAnimation,
      @NonNull TextView tvExpandTextViewAnimationHint) {
    this.rootView = rootView;
    this.ivExpandTextViewAnimationToggle = ivExpandTextViewAnimationToggle;
    this.rlExpandTextViewAnimationToggleLayout = rlExpandTextViewAnimationToggleLayout;
    this.tvExpandTextViewAnimation = tvExpandTextViewAnimation;
    this.tvExpandTextViewAnimationHint = tvExpandTextViewAnimationHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextviewExpandAnimation2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextviewExpandAnimation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false and adding the view manually
    // makes the inflater return this layout's root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.layout_textview_expand_animation2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextviewExpandAnimation2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Order matters only for which id is reported: if the toggle image and the hint are both
    // absent, the message names iv_expand_text_view_animation_toggle.
    missingId: {
      id = R.id.iv_expand_text_view_animation_toggle;
      ImageView ivExpandTextViewAnimationToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandTextViewAnimationToggle == null) {
        break missingId;
      }

      id = R.id.rl_expand_text_view_animation_toggle_layout;
      RelativeLayout rlExpandTextViewAnimationToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandTextViewAnimationToggleLayout == null) {
        break missingId;
      }

      id = R.id.tv_expand_text_view_animation;
      // The generic lookup casts on assignment, so a plain TextView with this id throws
      // ClassCastException instead of reaching the missing-view path.
      HtmlTextView tvExpandTextViewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandTextViewAnimation == null) {
        break missingId;
      }

      id = R.id.tv_expand_text_view_animation_hint;
      TextView tvExpandTextViewAnimationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandTextViewAnimationHint == null) {
        break missingId;
      }

      // The root is cast last, after all four children are found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new LayoutTextviewExpandAnimation2Binding((LinearLayout) rootView,
          ivExpandTextViewAnimationToggle, rlExpandTextViewAnimationToggleLayout,
          tvExpandTextViewAnimation, tvExpandTextViewAnimationHint);
    }
    // Converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
