/*
 * Binds the large progress container layout, whose LinearLayout root is itself exposed as
 * llLargeProgress, along with a progress bar and a status text view. inflate loads the layout and
 * calls bind. bind takes the root by cast and looks up the two children, throwing with the name of
 * the first missing child id.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ContainerLargeProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so this field and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout llLargeProgress;

  @NonNull
  public final ProgressBar pbLargeProgress;

  @NonNull
  public final TextView txtLargeProgressStatus;

  private ContainerLargeProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLargeProgress, @NonNull ProgressBar pbLargeProgress,
      @NonNull TextView txtLargeProgressStatus) {
    this.rootView = rootView;
    this.llLargeProgress = llLargeProgress;
    this.pbLargeProgress = pbLargeProgress;
    this.txtLargeProgressStatus = txtLargeProgressStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerLargeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerLargeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_large_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerLargeProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches only below rootView and cannot find the root's own id, so the
      // root is cast and used directly; it can never cause a missing-id break.
      LinearLayout llLargeProgress = (LinearLayout) rootView;

      id = R.id.pbLargeProgress;
      ProgressBar pbLargeProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbLargeProgress == null) {
        break missingId;
      }

      // If the progress bar is found but this text view is not, id is R.id.txtLargeProgressStatus
      // when the message is built.
      id = R.id.txtLargeProgressStatus;
      TextView txtLargeProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtLargeProgressStatus == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as llLargeProgress.
      return new ContainerLargeProgressBinding((LinearLayout) rootView, llLargeProgress,
          pbLargeProgress, txtLargeProgressStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
