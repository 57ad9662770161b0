/*
 * Holds typed references to the views of the home_screen_cardview_type3 layout: a CardView root
 * with three item cards, a section title and a see-more row, each bound through a nested binding.
 * Both inflate overloads end in bind, which finds the children in a fixed order and throws on the
 * first missing one. As a result, a returned instance never has an unset part.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class HomeScreenCardviewType3Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The three items use CardviewItemBinding, not the fixed-height item binding that the type 2
   * card uses.
   */
  @NonNull
  public final CardviewItemBinding item1;

  @NonNull
  public final CardviewItemBinding item2;

  @NonNull
  public final CardviewItemBinding item3;

  @NonNull
  public final SectionTitleBinding tvSectionTitleLayout;

  @NonNull
  public final HomeScreenSeeMoreBinding tvSeeMoreLayout;

  private HomeScreenCardviewType3Binding(@NonNull CardView rootView,
      @NonNull CardviewItemBinding item1, @NonNull CardviewItemBinding item2,
      @NonNull CardviewItemBinding item3, @NonNull SectionTitleBinding tvSectionTitleLayout,
      @NonNull HomeScreenSeeMoreBinding tvSeeMoreLayout) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.tvSectionTitleLayout = tvSectionTitleLayout;
    this.tvSeeMoreLayout = tvSeeMoreLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenCardviewType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenCardviewType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the view passed to bind is the layout root.
    // If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.home_screen_cardview_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenCardviewType3Binding bind(@NonNull View rootView) {
    // Updated before every lookup so that the exception message names the first view found
    // missing.
    int id;
    missingId: {
      View item1;
      id = R.id.item1;
      item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // Binding the item here means errors from inside an item surface before the later siblings
      // are checked.
      CardviewItemBinding binding_item1 = CardviewItemBinding.bind(item1);

      View item2;
      id = R.id.item2;
      item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      CardviewItemBinding binding_item2 = CardviewItemBinding.bind(item2);

      View item3;
      id = R.id.item3;
      item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      CardviewItemBinding binding_item3 = CardviewItemBinding.bind(item3);

      View tvSectionTitleLayout;
      id = R.id.tvSectionTitleLayout;
      tvSectionTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitleLayout == null) {
        break missingId;
      }
      SectionTitleBinding binding_tvSectionTitleLayout = SectionTitleBinding.bind(tvSectionTitleLayout);

      View tvSeeMoreLayout;
      id = R.id.tvSeeMoreLayout;
      tvSeeMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreLayout == null) {
        break missingId;
      }
      HomeScreenSeeMoreBinding binding_tvSeeMoreLayout = HomeScreenSeeMoreBinding.bind(tvSeeMoreLayout);

      // The root cast to CardView happens last, so a wrong root type is reported only when every
      // child exists.
      return new HomeScreenCardviewType3Binding((CardView) rootView, binding_item1, binding_item2,
          binding_item3, binding_tvSectionTitleLayout, binding_tvSeeMoreLayout);
    }
    // Example: with only tvSectionTitleLayout absent, the three items bind, then the break leaves
    // id at R.id.tvSectionTitleLayout and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
