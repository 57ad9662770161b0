/*
 * Binds the voucher_deal_details layout, a RelativeLayout root, to 29 required child views. Four
 * of them are TextViewExpandableAnimation instances and four are typed only as View. Both inflate
 * overloads create the tree without attaching it, optionally add it to parent, and then call bind,
 * which is also the entry point for an already inflated root. bind searches for each child in a
 * fixed order and builds the binding only once all 29 are found, so every public field of a
 * returned instance is non-null. The first absent child stops the search and surfaces as a
 * NullPointerException naming that child's ID.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.TextViewExpandableAnimation;

public final class VoucherDealDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose RelativeLayout return type narrows the View
   * declared by ViewBinding so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named exactly as its ID R.id.WhereDesctextView, capital W included, whereas fields such as
   * btnRequestRefund correspond to snake_case IDs like btn_request_refund.
   */
  @NonNull
  public final TextView WhereDesctextView;

  @NonNull
  public final LinearLayout addressDetails;

  /**
   * This field and btnReservedVoucher are bound as RelativeLayout, so callers get container
   * methods on them, not Button ones.
   */
  @NonNull
  public final RelativeLayout btnRequestRefund;

  @NonNull
  public final RelativeLayout btnReservedVoucher;

  @NonNull
  public final Button btnViewVoucher;

  @NonNull
  public final TextViewExpandableAnimation dealRedeemTV;

  /**
   * The four dividers are typed as plain View, so any widget under these IDs is accepted, and only
   * View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View dealRedeemVoucherDivider;

  @NonNull
  public final TextView dealRedeemVoucherTitleTV;

  @NonNull
  public final View dealRefundpolicyDivider;

  @NonNull
  public final TextViewExpandableAnimation dealRefundpolicyTV;

  @NonNull
  public final TextView dealRefundpolicyTitleTV;

  @NonNull
  public final View dealTermsCondDivider;

  @NonNull
  public final TextViewExpandableAnimation dealTermsCondTV;

  @NonNull
  public final TextView dealTermsCondTitleTV;

  @NonNull
  public final TextView dealWhatsincludeTitleTV;

  @NonNull
  public final LinearLayout dealvoucherBtnLl;

  @NonNull
  public final TextView expirytextView;

  @NonNull
  public final TextView ffrpDetail;

  @NonNull
  public final View ffrpDivider;

  @NonNull
  public final TextView ffrpTitle;

  @NonNull
  public final FrameLayout flMapHolder;

  /**
   * Bound as TextViewExpandableAnimation under ID ll_deal_whats_included, not as a LinearLayout.
   */
  @NonNull
  public final TextViewExpandableAnimation llDealWhatsIncluded;

  @NonNull
  public final ImageView mapFragmentImageView;

  @NonNull
  public final LinearLayout termsCondInfo;

  /**
   * A RelativeLayout beneath the root. findChildViewById searches only below rootView, so this ID
   * must belong to a descendant rather than to the root itself.
   */
  @NonNull
  public final RelativeLayout voucherDealDetailsContainer;

  @NonNull
  public final TextView voucherdealtitletv;

  @NonNull
  public final TextView whereAddressTV;

  @NonNull
  public final TextView wherePhoneTV;

  @NonNull
  public final TextView whereURLTV;

  /**
   * Only bind calls this, with all 29 arguments already null-checked. Many parameters share a
   * type, so swapping two in the bind call would still compile yet bind the wrong views.
   */
  private VoucherDealDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView WhereDesctextView, @NonNull LinearLayout addressDetails,
      @NonNull RelativeLayout btnRequestRefund, @NonNull RelativeLayout btnReservedVoucher,
      @NonNull Button btnViewVoucher, @NonNull TextViewExpandableAnimation dealRedeemTV,
      @NonNull View dealRedeemVoucherDivider, @NonNull TextView dealRedeemVoucherTitleTV,
      @NonNull View dealRefundpolicyDivider, @NonNull TextViewExpandableAnimation dealRefundpolicyTV,
      @NonNull TextView dealRefundpolicyTitleTV, @NonNull View dealTermsCondDivider,
      @NonNull TextViewExpandableAnimation dealTermsCondTV,
      @NonNull TextView dealTermsCondTitleTV, @NonNull TextView dealWhatsincludeTitleTV,
      @NonNull LinearLayout dealvoucherBtnLl, @NonNull TextView expirytextView,
      @NonNull TextView ffrpDetail, @NonNull View ffrpDivider, @NonNull TextView ffrpTitle,
      @NonNull FrameLayout flMapHolder,
      @NonNull TextViewExpandableAnimation llDealWhatsIncluded,
      @NonNull ImageView mapFragmentImageView, @NonNull LinearLayout termsCondInfo,
      @NonNull RelativeLayout voucherDealDetailsContainer, @NonNull TextView voucherdealtitletv,
      @NonNull TextView whereAddressTV, @NonNull TextView wherePhoneTV,
      @NonNull TextView whereURLTV) {
    this.rootView = rootView;
    this.WhereDesctextView = WhereDesctextView;
    this.addressDetails = addressDetails;
    this.btnRequestRefund = btnRequestRefund;
    this.btnReservedVoucher = btnReservedVoucher;
    this.btnViewVoucher = btnViewVoucher;
    this.dealRedeemTV = dealRedeemTV;
    this.dealRedeemVoucherDivider = dealRedeemVoucherDivider;
    this.dealRedeemVoucherTitleTV = dealRedeemVoucherTitleTV;
    this.dealRefundpolicyDivider = dealRefundpolicyDivider;
    this.dealRefundpolicyTV = dealRefundpolicyTV;
    this.dealRefundpolicyTitleTV = dealRefundpolicyTitleTV;
    this.dealTermsCondDivider = dealTermsCondDivider;
    this.dealTermsCondTV = dealTermsCondTV;
    this.dealTermsCondTitleTV = dealTermsCondTitleTV;
    this.dealWhatsincludeTitleTV = dealWhatsincludeTitleTV;
    this.dealvoucherBtnLl = dealvoucherBtnLl;
    this.expirytextView = expirytextView;
    this.ffrpDetail = ffrpDetail;
    this.ffrpDivider = ffrpDivider;
    this.ffrpTitle = ffrpTitle;
    this.flMapHolder = flMapHolder;
    this.llDealWhatsIncluded = llDealWhatsIncluded;
    this.mapFragmentImageView = mapFragmentImageView;
    this.termsCondInfo = termsCondInfo;
    this.voucherDealDetailsContainer = voucherDealDetailsContainer;
    this.voucherdealtitletv = voucherdealtitletv;
    this.whereAddressTV = whereAddressTV;
    this.wherePhoneTV = wherePhoneTV;
    this.whereURLTV = whereURLTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherDealDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root receives no container layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherDealDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the RelativeLayout root that bind expects, not
    // parent. Attaching then happens through addView, so attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.voucher_deal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherDealDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    missingId: {
      // Lookups follow this order and stop at the first null. If WhereDesctextView and
      // addressDetails exist but btn_request_refund does not, the break leaves id at
      // R.id.btn_request_refund and the 26 later lookups never run.
      id = R.id.WhereDesctextView;
      TextView WhereDesctextView = ViewBindings.findChildViewById(rootView, id);
      if (WhereDesctextView == null) {
        break missingId;
      }

      id = R.id.addressDetails;
      LinearLayout addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.btn_request_refund;
      RelativeLayout btnRequestRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestRefund == null) {
        break missingId;
      }

      id = R.id.btn_reserved_voucher;
      RelativeLayout btnReservedVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnReservedVoucher == null) {
        break missingId;
      }

      id = R.id.btn_view_voucher;
      Button btnViewVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnViewVoucher == null) {
        break missingId;
      }

      id = R.id.deal_redeemTV;
      // findChildViewById takes its return type from this assignment, so if the view under
      // deal_redeemTV is not a TextViewExpandableAnimation, the unchecked cast fails here with a
      // ClassCastException instead of yielding null.
      TextViewExpandableAnimation dealRedeemTV = ViewBindings.findChildViewById(rootView, id);
      if (dealRedeemTV == null) {
        break missingId;
      }

      id = R.id.deal_redeemVoucher_divider;
      View dealRedeemVoucherDivider = ViewBindings.findChildViewById(rootView, id);
      if (dealRedeemVoucherDivider == null) {
        break missingId;
      }

      id = R.id.deal_redeemVoucher_titleTV;
      TextView dealRedeemVoucherTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (dealRedeemVoucherTitleTV == null) {
        break missingId;
      }

      id = R.id.deal_refundpolicy_divider;
      View dealRefundpolicyDivider = ViewBindings.findChildViewById(rootView, id);
      if (dealRefundpolicyDivider == null) {
        break missingId;
      }

      id = R.id.deal_refundpolicyTV;
      TextViewExpandableAnimation dealRefundpolicyTV = ViewBindings.findChildViewById(rootView, id);
      if (dealRefundpolicyTV == null) {
        break missingId;
      }

      id = R.id.deal_refundpolicy_titleTV;
      TextView dealRefundpolicyTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (dealRefundpolicyTitleTV == null) {
        break missingId;
      }

      id = R.id.deal_termsCond_divider;
      View dealTermsCondDivider = ViewBindings.findChildViewById(rootView, id);
      if (dealTermsCondDivider == null) {
        break missingId;
      }

      id = R.id.deal_termsCondTV;
      TextViewExpandableAnimation dealTermsCondTV = ViewBindings.findChildViewById(rootView, id);
      if (dealTermsCondTV == null) {
        break missingId;
      }

      id = R.id.deal_termsCond_titleTV;
      TextView dealTermsCondTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (dealTermsCondTitleTV == null) {
        break missingId;
      }

      id = R.id.deal_whatsinclude_titleTV;
      TextView dealWhatsincludeTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (dealWhatsincludeTitleTV == null) {
        break missingId;
      }

      id = R.id.dealvoucher_btn_ll;
      LinearLayout dealvoucherBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (dealvoucherBtnLl == null) {
        break missingId;
      }

      id = R.id.expirytextView;
      TextView expirytextView = ViewBindings.findChildViewById(rootView, id);
      if (expirytextView == null) {
        break missingId;
      }

      id = R.id.ffrp_detail;
      TextView ffrpDetail = ViewBindings.findChildViewById(rootView, id);
      if (ffrpDetail == null) {
        break missingId;
      }

      id = R.id.ffrp_divider;
      View ffrpDivider = ViewBindings.findChildViewById(rootView, id);
      if (ffrpDivider == null) {
        break missingId;
      }

      id = R.id.ffrp_title;
      TextView ffrpTitle = ViewBindings.findChildViewById(rootView, id);
      if (ffrpTitle == null) {
        break missingId;
      }

      id = R.id.flMapHolder;
      FrameLayout flMapHolder = ViewBindings.findChildViewById(rootView, id);
      if (flMapHolder == null) {
        break missingId;
      }

      id = R.id.ll_deal_whats_included;
      // Same typed lookup as deal_redeemTV: the view under this ID must be a
      // TextViewExpandableAnimation, or the assignment throws a ClassCastException.
      TextViewExpandableAnimation llDealWhatsIncluded = ViewBindings.findChildViewById(rootView, id);
      if (llDealWhatsIncluded == null) {
        break missingId;
      }

      id = R.id.mapFragmentImageView;
      ImageView mapFragmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentImageView == null) {
        break missingId;
      }

      id = R.id.termsCond_info;
      LinearLayout termsCondInfo = ViewBindings.findChildViewById(rootView, id);
      if (termsCondInfo == null) {
        break missingId;
      }

      id = R.id.voucher_deal_details_container;
      RelativeLayout voucherDealDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherDealDetailsContainer == null) {
        break missingId;
      }

      id = R.id.voucherdealtitletv;
      TextView voucherdealtitletv = ViewBindings.findChildViewById(rootView, id);
      if (voucherdealtitletv == null) {
        break missingId;
      }

      id = R.id.whereAddressTV;
      TextView whereAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (whereAddressTV == null) {
        break missingId;
      }

      id = R.id.wherePhoneTV;
      TextView wherePhoneTV = ViewBindings.findChildViewById(rootView, id);
      if (wherePhoneTV == null) {
        break missingId;
      }

      id = R.id.whereURLTV;
      TextView whereURLTV = ViewBindings.findChildViewById(rootView, id);
      if (whereURLTV == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type throws a
      // ClassCastException even after all 29 lookups succeeded.
      return new VoucherDealDetailsBinding((RelativeLayout) rootView, WhereDesctextView,
          addressDetails, btnRequestRefund, btnReservedVoucher, btnViewVoucher, dealRedeemTV,
          dealRedeemVoucherDivider, dealRedeemVoucherTitleTV, dealRefundpolicyDivider,
          dealRefundpolicyTV, dealRefundpolicyTitleTV, dealTermsCondDivider, dealTermsCondTV,
          dealTermsCondTitleTV, dealWhatsincludeTitleTV, dealvoucherBtnLl, expirytextView,
          ffrpDetail, ffrpDivider, ffrpTitle, flMapHolder, llDealWhatsIncluded, mapFragmentImageView,
          termsCondInfo, voucherDealDetailsContainer, voucherdealtitletv, whereAddressTV,
          wherePhoneTV, whereURLTV);
    }
    // This line is reached only through a break, so id holds the ID whose lookup returned null,
    // and getResourceName turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, in package:id/entry form,
    // for example com.dalnedor.android:id/whereURLTV.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
