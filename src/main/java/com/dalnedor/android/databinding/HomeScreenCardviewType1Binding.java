/*
 * Wraps a card layout assembled from five included sub-layouts under a CardView root. Each
 * sub-layout is exposed through its own binding type rather than as a plain view: one item
 * binding, two fixed-height item bindings, a section title and a see-more row. The inflate
 * overloads inflate the card and call bind. bind finds each included root by id and immediately
 * hands it to that sub-layout's bind before moving on. The outer holder is built only after all
 * five succeed.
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

public final class HomeScreenCardviewType1Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardviewItemBinding item1;

  @NonNull
  public final CardviewItemFixedHeightBinding item2;

  @NonNull
  public final CardviewItemFixedHeightBinding item3;

  @NonNull
  public final SectionTitleBinding tvSectionTitleLayout;

  @NonNull
  public final HomeScreenSeeMoreBinding tvSeeMoreLayout;

  private HomeScreenCardviewType1Binding(@NonNull CardView rootView,
      @NonNull CardviewItemBinding item1, @NonNull CardviewItemFixedHeightBinding item2,
      @NonNull CardviewItemFixedHeightBinding item3,
      @NonNull SectionTitleBinding tvSectionTitleLayout,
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
  public static HomeScreenCardviewType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenCardviewType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_screen_cardview_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenCardviewType1Binding bind(@NonNull View rootView) {
    // Look up and bind each required included layout; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.item1;
      // Included layouts are fetched as plain View, because the typed access comes from the nested
      // binding that wraps them, not from this lookup.
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      CardviewItemBinding binding_item1 = CardviewItemBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      // item2 and item3 use the same binding class, so both included views are bound against the
      // same set of child ids.
      CardviewItemFixedHeightBinding binding_item2 = CardviewItemFixedHeightBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      CardviewItemFixedHeightBinding binding_item3 = CardviewItemFixedHeightBinding.bind(item3);

      id = R.id.tvSectionTitleLayout;
      View tvSectionTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitleLayout == null) {
        break missingId;
      }
      SectionTitleBinding binding_tvSectionTitleLayout = SectionTitleBinding.bind(tvSectionTitleLayout);

      id = R.id.tvSeeMoreLayout;
      View tvSeeMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreLayout == null) {
        break missingId;
      }
      HomeScreenSeeMoreBinding binding_tvSeeMoreLayout = HomeScreenSeeMoreBinding.bind(tvSeeMoreLayout);

      // Each nested binding is created before the next lookup. Any failure inside item1's bind
      // therefore happens before item2 is even searched.
      return new HomeScreenCardviewType1Binding((CardView) rootView, binding_item1, binding_item2,
          binding_item3, binding_tvSectionTitleLayout, binding_tvSeeMoreLayout);
    }
    // Only breaks from this block reach here, so id is always one of the five outer include ids,
    // never an id from inside a nested layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
