/*
 * Gives typed access to the four text views of the disclaimer footer layout. Both inflate
 * overloads end in bind, which looks up each child by ID in a fixed order. It either returns a
 * binding holding the root and all four views or throws an exception naming the first ID it could
 * not find.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class HotelDisclaimerRoomsratesFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDisclaimerCurrency;

  @NonNull
  public final TextView txtDisclaimerEAN;

  @NonNull
  public final TextView txtDisclaimerExclusive;

  @NonNull
  public final TextView txtNoTaxLegalEAN;

  /**
   * Private, so instances only come from bind, after every view passed in has survived a null
   * check.
   */
  private HotelDisclaimerRoomsratesFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDisclaimerCurrency, @NonNull TextView txtDisclaimerEAN,
      @NonNull TextView txtDisclaimerExclusive, @NonNull TextView txtNoTaxLegalEAN) {
    this.rootView = rootView;
    this.txtDisclaimerCurrency = txtDisclaimerCurrency;
    this.txtDisclaimerEAN = txtDisclaimerEAN;
    this.txtDisclaimerExclusive = txtDisclaimerExclusive;
    this.txtNoTaxLegalEAN = txtNoTaxLegalEAN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelDisclaimerRoomsratesFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelDisclaimerRoomsratesFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. attachToRoot
    // stays false so the call returns the layout's own root rather than the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.hotel_disclaimer_roomsrates_footer, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelDisclaimerRoomsratesFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtDisclaimerCurrency;
      TextView txtDisclaimerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimerCurrency == null) {
        break missingId;
      }

      id = R.id.txtDisclaimerEAN;
      TextView txtDisclaimerEAN = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimerEAN == null) {
        break missingId;
      }

      id = R.id.txtDisclaimerExclusive;
      TextView txtDisclaimerExclusive = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimerExclusive == null) {
        break missingId;
      }

      id = R.id.txtNoTaxLegalEAN;
      TextView txtNoTaxLegalEAN = ViewBindings.findChildViewById(rootView, id);
      if (txtNoTaxLegalEAN == null) {
        break missingId;
      }

      return new HotelDisclaimerRoomsratesFooterBinding((LinearLayout) rootView,
          txtDisclaimerCurrency, txtDisclaimerEAN, txtDisclaimerExclusive, txtNoTaxLegalEAN);
    }
    // id still holds the last ID tried, which is the one that failed. With both txtDisclaimerEAN
    // and txtNoTaxLegalEAN absent, the message names only txtDisclaimerEAN, because lookups stop
    // at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
