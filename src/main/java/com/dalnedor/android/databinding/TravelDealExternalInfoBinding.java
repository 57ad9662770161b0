/*
 * Binds the travel_deal_external_info layout, giving typed access to a ProgressBar and a WebView
 * inside a LinearLayout root. Callers obtain an instance through inflate or bind; bind requires
 * both children, checked progress first, and otherwise throws a NullPointerException naming the
 * missing ID. All fields are final, so a binding keeps the same views for its lifetime.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class TravelDealExternalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView travelDealExternalInfo;

  private TravelDealExternalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress, @NonNull WebView travelDealExternalInfo) {
    this.rootView = rootView;
    this.progress = progress;
    this.travelDealExternalInfo = travelDealExternalInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelDealExternalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelDealExternalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached against the given parent gives the root that parent's layout params,
    // and addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.travel_deal_external_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelDealExternalInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // If both children are missing, only R.id.progress is reported, as its lookup runs first.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.travel_deal_external_info;
      WebView travelDealExternalInfo = ViewBindings.findChildViewById(rootView, id);
      if (travelDealExternalInfo == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new TravelDealExternalInfoBinding((LinearLayout) rootView, progress,
          travelDealExternalInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
