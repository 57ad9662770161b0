/*
 * Binds the local_deal_quantity layout: a LinearLayout root with a minus ImageView, a plus
 * ImageView and an EditText for the value. Callers inflate it or bind an existing tree; bind
 * resolves the three children in order and either returns a fully populated binding or throws
 * naming the first missing id. The binding holds only views; no quantity value or click handling
 * is kept here.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

/**
 * Amount selector of items
 */
public final class LocalDealQuantityBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; it is the view passed to bind, cast to LinearLayout
   * after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView quantityMinus;

  @NonNull
  public final ImageView quantityPlus;

  /**
   * Typed as EditText; the binding neither reads nor parses its text.
   */
  @NonNull
  public final EditText quantityValue;

  private LocalDealQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView quantityMinus, @NonNull ImageView quantityPlus,
      @NonNull EditText quantityValue) {
    this.rootView = rootView;
    this.quantityMinus = quantityMinus;
    this.quantityPlus = quantityPlus;
    this.quantityValue = quantityValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalDealQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalDealQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_deal_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalDealQuantityBinding bind(@NonNull View rootView) {
    int id;
    // Order is minus, plus, value; id is reassigned before each lookup, so when e.g. quantity_plus
    // is absent the break leaves id on it and quantity_value is not searched.
    missingId: {
      id = R.id.quantity_minus;
      ImageView quantityMinus = ViewBindings.findChildViewById(rootView, id);
      if (quantityMinus == null) {
        break missingId;
      }

      id = R.id.quantity_plus;
      ImageView quantityPlus = ViewBindings.findChildViewById(rootView, id);
      if (quantityPlus == null) {
        break missingId;
      }

      id = R.id.quantity_value;
      EditText quantityValue = ViewBindings.findChildViewById(rootView, id);
      if (quantityValue == null) {
        break missingId;
      }

      return new LocalDealQuantityBinding((LinearLayout) rootView, quantityMinus, quantityPlus,
          quantityValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
