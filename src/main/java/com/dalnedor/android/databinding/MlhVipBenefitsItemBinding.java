/*
 * Gives typed access to the txtVipBenefitDescription TextView of the mlh_vip_benefits_item layout,
 * whose root must be a LinearLayout. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the id if that view is absent.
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

@SuppressWarnings("ALL")
public final class MlhVipBenefitsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtVipBenefitDescription;

  private MlhVipBenefitsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtVipBenefitDescription) {
    this.rootView = rootView;
    this.txtVipBenefitDescription = txtVipBenefitDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlhVipBenefitsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and no attach leaves the root without container layout params until
    // it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlhVipBenefitsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the LinearLayout root itself. Attaching, if
    // asked for, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.mlh_vip_benefits_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlhVipBenefitsItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.txtVipBenefitDescription;
      TextView txtVipBenefitDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtVipBenefitDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is another type.
      return new MlhVipBenefitsItemBinding((LinearLayout) rootView, txtVipBenefitDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
