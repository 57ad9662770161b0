/*
 * Gives typed access to the book_this_deal_dialog layout: two action buttons, two content
 * containers, a divider, a WebView and a nested title include. bind looks these up in order and
 * wraps the include in its own DialogWithCloseTitleBinding. It exposes the root RelativeLayout
 * twice, through getRoot() and through transparentFrame. Any missing child stops bind, which
 * throws naming that child's ID.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class BookThisDealDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCallNow;

  @NonNull
  public final Button btnGoToSite;

  @NonNull
  public final LinearLayout contentArea;

  @NonNull
  public final LinearLayout contentFrame;

  /**
   * Typed as plain View, so any view class with this ID passes the lookup without a cast failure.
   */
  @NonNull
  public final View dividerButton;

  /**
   * Holds the include's own binding rather than the raw view, so the title's children are reached
   * through rlTitle's fields.
   */
  @NonNull
  public final DialogWithCloseTitleBinding rlTitle;

  /**
   * Same object as rootView, because bind casts the root instead of searching for an ID.
   */
  @NonNull
  public final RelativeLayout transparentFrame;

  @NonNull
  public final WebView webView;

  private BookThisDealDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCallNow,
      @NonNull Button btnGoToSite, @NonNull LinearLayout contentArea,
      @NonNull LinearLayout contentFrame, @NonNull View dividerButton,
      @NonNull DialogWithCloseTitleBinding rlTitle, @NonNull RelativeLayout transparentFrame,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnCallNow = btnCallNow;
    this.btnGoToSite = btnGoToSite;
    this.contentArea = contentArea;
    this.contentFrame = contentFrame;
    this.dividerButton = dividerButton;
    this.rlTitle = rlTitle;
    this.transparentFrame = transparentFrame;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookThisDealDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookThisDealDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so LayoutInflater can derive layout params. Attaching is manual, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.book_this_deal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookThisDealDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCallNow;
      Button btnCallNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCallNow == null) {
        break missingId;
      }

      id = R.id.btnGoToSite;
      Button btnGoToSite = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSite == null) {
        break missingId;
      }

      id = R.id.content_area;
      LinearLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.dividerButton;
      View dividerButton = ViewBindings.findChildViewById(rootView, id);
      if (dividerButton == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The found include root is handed to the nested binding right away. If that call throws,
      // the webView lookup below never runs.
      DialogWithCloseTitleBinding binding_rlTitle = DialogWithCloseTitleBinding.bind(rlTitle);

      // No lookup is made here. A root that is not a RelativeLayout fails at this cast with
      // ClassCastException, before webView is searched.
      RelativeLayout transparentFrame = (RelativeLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new BookThisDealDialogBinding((RelativeLayout) rootView, btnCallNow, btnGoToSite,
          contentArea, contentFrame, dividerButton, binding_rlTitle, transparentFrame, webView);
    }
    // Reached only through a break, with id still set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
