/*
 * Gives typed access to the views of the mlh_room_payment_method_item layout: an ImageView, a
 * ProgressBar and a TextView under a LinearLayout root. Callers get a binding either by inflating
 * the layout or by handing an already inflated root to bind. Both paths end in the same id
 * lookups, so a returned binding never holds a null view.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

@SuppressWarnings("ALL")
public final class MlhRoomPaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPaymentMethodIcon;

  @NonNull
  public final ProgressBar introLoading;

  @NonNull
  public final TextView txtPaymentMethodName;

  private MlhRoomPaymentMethodItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPaymentMethodIcon, @NonNull ProgressBar introLoading,
      @NonNull TextView txtPaymentMethodName) {
    this.rootView = rootView;
    this.imgPaymentMethodIcon = imgPaymentMethodIcon;
    this.introLoading = introLoading;
    this.txtPaymentMethodName = txtPaymentMethodName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlhRoomPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlhRoomPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mlh_room_payment_method_item, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than in the inflater so that bind still gets the layout
      // root. A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlhRoomPaymentMethodItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Each lookup sets id first, so when a lookup breaks out, id still holds the id that failed.
    missingId: {
      id = R.id.imgPaymentMethodIcon;
      ImageView imgPaymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentMethodIcon == null) {
        break missingId;
      }

      // The layout id is intro_loading though the field is introLoading, so a search for one name
      // will not find the other.
      id = R.id.intro_loading;
      ProgressBar introLoading = ViewBindings.findChildViewById(rootView, id);
      if (introLoading == null) {
        break missingId;
      }

      id = R.id.txtPaymentMethodName;
      TextView txtPaymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentMethodName == null) {
        break missingId;
      }

      return new MlhRoomPaymentMethodItemBinding((LinearLayout) rootView, imgPaymentMethodIcon,
          introLoading, txtPaymentMethodName);
    }
    // For example, a missing txtPaymentMethodName gives a message ending in
    // id/txtPaymentMethodName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
