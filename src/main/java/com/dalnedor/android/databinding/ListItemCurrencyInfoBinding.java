/*
 * Wraps the list_item_currency_info layout, whose root is itself a single TextView, so no child
 * lookups are needed and the one public field is the root view.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnedor.android.R;

public final class ListItemCurrencyInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDealInfoCurrency;

  private ListItemCurrencyInfoBinding(@NonNull TextView rootView,
      @NonNull TextView tvDealInfoCurrency) {
    this.rootView = rootView;
    this.tvDealInfoCurrency = tvDealInfoCurrency;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCurrencyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCurrencyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only when asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_currency_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCurrencyInfoBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a root that is not a TextView fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is stored twice: as rootView for getRoot and as tvDealInfoCurrency.
    TextView tvDealInfoCurrency = (TextView) rootView;

    return new ListItemCurrencyInfoBinding((TextView) rootView, tvDealInfoCurrency);
  }
}
