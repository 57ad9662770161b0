/*
 * Binds the home_screen_cardview_type_default layout: a CardView root holding a RecyclerView for
 * the card's content, plus a nested section title and see-more row. inflate builds the view tree
 * and passes it to bind. bind resolves the three children in order and throws, naming the first
 * missing id, if any lookup fails.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class HomeScreenCardviewTypeDefaultBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A plain RecyclerView rather than a nested binding; no adapter or layout manager is set here,
   * so it shows nothing until the caller provides them.
   */
  @NonNull
  public final RecyclerView contentHolder;

  @NonNull
  public final SectionTitleBinding tvSectionTitleLayout;

  @NonNull
  public final HomeScreenSeeMoreBinding tvSeeMoreLayout;

  private HomeScreenCardviewTypeDefaultBinding(@NonNull CardView rootView,
      @NonNull RecyclerView contentHolder,
      @NonNull SectionTitleBinding tvSectionTitleLayout,
      @NonNull HomeScreenSeeMoreBinding tvSeeMoreLayout) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.tvSectionTitleLayout = tvSectionTitleLayout;
    this.tvSeeMoreLayout = tvSeeMoreLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenCardviewTypeDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenCardviewTypeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the card root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_screen_cardview_type_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenCardviewTypeDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_holder;
      // findChildViewById is generic, so its result is cast to RecyclerView on assignment, and a
      // view of another type under this id throws ClassCastException here.
      RecyclerView contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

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

      // The CardView cast comes after all lookups succeed.
      return new HomeScreenCardviewTypeDefaultBinding((CardView) rootView, contentHolder,
          binding_tvSectionTitleLayout, binding_tvSeeMoreLayout);
    }
    // Example: if content_holder is absent, the first check breaks and the message ends with the
    // resource name of R.id.content_holder; the title and see-more lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
