/*
 * Binds the views of the voucher_details_detailed_view layout into typed final fields so callers
 * reach them without their own lookups. Both inflate overloads end in bind, and bind can also be
 * given a root that is already inflated. bind looks up twelve required child views by resource ID
 * in a fixed order and stops at the first one that is absent, throwing with that view's resource
 * name. The object holds no other state, and each field keeps the same view for its whole life.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.MyWebView;

public final class VoucherDetailsDetailedViewBinding implements ViewBinding {
  /**
   * The inflated root; bind casts the view it is given to CoordinatorLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnRedeemVoucher;

  @NonNull
  public final Button btnUseLater;

  @NonNull
  public final TextView expirytextView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout seeDetailedViewJaLl;

  @NonNull
  public final TextView seeDetailedViewJaTv;

  @NonNull
  public final LinearLayout seeDetailedViewLl;

  @NonNull
  public final TextView seeDetailedViewTv;

  /**
   * Typed as MyWebView, so the element with this ID must be that class or a subclass, or the
   * assignment from the generic lookup fails with a cast error.
   */
  @NonNull
  public final MyWebView voucherDetailsDetailedView;

  @NonNull
  public final LinearLayout voucherDetailsLl;

  @NonNull
  public final TextView voucherSeePDFBtn;

  @NonNull
  public final Button voucherSeePDFJaBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private VoucherDetailsDetailedViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnRedeemVoucher, @NonNull Button btnUseLater,
      @NonNull TextView expirytextView, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout seeDetailedViewJaLl, @NonNull TextView seeDetailedViewJaTv,
      @NonNull LinearLayout seeDetailedViewLl, @NonNull TextView seeDetailedViewTv,
      @NonNull MyWebView voucherDetailsDetailedView, @NonNull LinearLayout voucherDetailsLl,
      @NonNull TextView voucherSeePDFBtn, @NonNull Button voucherSeePDFJaBtn) {
    this.rootView = rootView;
    this.btnRedeemVoucher = btnRedeemVoucher;
    this.btnUseLater = btnUseLater;
    this.expirytextView = expirytextView;
    this.llBottom = llBottom;
    this.seeDetailedViewJaLl = seeDetailedViewJaLl;
    this.seeDetailedViewJaTv = seeDetailedViewJaTv;
    this.seeDetailedViewLl = seeDetailedViewLl;
    this.seeDetailedViewTv = seeDetailedViewTv;
    this.voucherDetailsDetailedView = voucherDetailsDetailedView;
    this.voucherDetailsLl = voucherDetailsLl;
    this.voucherSeePDFBtn = voucherSeePDFBtn;
    this.voucherSeePDFJaBtn = voucherSeePDFJaBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherDetailsDetailedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherDetailsDetailedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is still passed so the root's layout_
    // attributes become LayoutParams for it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.voucher_details_detailed_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherDetailsDetailedViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so after a break this holds the ID of the
    // first view that was not found.
    int id;
    // Any missing view breaks out of this labeled block to the error path below; reaching the end
    // of the block means all twelve were found.
    missingId: {
      id = R.id.btn_redeem_voucher;
      Button btnRedeemVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemVoucher == null) {
        break missingId;
      }

      id = R.id.btn_use_later;
      Button btnUseLater = ViewBindings.findChildViewById(rootView, id);
      if (btnUseLater == null) {
        break missingId;
      }

      id = R.id.expirytextView;
      TextView expirytextView = ViewBindings.findChildViewById(rootView, id);
      if (expirytextView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.see_detailedView_ja_ll;
      LinearLayout seeDetailedViewJaLl = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailedViewJaLl == null) {
        break missingId;
      }

      id = R.id.see_detailedView_ja_tv;
      TextView seeDetailedViewJaTv = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailedViewJaTv == null) {
        break missingId;
      }

      id = R.id.see_detailedView_ll;
      LinearLayout seeDetailedViewLl = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailedViewLl == null) {
        break missingId;
      }

      id = R.id.see_detailedView_tv;
      TextView seeDetailedViewTv = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailedViewTv == null) {
        break missingId;
      }

      id = R.id.voucher_details_detailedView;
      MyWebView voucherDetailsDetailedView = ViewBindings.findChildViewById(rootView, id);
      if (voucherDetailsDetailedView == null) {
        break missingId;
      }

      id = R.id.voucher_details_ll;
      LinearLayout voucherDetailsLl = ViewBindings.findChildViewById(rootView, id);
      if (voucherDetailsLl == null) {
        break missingId;
      }

      id = R.id.voucherSeePDFBtn;
      TextView voucherSeePDFBtn = ViewBindings.findChildViewById(rootView, id);
      if (voucherSeePDFBtn == null) {
        break missingId;
      }

      id = R.id.voucherSeePDF_ja_Btn;
      Button voucherSeePDFJaBtn = ViewBindings.findChildViewById(rootView, id);
      if (voucherSeePDFJaBtn == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded, so each constructor argument is non-null.
      return new VoucherDetailsDetailedViewBinding((CoordinatorLayout) rootView, btnRedeemVoucher,
          btnUseLater, expirytextView, llBottom, seeDetailedViewJaLl, seeDetailedViewJaTv,
          seeDetailedViewLl, seeDetailedViewTv, voucherDetailsDetailedView, voucherDetailsLl,
          voucherSeePDFBtn, voucherSeePDFJaBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; if the first lookup
    // failed, the message names btn_redeem_voucher, so it tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
