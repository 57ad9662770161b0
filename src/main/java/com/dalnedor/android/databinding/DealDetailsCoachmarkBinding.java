/*
 * Holds references to the deal_details_coachmark layout: a RelativeLayout root whose seven
 * required children are two image views, one nested RelativeLayout and four text views. inflate
 * creates the tree and always ends in bind. bind resolves the children in the order the fields are
 * declared and throws with the first missing id's name. A successful bind yields a binding whose
 * seven public fields are all non-null and fixed for its lifetime.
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

public final class DealDetailsCoachmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView, so it offers only View and ImageView methods.
   */
  @NonNull
  public final ImageView btnShareCoachmark;

  @NonNull
  public final ImageView ivDownArrowShare;

  /**
   * A RelativeLayout found beneath the root, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final RelativeLayout rlLowerButtons;

  @NonNull
  public final TextView txtCoachMarkControlDescription;

  @NonNull
  public final TextView txtCoachMarkDescription;

  @NonNull
  public final TextView txtSaveCoachmark;

  @NonNull
  public final TextView txtShareCoachmark;

  /**
   * Private; the only route here is bind, after all seven lookups have succeeded.
   */
  private DealDetailsCoachmarkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnShareCoachmark, @NonNull ImageView ivDownArrowShare,
      @NonNull RelativeLayout rlLowerButtons, @NonNull TextView txtCoachMarkControlDescription,
      @NonNull TextView txtCoachMarkDescription, @NonNull TextView txtSaveCoachmark,
      @NonNull TextView txtShareCoachmark) {
    this.rootView = rootView;
    this.btnShareCoachmark = btnShareCoachmark;
    this.ivDownArrowShare = ivDownArrowShare;
    this.rlLowerButtons = rlLowerButtons;
    this.txtCoachMarkControlDescription = txtCoachMarkControlDescription;
    this.txtCoachMarkDescription = txtCoachMarkDescription;
    this.txtSaveCoachmark = txtSaveCoachmark;
    this.txtShareCoachmark = txtShareCoachmark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealDetailsCoachmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealDetailsCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the RelativeLayout root, which is what
    // bind casts.
    View root = inflater.inflate(R.layout.deal_details_coachmark, parent, false);
    // true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealDetailsCoachmarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before every lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      // Checked first, so if several views are missing the exception names btnShareCoachmark
      // whenever it is among them.
      id = R.id.btnShareCoachmark;
      ImageView btnShareCoachmark = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCoachmark == null) {
        break missingId;
      }

      id = R.id.ivDownArrowShare;
      ImageView ivDownArrowShare = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrowShare == null) {
        break missingId;
      }

      // The search covers every descendant of rootView, so views placed inside rlLowerButtons or
      // any other nested group are found from the root as well.
      id = R.id.rlLowerButtons;
      RelativeLayout rlLowerButtons = ViewBindings.findChildViewById(rootView, id);
      if (rlLowerButtons == null) {
        break missingId;
      }

      id = R.id.txtCoachMarkControlDescription;
      TextView txtCoachMarkControlDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtCoachMarkControlDescription == null) {
        break missingId;
      }

      id = R.id.txtCoachMarkDescription;
      TextView txtCoachMarkDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtCoachMarkDescription == null) {
        break missingId;
      }

      id = R.id.txtSaveCoachmark;
      TextView txtSaveCoachmark = ViewBindings.findChildViewById(rootView, id);
      if (txtSaveCoachmark == null) {
        break missingId;
      }

      id = R.id.txtShareCoachmark;
      TextView txtShareCoachmark = ViewBindings.findChildViewById(rootView, id);
      if (txtShareCoachmark == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeeded; the root cast here throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new DealDetailsCoachmarkBinding((RelativeLayout) rootView, btnShareCoachmark,
          ivDownArrowShare, rlLowerButtons, txtCoachMarkControlDescription,
          txtCoachMarkDescription, txtSaveCoachmark, txtShareCoachmark);
    }
    // Reached only through a break, so id is the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
