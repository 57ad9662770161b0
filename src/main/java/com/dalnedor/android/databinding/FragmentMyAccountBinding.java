/*
 * Binds fragment_my_account, rooted at a FrameLayout, to three views: listView, loadingIndicator
 * and refreshLoadingOverlay. The inflate overloads build the tree and bind checks the three IDs in
 * that order, throwing on the first one that is absent.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class FragmentMyAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This listView is a framework ListView, unlike the RecyclerView fields with the same name in
   * the other bindings, so any adapter set on it must suit ListView.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final FrameLayout refreshLoadingOverlay;

  private FragmentMyAccountBinding(@NonNull FrameLayout rootView, @NonNull ListView listView,
      @NonNull ProgressBar loadingIndicator, @NonNull FrameLayout refreshLoadingOverlay) {
    this.rootView = rootView;
    this.listView = listView;
    this.loadingIndicator = loadingIndicator;
    this.refreshLoadingOverlay = refreshLoadingOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // If only loadingIndicator is missing, listView passes and the block exits with id set to
    // loadingIndicator's ID, so refreshLoadingOverlay is never searched.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.refreshLoadingOverlay;
      FrameLayout refreshLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadingOverlay == null) {
        break missingId;
      }

      return new FragmentMyAccountBinding((FrameLayout) rootView, listView, loadingIndicator,
          refreshLoadingOverlay);
    }
    // Turns the numeric ID of the absent view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
