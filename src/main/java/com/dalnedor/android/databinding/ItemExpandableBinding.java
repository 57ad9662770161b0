/*
 * Wraps the item_expandable layout: a RelativeLayout root holding a header, an indicator image, an
 * HtmlTextView body and a plain extended-content text view. The inflate overloads create the tree
 * and defer to bind, which resolves the four children by id and fails with the name of the first
 * one missing.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ItemExpandableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExpandableIndicator;

  @NonNull
  public final HtmlTextView tvContent;

  @NonNull
  public final TextView tvExtendedContent;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private ItemExpandableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExpandableIndicator, @NonNull HtmlTextView tvContent,
      @NonNull TextView tvExtendedContent, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.ivExpandableIndicator = ivExpandableIndicator;
    this.tvContent = tvContent;
    this.tvExtendedContent = tvExtendedContent;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the parent, if any, only supplies layout params, and
   * addView runs afterwards only when attachToParent is true.
   */
  @NonNull
  public static ItemExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order indicator, content, extended content, header. If both
   * tv_content and tv_header are missing, the message names tv_content.
   */
  @NonNull
  public static ItemExpandableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.iv_expandable_indicator;
      ImageView ivExpandableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandableIndicator == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // Typed as HtmlTextView, so a plain TextView under tv_content would fail with a
      // ClassCastException instead of reaching the missing-view path.
      HtmlTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_extendedContent;
      TextView tvExtendedContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExtendedContent == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's root element must be of that type.
      return new ItemExpandableBinding((RelativeLayout) rootView, ivExpandableIndicator, tvContent,
          tvExtendedContent, tvHeader);
    }
    // The id still holds the lookup that broke out, and its resource name goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
