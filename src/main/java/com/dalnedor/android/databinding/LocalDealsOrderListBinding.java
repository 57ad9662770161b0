/*
 * Gives typed access to the views of the local_deals_order_list layout, whose root is a
 * FrameLayout. Both inflate methods end in bind, and bind can also be called on a view inflated
 * elsewhere. bind looks up twelve child views by id in a fixed order, stops at the first one it
 * cannot find and throws a NullPointerException naming that id. Otherwise it hands all of them to
 * the private constructor. Every field is final and set only there, so a binding keeps pointing at
 * the same views for its whole life.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

@SuppressWarnings("all")
public final class LocalDealsOrderListBinding implements ViewBinding {
  /**
   * The view bind received, held as the FrameLayout it was cast to; getRoot returns it as is.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnMinus;

  @NonNull
  public final Button btnPlus;

  @NonNull
  public final LinearLayout llLdListAdapter;

  @NonNull
  public final LinearLayout llVoucherNames;

  @NonNull
  public final EditText recipientLastName;

  @NonNull
  public final EditText recipientName;

  @NonNull
  public final TextView tvLdChildHeadline;

  @NonNull
  public final TextView tvLdChildPrice;

  @NonNull
  public final TextView tvLdChildQuantity;

  @NonNull
  public final TextView tvVoucherNumber;

  @NonNull
  public final TextView tvVoucherQuantity;

  @NonNull
  public final TextView tvVouchersForWho;

  /**
   * Private, so instances come only from bind, which has already checked every child view for
   * null.
   */
  private LocalDealsOrderListBinding(@NonNull FrameLayout rootView, @NonNull Button btnMinus,
      @NonNull Button btnPlus, @NonNull LinearLayout llLdListAdapter,
      @NonNull LinearLayout llVoucherNames, @NonNull EditText recipientLastName,
      @NonNull EditText recipientName, @NonNull TextView tvLdChildHeadline,
      @NonNull TextView tvLdChildPrice, @NonNull TextView tvLdChildQuantity,
      @NonNull TextView tvVoucherNumber, @NonNull TextView tvVoucherQuantity,
      @NonNull TextView tvVouchersForWho) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.llLdListAdapter = llLdListAdapter;
    this.llVoucherNames = llVoucherNames;
    this.recipientLastName = recipientLastName;
    this.recipientName = recipientName;
    this.tvLdChildHeadline = tvLdChildHeadline;
    this.tvLdChildPrice = tvLdChildPrice;
    this.tvLdChildQuantity = tvLdChildQuantity;
    this.tvVoucherNumber = tvVoucherNumber;
    this.tvVoucherQuantity = tvVoucherQuantity;
    this.tvVouchersForWho = tvVouchersForWho;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalDealsOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned layout is detached and its root element's layout
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalDealsOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return
    // parent instead of the new layout root that bind must receive. parent is still passed so that
    // its layout parameters can be applied to root.
    View root = inflater.inflate(R.layout.local_deals_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalDealsOrderListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // A labeled block replaces nested ifs: any failed lookup breaks out to the throw after it, and
    // only a run where all twelve views are found reaches the return.
    missingId: {
      id = R.id.btn_minus;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no child carries the id.
      Button btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      Button btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.ll_ld_list_adapter;
      LinearLayout llLdListAdapter = ViewBindings.findChildViewById(rootView, id);
      if (llLdListAdapter == null) {
        break missingId;
      }

      id = R.id.ll_voucher_names;
      LinearLayout llVoucherNames = ViewBindings.findChildViewById(rootView, id);
      if (llVoucherNames == null) {
        break missingId;
      }

      id = R.id.recipient_last_name;
      EditText recipientLastName = ViewBindings.findChildViewById(rootView, id);
      if (recipientLastName == null) {
        break missingId;
      }

      id = R.id.recipient_name;
      EditText recipientName = ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      id = R.id.tv_ld_child_headline;
      TextView tvLdChildHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvLdChildHeadline == null) {
        break missingId;
      }

      id = R.id.tv_ld_child_price;
      TextView tvLdChildPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLdChildPrice == null) {
        break missingId;
      }

      id = R.id.tv_ld_child_quantity;
      TextView tvLdChildQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvLdChildQuantity == null) {
        break missingId;
      }

      id = R.id.tvVoucherNumber;
      TextView tvVoucherNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherNumber == null) {
        break missingId;
      }

      id = R.id.tvVoucherQuantity;
      TextView tvVoucherQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherQuantity == null) {
        break missingId;
      }

      id = R.id.tvVouchersForWho;
      TextView tvVouchersForWho = ViewBindings.findChildViewById(rootView, id);
      if (tvVouchersForWho == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; any other root fails here with a
      // ClassCastException, after all lookups have passed.
      return new LocalDealsOrderListBinding((FrameLayout) rootView, btnMinus, btnPlus, llLdListAdapter,
          llVoucherNames, recipientLastName, recipientName, tvLdChildHeadline, tvLdChildPrice,
          tvLdChildQuantity, tvVoucherNumber, tvVoucherQuantity, tvVouchersForWho);
    }
    // Reached only through a break, so id is the lookup that failed. For example, if btn_minus is
    // found but btn_plus is not, id is R.id.btn_plus and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
