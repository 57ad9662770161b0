/*
 * Holds typed references to the views of the item_deal_info_header layout so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an already inflated view straight to bind. bind
 * resolves the seventeen required children by id in a fixed order and builds the instance only
 * when every lookup succeeds. Otherwise it throws, naming the first id it could not find. All
 * fields are final and set once in the private constructor, so a binding keeps pointing at the
 * tree it was bound to.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.DealViewFragmentPager;

public final class ItemDealInfoHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the passed view to ConstraintLayout,
   * so a layout with any other root type fails with a ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDealExpert;

  @NonNull
  public final CardView cvPriceChanged;

  @NonNull
  public final DealViewFragmentPager fpHotelImageCarousel;

  @NonNull
  public final ImageView imgBadgeTop20;

  @NonNull
  public final ImageView imgCarouselLeft;

  @NonNull
  public final ImageView imgCarouselRight;

  @NonNull
  public final ImageView imgDealExpert;

  @NonNull
  public final ImageView imgHotel;

  /**
   * Bound from the id intro_loading. The field name is the camelCase form of that id, while most
   * other fields here carry their id unchanged.
   */
  @NonNull
  public final ProgressBar introLoading;

  @NonNull
  public final RelativeLayout llImageContainer;

  @NonNull
  public final RelativeLayout rlCarouselHolder;

  @NonNull
  public final RelativeLayout rlSingleImageHolder;

  /**
   * This is a nested binding over an included layout found under the id tvSectionTitleLayout, not
   * a single view, so that layout's children are reached through this object.
   */
  @NonNull
  public final PriceChangeAlertBinding tvSectionTitleLayout;

  @NonNull
  public final TextView txtDealExpertName;

  @NonNull
  public final TextView txtDealExpertTitle;

  @NonNull
  public final TextView txtHeadline;

  @NonNull
  public final TextView txtMerchant;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemDealInfoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDealExpert, @NonNull CardView cvPriceChanged,
      @NonNull DealViewFragmentPager fpHotelImageCarousel, @NonNull ImageView imgBadgeTop20,
      @NonNull ImageView imgCarouselLeft, @NonNull ImageView imgCarouselRight,
      @NonNull ImageView imgDealExpert, @NonNull ImageView imgHotel,
      @NonNull ProgressBar introLoading, @NonNull RelativeLayout llImageContainer,
      @NonNull RelativeLayout rlCarouselHolder, @NonNull RelativeLayout rlSingleImageHolder,
      @NonNull PriceChangeAlertBinding tvSectionTitleLayout, @NonNull TextView txtDealExpertName,
      @NonNull TextView txtDealExpertTitle, @NonNull TextView txtHeadline,
      @NonNull TextView txtMerchant) {
    this.rootView = rootView;
    this.clDealExpert = clDealExpert;
    this.cvPriceChanged = cvPriceChanged;
    this.fpHotelImageCarousel = fpHotelImageCarousel;
    this.imgBadgeTop20 = imgBadgeTop20;
    this.imgCarouselLeft = imgCarouselLeft;
    this.imgCarouselRight = imgCarouselRight;
    this.imgDealExpert = imgDealExpert;
    this.imgHotel = imgHotel;
    this.introLoading = introLoading;
    this.llImageContainer = llImageContainer;
    this.rlCarouselHolder = rlCarouselHolder;
    this.rlSingleImageHolder = rlSingleImageHolder;
    this.tvSectionTitleLayout = tvSectionTitleLayout;
    this.txtDealExpertName = txtDealExpertName;
    this.txtDealExpertTitle = txtDealExpertTitle;
    this.txtHeadline = txtHeadline;
    this.txtMerchant = txtMerchant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ItemDealInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching. A given parent only supplies layout params here,
   * and the root is added with addView afterwards only when attachToParent is true, so bind sees
   * the same root either way.
   */
  @NonNull
  public static ItemDealInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deal_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every child in declaration order. The labeled block lets any failed lookup jump
   * straight to the error path while id still holds the id that failed.
   */
  @NonNull
  public static ItemDealInfoHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves the failing id in place. For
      // example, if both imgHotel and txtMerchant are absent, the block breaks at imgHotel first
      // and the message names that id.
      id = R.id.clDealExpert;
      ConstraintLayout clDealExpert = ViewBindings.findChildViewById(rootView, id);
      if (clDealExpert == null) {
        break missingId;
      }

      id = R.id.cvPriceChanged;
      CardView cvPriceChanged = ViewBindings.findChildViewById(rootView, id);
      if (cvPriceChanged == null) {
        break missingId;
      }

      id = R.id.fpHotelImageCarousel;
      DealViewFragmentPager fpHotelImageCarousel = ViewBindings.findChildViewById(rootView, id);
      if (fpHotelImageCarousel == null) {
        break missingId;
      }

      id = R.id.imgBadgeTop20;
      ImageView imgBadgeTop20 = ViewBindings.findChildViewById(rootView, id);
      if (imgBadgeTop20 == null) {
        break missingId;
      }

      id = R.id.imgCarouselLeft;
      ImageView imgCarouselLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgCarouselLeft == null) {
        break missingId;
      }

      id = R.id.imgCarouselRight;
      ImageView imgCarouselRight = ViewBindings.findChildViewById(rootView, id);
      if (imgCarouselRight == null) {
        break missingId;
      }

      id = R.id.imgDealExpert;
      ImageView imgDealExpert = ViewBindings.findChildViewById(rootView, id);
      if (imgDealExpert == null) {
        break missingId;
      }

      id = R.id.imgHotel;
      ImageView imgHotel = ViewBindings.findChildViewById(rootView, id);
      if (imgHotel == null) {
        break missingId;
      }

      id = R.id.intro_loading;
      ProgressBar introLoading = ViewBindings.findChildViewById(rootView, id);
      if (introLoading == null) {
        break missingId;
      }

      id = R.id.llImageContainer;
      RelativeLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = R.id.rlCarouselHolder;
      RelativeLayout rlCarouselHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlCarouselHolder == null) {
        break missingId;
      }

      id = R.id.rlSingleImageHolder;
      RelativeLayout rlSingleImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleImageHolder == null) {
        break missingId;
      }

      id = R.id.tvSectionTitleLayout;
      // Fetched as a plain View because it is the root of an included layout. It is handed to
      // PriceChangeAlertBinding.bind only after the null check.
      View tvSectionTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitleLayout == null) {
        break missingId;
      }
      PriceChangeAlertBinding binding_tvSectionTitleLayout = PriceChangeAlertBinding.bind(tvSectionTitleLayout);

      id = R.id.txtDealExpertName;
      TextView txtDealExpertName = ViewBindings.findChildViewById(rootView, id);
      if (txtDealExpertName == null) {
        break missingId;
      }

      id = R.id.txtDealExpertTitle;
      TextView txtDealExpertTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDealExpertTitle == null) {
        break missingId;
      }

      id = R.id.txtHeadline;
      TextView txtHeadline = ViewBindings.findChildViewById(rootView, id);
      if (txtHeadline == null) {
        break missingId;
      }

      id = R.id.txtMerchant;
      TextView txtMerchant = ViewBindings.findChildViewById(rootView, id);
      if (txtMerchant == null) {
        break missingId;
      }

      // Reached only when all lookups returned a view. The cast assumes the layout's root is a
      // ConstraintLayout.
      return new ItemDealInfoHeaderBinding((ConstraintLayout) rootView, clDealExpert, cvPriceChanged,
          fpHotelImageCarousel, imgBadgeTop20, imgCarouselLeft, imgCarouselRight, imgDealExpert,
          imgHotel, introLoading, llImageContainer, rlCarouselHolder, rlSingleImageHolder,
          binding_tvSectionTitleLayout, txtDealExpertName, txtDealExpertTitle, txtHeadline,
          txtMerchant);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind never receive a partially
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
