/*
 * Binds the home_screen_featured_destination layout: a CardView root with three
 * featured-destination item cards and a section title, each wrapped in a nested binding. Unlike
 * the other card bindings, it has no see-more row. Both inflate overloads end in bind, which binds
 * each child in order and throws on the first missing one, so a returned instance has all four
 * parts set.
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

public final class HomeScreenFeaturedDestinationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The three items share CardviewItemFeaturedDestinationBinding and differ only by the id they
   * were found under.
   */
  @NonNull
  public final CardviewItemFeaturedDestinationBinding item1;

  @NonNull
  public final CardviewItemFeaturedDestinationBinding item2;

  @NonNull
  public final CardviewItemFeaturedDestinationBinding item3;

  @NonNull
  public final SectionTitleBinding tvSectionTitleLayout;

  private HomeScreenFeaturedDestinationBinding(@NonNull CardView rootView,
      @NonNull CardviewItemFeaturedDestinationBinding item1,
      @NonNull CardviewItemFeaturedDestinationBinding item2,
      @NonNull CardviewItemFeaturedDestinationBinding item3,
      @NonNull SectionTitleBinding tvSectionTitleLayout) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.tvSectionTitleLayout = tvSectionTitleLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenFeaturedDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenFeaturedDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind gets the CardView root; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.home_screen_featured_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenFeaturedDestinationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the message after a break names the first view not found.
    int id;
    missingId: {
      View item1;
      id = R.id.item1;
      item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // The item is bound immediately, so a view missing inside item1 throws from the nested
      // binding before item2 is looked up.
      CardviewItemFeaturedDestinationBinding binding_item1 = CardviewItemFeaturedDestinationBinding.bind(item1);

      View item2;
      id = R.id.item2;
      item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      CardviewItemFeaturedDestinationBinding binding_item2 = CardviewItemFeaturedDestinationBinding.bind(item2);

      View item3;
      id = R.id.item3;
      item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      CardviewItemFeaturedDestinationBinding binding_item3 = CardviewItemFeaturedDestinationBinding.bind(item3);

      View tvSectionTitleLayout;
      id = R.id.tvSectionTitleLayout;
      tvSectionTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitleLayout == null) {
        break missingId;
      }
      SectionTitleBinding binding_tvSectionTitleLayout = SectionTitleBinding.bind(tvSectionTitleLayout);

      // The CardView cast is done last, after all four children have been bound.
      return new HomeScreenFeaturedDestinationBinding((CardView) rootView, binding_item1,
          binding_item2, binding_item3, binding_tvSectionTitleLayout);
    }
    // Example: if only item3 is absent, item1 and item2 bind, the break leaves id at R.id.item3,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
