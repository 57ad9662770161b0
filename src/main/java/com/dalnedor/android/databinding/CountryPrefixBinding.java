/*
 * Binds the country_prefix layout, a LinearLayout holding two TextViews, to typed fields. inflate
 * builds the tree and passes its top view to bind, which resolves txtCountryCode and then
 * txtCountryPrefix by id. The binding is created only if both are found; otherwise bind throws,
 * naming the missing id.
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

public final class CountryPrefixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtCountryPrefix;

  private CountryPrefixBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCountryCode,
      @NonNull TextView txtCountryPrefix) {
    this.rootView = rootView;
    this.txtCountryCode = txtCountryCode;
    this.txtCountryPrefix = txtCountryPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPrefixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryPrefixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as this layout's top view, so bind can cast it. A non-null parent
    // still supplies layout params, and attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.country_prefix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPrefixBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so if txtCountryCode is found and txtCountryPrefix is not,
    // the exception names R.id.txtCountryPrefix.
    missingId: {
      id = R.id.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtCountryPrefix;
      TextView txtCountryPrefix = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryPrefix == null) {
        break missingId;
      }

      // This cast needs the layout's top element to be a LinearLayout, or it throws
      // ClassCastException.
      return new CountryPrefixBinding((LinearLayout) rootView, txtCountryCode, txtCountryPrefix);
    }
    // Reached only through a break. getResourceName turns the stored id into the name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
