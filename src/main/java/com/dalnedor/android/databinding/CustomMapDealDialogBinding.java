/*
 * Wraps the custom_map_deal_dialog layout: a LinearLayout root holding two text views. inflate
 * builds the tree and passes its root to bind. bind looks up map_deal_snippet and then
 * map_deal_title, and either returns a binding with both set or throws naming the first id that is
 * absent.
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

public final class CustomMapDealDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mapDealSnippet;

  @NonNull
  public final TextView mapDealTitle;

  private CustomMapDealDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mapDealSnippet, @NonNull TextView mapDealTitle) {
    this.rootView = rootView;
    this.mapDealSnippet = mapDealSnippet;
    this.mapDealTitle = mapDealTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMapDealDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMapDealDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the LinearLayout root because attachToRoot is false; attaching to
    // parent happens on the next lines only when asked.
    View root = inflater.inflate(R.layout.custom_map_deal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMapDealDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The snippet is checked before the title, so if both are missing only map_deal_snippet
      // appears in the exception.
      id = R.id.map_deal_snippet;
      TextView mapDealSnippet = ViewBindings.findChildViewById(rootView, id);
      if (mapDealSnippet == null) {
        break missingId;
      }

      id = R.id.map_deal_title;
      TextView mapDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapDealTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; a root that is not a LinearLayout fails on
      // this cast.
      return new CustomMapDealDialogBinding((LinearLayout) rootView, mapDealSnippet, mapDealTitle);
    }
    // id here is whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
