/*
 * Binds the country_prefix_dropdown layout, a LinearLayout with three TextViews, to typed fields.
 * inflate builds the tree and passes its top view to bind, which resolves code, name and prefix in
 * that order. It constructs the binding only when all three exist, so the fields are never null.
 * Its txtCountryCode and txtCountryPrefix ids are the same names CountryPrefixBinding looks up,
 * with txtCountryName added.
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

public final class CountryPrefixDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtCountryName;

  @NonNull
  public final TextView txtCountryPrefix;

  private CountryPrefixDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCountryCode, @NonNull TextView txtCountryName,
      @NonNull TextView txtCountryPrefix) {
    this.rootView = rootView;
    this.txtCountryCode = txtCountryCode;
    this.txtCountryName = txtCountryName;
    this.txtCountryPrefix = txtCountryPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPrefixDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryPrefixDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's top view rather than the parent. The
    // explicit addView below handles attaching, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.country_prefix_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPrefixDropdownBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example of the break: if txtCountryCode and txtCountryName are found but txtCountryPrefix is
    // not, id ends as R.id.txtCountryPrefix and the exception names that view.
    missingId: {
      id = R.id.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      // A view with this id that is not a TextView causes ClassCastException on assignment, not
      // the null branch.
      id = R.id.txtCountryName;
      TextView txtCountryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryName == null) {
        break missingId;
      }

      id = R.id.txtCountryPrefix;
      TextView txtCountryPrefix = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryPrefix == null) {
        break missingId;
      }

      // The three TextView arguments share a type, so their order must match the constructor
      // parameters by hand. The root cast requires a LinearLayout.
      return new CountryPrefixDropdownBinding((LinearLayout) rootView, txtCountryCode,
          txtCountryName, txtCountryPrefix);
    }
    // Turns the id of the first missing view into a resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
