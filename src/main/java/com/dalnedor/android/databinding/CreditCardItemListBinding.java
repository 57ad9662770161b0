/*
 * Binds the credit_card_item_list layout, a RelativeLayout root with three image views, four text
 * views and one LinearLayout, into final public fields. inflate creates the tree and always
 * delegates to bind. bind resolves the eight children by id, from deleteCard through
 * txtExpirationDate, and throws with the name of the first id not found, so a returned binding
 * never holds a null view.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class CreditCardItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteCard;

  @NonNull
  public final TextView editCard;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final LinearLayout llTextFieldHolder;

  @NonNull
  public final TextView txtCardHolderName;

  @NonNull
  public final TextView txtCardNo;

  @NonNull
  public final TextView txtExpirationDate;

  private CreditCardItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteCard, @NonNull TextView editCard, @NonNull ImageView imgCard,
      @NonNull ImageView imgSelected, @NonNull LinearLayout llTextFieldHolder,
      @NonNull TextView txtCardHolderName, @NonNull TextView txtCardNo,
      @NonNull TextView txtExpirationDate) {
    this.rootView = rootView;
    this.deleteCard = deleteCard;
    this.editCard = editCard;
    this.imgCard = imgCard;
    this.imgSelected = imgSelected;
    this.llTextFieldHolder = llTextFieldHolder;
    this.txtCardHolderName = txtCardHolderName;
    this.txtCardNo = txtCardNo;
    this.txtExpirationDate = txtExpirationDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // No layout parameters are derived for the root here, so use the three-argument form when the
    // view will sit inside a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated RelativeLayout itself rather than
    // parent; any attaching is done separately below.
    View root = inflater.inflate(R.layout.credit_card_item_list, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root, which is why attachment is done by hand rather than through
    // the inflater.
    return bind(root);
  }

  @NonNull
  public static CreditCardItemListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup so that, after any break, it identifies exactly the view
    // that was not found.
    missingId: {
      id = R.id.deleteCard;
      // findChildViewById searches the views below rootView for this id and returns null when none
      // matches, which is what triggers the break.
      ImageView deleteCard = ViewBindings.findChildViewById(rootView, id);
      if (deleteCard == null) {
        break missingId;
      }

      id = R.id.editCard;
      TextView editCard = ViewBindings.findChildViewById(rootView, id);
      if (editCard == null) {
        break missingId;
      }

      id = R.id.imgCard;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.llTextFieldHolder;
      LinearLayout llTextFieldHolder = ViewBindings.findChildViewById(rootView, id);
      if (llTextFieldHolder == null) {
        break missingId;
      }

      id = R.id.txtCardHolderName;
      TextView txtCardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (txtCardHolderName == null) {
        break missingId;
      }

      id = R.id.txtCardNo;
      TextView txtCardNo = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNo == null) {
        break missingId;
      }

      id = R.id.txtExpirationDate;
      TextView txtExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpirationDate == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes last; if the root is another type the error is a
      // ClassCastException, not the missing-view message.
      return new CreditCardItemListBinding((RelativeLayout) rootView, deleteCard, editCard, imgCard,
          imgSelected, llTextFieldHolder, txtCardHolderName, txtCardNo, txtExpirationDate);
    }
    // Reached only through a break, so id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
