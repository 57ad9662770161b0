/*
 * Binds the activity_rooms layout: a RelativeLayout root with a FrameLayout, a ProgressBar and two
 * toolbar views of the app's own types. Either inflate overload creates the tree and calls bind.
 * bind searches for flFragmentHolder, pbCheckAvailability, searchToolbar and toolbar in that order
 * and builds the binding only once all four are found. The first absent child ends the search with
 * a NullPointerException carrying its full resource name.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.actionbar.CenteredTitleToolbar;
import com.dalnedor.android.ui.util.search.SearchToolbar;

public final class ActivityRoomsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFragmentHolder;

  @NonNull
  public final ProgressBar pbCheckAvailability;

  @NonNull
  public final SearchToolbar searchToolbar;

  @NonNull
  public final CenteredTitleToolbar toolbar;

  private ActivityRoomsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flFragmentHolder, @NonNull ProgressBar pbCheckAvailability,
      @NonNull SearchToolbar searchToolbar, @NonNull CenteredTitleToolbar toolbar) {
    this.rootView = rootView;
    this.flFragmentHolder = flFragmentHolder;
    this.pbCheckAvailability = pbCheckAvailability;
    this.searchToolbar = searchToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so parent only shapes layout params; attaching happens next and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before every lookup means a break out of the block leaves id on the view that
      // failed; if searchToolbar is absent, the frame and progress bar succeed and searchToolbar
      // is reported.
      id = R.id.flFragmentHolder;
      FrameLayout flFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentHolder == null) {
        break missingId;
      }

      id = R.id.pbCheckAvailability;
      ProgressBar pbCheckAvailability = ViewBindings.findChildViewById(rootView, id);
      if (pbCheckAvailability == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      SearchToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CenteredTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityRoomsBinding((RelativeLayout) rootView, flFragmentHolder,
          pbCheckAvailability, searchToolbar, toolbar);
    }
    // Full package:type/entry resource name of the missing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
