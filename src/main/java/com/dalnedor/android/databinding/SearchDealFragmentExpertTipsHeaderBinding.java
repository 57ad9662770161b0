/*
 * Binds search_deal_fragment_expert_tips_header, whose root is a LinearLayout, to five typed child
 * references: an image, a nested LinearLayout, a RelativeLayout holder and two text views. Both
 * inflate overloads inflate without attaching and hand the layout root to bind. bind resolves the
 * children in declaration order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. Otherwise the private constructor stores all of them.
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

public final class SearchDealFragmentExpertTipsHeaderBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return that narrower type in place of View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgExpert;

  /**
   * A separate child found by id, not the root, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llExpert;

  @NonNull
  public final RelativeLayout rlExpertImageHolder;

  @NonNull
  public final TextView txtExpertDetailedInfo;

  @NonNull
  public final TextView txtExpertName;

  private SearchDealFragmentExpertTipsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgExpert, @NonNull LinearLayout llExpert,
      @NonNull RelativeLayout rlExpertImageHolder, @NonNull TextView txtExpertDetailedInfo,
      @NonNull TextView txtExpertName) {
    this.rootView = rootView;
    this.imgExpert = imgExpert;
    this.llExpert = llExpert;
    this.rlExpertImageHolder = rlExpertImageHolder;
    this.txtExpertDetailedInfo = txtExpertDetailedInfo;
    this.txtExpertName = txtExpertName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDealFragmentExpertTipsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDealFragmentExpertTipsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.search_deal_fragment_expert_tips_header, parent, false);
    // When true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDealFragmentExpertTipsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // For example, if imgExpert, llExpert and rlExpertImageHolder are found but
    // txtExpertDetailedInfo is not, id is R.id.txtExpertDetailedInfo at the break, txtExpertName
    // is never looked up, and that id's resource name ends the message.
    missingId: {
      id = R.id.imgExpert;
      ImageView imgExpert = ViewBindings.findChildViewById(rootView, id);
      if (imgExpert == null) {
        break missingId;
      }

      id = R.id.llExpert;
      LinearLayout llExpert = ViewBindings.findChildViewById(rootView, id);
      if (llExpert == null) {
        break missingId;
      }

      id = R.id.rlExpertImageHolder;
      RelativeLayout rlExpertImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlExpertImageHolder == null) {
        break missingId;
      }

      id = R.id.txtExpertDetailedInfo;
      TextView txtExpertDetailedInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtExpertDetailedInfo == null) {
        break missingId;
      }

      id = R.id.txtExpertName;
      TextView txtExpertName = ViewBindings.findChildViewById(rootView, id);
      if (txtExpertName == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise ClassCastException.
      return new SearchDealFragmentExpertTipsHeaderBinding((LinearLayout) rootView, imgExpert,
          llExpert, rlExpertImageHolder, txtExpertDetailedInfo, txtExpertName);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
