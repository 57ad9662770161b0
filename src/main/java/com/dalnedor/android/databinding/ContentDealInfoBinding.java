/*
 * Gives typed, non-null references to the views of the content_deal_info layout, so callers do not
 * repeat findViewById lookups. Either inflate overload builds the tree from
 * R.layout.content_deal_info and passes its top view to bind. bind can also be called on a tree
 * that was inflated elsewhere. It looks up all eighteen child views by id and then calls the
 * private constructor. If any one is missing it throws instead, so an instance exists only when
 * every public field points at a real view.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevex.libs.OmegaCenterIconButton;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.MySwipeRefreshLayout;

public final class ContentDealInfoBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; it is typed RelativeLayout because bind casts the given
   * root to that class before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OmegaCenterIconButton btnGetDeal;

  @NonNull
  public final OmegaCenterIconButton btnGetDealAlt;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ConstraintLayout clDealPrice;

  @NonNull
  public final ConstraintLayout clPriceInformation;

  @NonNull
  public final ConstraintLayout clPriceInformationAlt;

  @NonNull
  public final RelativeLayout dealDetailsLoading;

  @NonNull
  public final TextView dealSoldOut;

  @NonNull
  public final TextView dealSoldOutAlt;

  @NonNull
  public final ProgressBar introLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlPriceInfo;

  @NonNull
  public final RelativeLayout rlPriceInfoAlt;

  @NonNull
  public final MySwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView txtDealPrice;

  @NonNull
  public final TextView txtDealPriceAlt;

  @NonNull
  public final TextView txtDiscountOff;

  @NonNull
  public final TextView txtDiscountOffAlt;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind calls it
   * only after every argument has been checked for null.
   */
  private ContentDealInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull OmegaCenterIconButton btnGetDeal, @NonNull OmegaCenterIconButton btnGetDealAlt,
      @NonNull ImageView btnShare, @NonNull ConstraintLayout clDealPrice,
      @NonNull ConstraintLayout clPriceInformation,
      @NonNull ConstraintLayout clPriceInformationAlt,
      @NonNull RelativeLayout dealDetailsLoading, @NonNull TextView dealSoldOut,
      @NonNull TextView dealSoldOutAlt, @NonNull ProgressBar introLoading,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlPriceInfo,
      @NonNull RelativeLayout rlPriceInfoAlt, @NonNull MySwipeRefreshLayout swipeContainer,
      @NonNull TextView txtDealPrice, @NonNull TextView txtDealPriceAlt,
      @NonNull TextView txtDiscountOff, @NonNull TextView txtDiscountOffAlt) {
    this.rootView = rootView;
    this.btnGetDeal = btnGetDeal;
    this.btnGetDealAlt = btnGetDealAlt;
    this.btnShare = btnShare;
    this.clDealPrice = clDealPrice;
    this.clPriceInformation = clPriceInformation;
    this.clPriceInformationAlt = clPriceInformationAlt;
    this.dealDetailsLoading = dealDetailsLoading;
    this.dealSoldOut = dealSoldOut;
    this.dealSoldOutAlt = dealSoldOutAlt;
    this.introLoading = introLoading;
    this.recyclerView = recyclerView;
    this.rlPriceInfo = rlPriceInfo;
    this.rlPriceInfoAlt = rlPriceInfoAlt;
    this.swipeContainer = swipeContainer;
    this.txtDealPrice = txtDealPrice;
    this.txtDealPriceAlt = txtDealPriceAlt;
    this.txtDiscountOff = txtDiscountOff;
    this.txtDiscountOffAlt = txtDiscountOffAlt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view given to bind. After the one-argument inflate it has no parent, so
    // the caller must add it to a hierarchy.
    return rootView;
  }

  @NonNull
  public static ContentDealInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDealInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted, because inflating with true
    // returns the parent instead of the layout's own top view, and bind must receive that top view
    // to cast it. The parent still supplies layout params for the root here.
    View root = inflater.inflate(R.layout.content_deal_info, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDealInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so when a break exits the block it still holds the failing
    // view's id. Example: if btnGetDeal and btnGetDealAlt are found but btnShare is not, id equals
    // R.id.btnShare at the break, and the exception names that view. Moving a lookup above its id
    // assignment would report the wrong view.
    missingId: {
      id = R.id.btnGetDeal;
      // findChildViewById is generic, so if a view with this id exists but has a different class,
      // the assignment throws ClassCastException rather than taking the null branch.
      OmegaCenterIconButton btnGetDeal = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDeal == null) {
        break missingId;
      }

      id = R.id.btnGetDealAlt;
      OmegaCenterIconButton btnGetDealAlt = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDealAlt == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.clDealPrice;
      ConstraintLayout clDealPrice = ViewBindings.findChildViewById(rootView, id);
      if (clDealPrice == null) {
        break missingId;
      }

      id = R.id.clPriceInformation;
      ConstraintLayout clPriceInformation = ViewBindings.findChildViewById(rootView, id);
      if (clPriceInformation == null) {
        break missingId;
      }

      id = R.id.clPriceInformationAlt;
      ConstraintLayout clPriceInformationAlt = ViewBindings.findChildViewById(rootView, id);
      if (clPriceInformationAlt == null) {
        break missingId;
      }

      id = R.id.dealDetailsLoading;
      RelativeLayout dealDetailsLoading = ViewBindings.findChildViewById(rootView, id);
      if (dealDetailsLoading == null) {
        break missingId;
      }

      // The resource ids mix underscore names (deal_sold_out, intro_loading, swipe_container) with
      // camelCase ones. Renaming an id in the layout means changing the matching R.id reference
      // here.
      id = R.id.deal_sold_out;
      TextView dealSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (dealSoldOut == null) {
        break missingId;
      }

      id = R.id.deal_sold_outAlt;
      TextView dealSoldOutAlt = ViewBindings.findChildViewById(rootView, id);
      if (dealSoldOutAlt == null) {
        break missingId;
      }

      id = R.id.intro_loading;
      ProgressBar introLoading = ViewBindings.findChildViewById(rootView, id);
      if (introLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlPriceInfo;
      RelativeLayout rlPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceInfo == null) {
        break missingId;
      }

      id = R.id.rlPriceInfoAlt;
      RelativeLayout rlPriceInfoAlt = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceInfoAlt == null) {
        break missingId;
      }

      // The view with id swipe_container must be a MySwipeRefreshLayout in the layout for this
      // assignment to succeed.
      id = R.id.swipe_container;
      MySwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.txtDealPrice;
      TextView txtDealPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtDealPrice == null) {
        break missingId;
      }

      id = R.id.txtDealPriceAlt;
      TextView txtDealPriceAlt = ViewBindings.findChildViewById(rootView, id);
      if (txtDealPriceAlt == null) {
        break missingId;
      }

      id = R.id.txtDiscountOff;
      TextView txtDiscountOff = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountOff == null) {
        break missingId;
      }

      id = R.id.txtDiscountOffAlt;
      TextView txtDiscountOffAlt = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountOffAlt == null) {
        break missingId;
      }

      // This is reached only when all eighteen lookups returned non-null views. The cast fails
      // with ClassCastException if the top element of the layout is not a RelativeLayout. The
      // argument order must match the constructor's parameter order, because several parameters
      // share a type and a swap would not cause a compile error.
      return new ContentDealInfoBinding((RelativeLayout) rootView, btnGetDeal, btnGetDealAlt,
          btnShare, clDealPrice, clPriceInformation, clPriceInformationAlt, dealDetailsLoading,
          dealSoldOut, dealSoldOutAlt, introLoading, recyclerView, rlPriceInfo, rlPriceInfoAlt,
          swipeContainer, txtDealPrice, txtDealPriceAlt, txtDiscountOff, txtDiscountOffAlt);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
