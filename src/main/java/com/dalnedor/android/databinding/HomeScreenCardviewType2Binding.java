/*
 * Holds typed references to the views of the home_screen_cardview_type2 layout: a CardView root
 * with four fixed-height item cards, a section title and a see-more row, each wrapped in its own
 * nested binding. Callers either inflate the layout or hand an existing view to bind, and both
 * routes end in bind. bind looks up every child in a fixed order and throws on the first one that
 * is absent, so a returned instance has all six parts set.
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

public final class HomeScreenCardviewType2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The four item slots share one binding type and expose the same child views; they differ only
   * in the id (item1 to item4) they were found under.
   */
  @NonNull
  public final CardviewItemFixedHeightBinding item1;

  @NonNull
  public final CardviewItemFixedHeightBinding item2;

  @NonNull
  public final CardviewItemFixedHeightBinding item3;

  @NonNull
  public final CardviewItemFixedHeightBinding item4;

  @NonNull
  public final SectionTitleBinding tvSectionTitleLayout;

  @NonNull
  public final HomeScreenSeeMoreBinding tvSeeMoreLayout;

  private HomeScreenCardviewType2Binding(@NonNull CardView rootView,
      @NonNull CardviewItemFixedHeightBinding item1, @NonNull CardviewItemFixedHeightBinding item2,
      @NonNull CardviewItemFixedHeightBinding item3, @NonNull CardviewItemFixedHeightBinding item4,
      @NonNull SectionTitleBinding tvSectionTitleLayout,
      @NonNull HomeScreenSeeMoreBinding tvSeeMoreLayout) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.tvSectionTitleLayout = tvSectionTitleLayout;
    this.tvSeeMoreLayout = tvSeeMoreLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenCardviewType2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenCardviewType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the returned view is the layout's own root rather
    // than the parent, which bind needs. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.home_screen_cardview_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenCardviewType2Binding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      View item1;
      id = R.id.item1;
      item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // The nested bind runs as soon as its child is found, so a view missing inside item1 throws
      // from that nested binding before item2 is looked up.
      CardviewItemFixedHeightBinding binding_item1 = CardviewItemFixedHeightBinding.bind(item1);

      View item2;
      id = R.id.item2;
      item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      CardviewItemFixedHeightBinding binding_item2 = CardviewItemFixedHeightBinding.bind(item2);

      View item3;
      id = R.id.item3;
      item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      CardviewItemFixedHeightBinding binding_item3 = CardviewItemFixedHeightBinding.bind(item3);

      View item4;
      id = R.id.item4;
      item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      CardviewItemFixedHeightBinding binding_item4 = CardviewItemFixedHeightBinding.bind(item4);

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

      // The cast to CardView runs only after all six children are found; a root of another type
      // then fails with ClassCastException rather than the missing-view error.
      return new HomeScreenCardviewType2Binding((CardView) rootView, binding_item1, binding_item2,
          binding_item3, binding_item4, binding_tvSectionTitleLayout, binding_tvSeeMoreLayout);
    }
    // Reached only by a break. Example: if item2 and tvSeeMoreLayout are both absent, lookup stops
    // at item2, so the message ends with the resource name of R.id.item2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
