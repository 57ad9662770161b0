/*
 * Binds the activity_discount_my_acount layout: a ConstraintLayout root, an empty_promo_text
 * TextView, a list_discount RecyclerView and an included toolbar exposed as a nested
 * BasicToolbarBinding. bind resolves the children in order and stops at the first missing one,
 * throwing a NullPointerException that names its resource.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class ActivityDiscountMyAcountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyPromoText;

  /**
   * Nested binding for the included layout, reached through include rather than through a raw
   * View.
   */
  @NonNull
  public final BasicToolbarBinding include;

  /**
   * Same object as rootView, cast from the root rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final RecyclerView listDiscount;

  private ActivityDiscountMyAcountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyPromoText, @NonNull BasicToolbarBinding include,
      @NonNull ConstraintLayout linearLayout2, @NonNull RecyclerView listDiscount) {
    this.rootView = rootView;
    this.emptyPromoText = emptyPromoText;
    this.include = include;
    this.linearLayout2 = linearLayout2;
    this.listDiscount = listDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountMyAcountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountMyAcountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the addView below runs only when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_discount_my_acount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountMyAcountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty_promo_text;
      TextView emptyPromoText = ViewBindings.findChildViewById(rootView, id);
      if (emptyPromoText == null) {
        break missingId;
      }

      id = R.id.include;
      // The include is found as a plain View first, so a missing include is reported by its own id
      // before BasicToolbarBinding.bind wraps it.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      BasicToolbarBinding binding_include = BasicToolbarBinding.bind(include);

      // Taken from the root, so no id is assigned; a later failure still reports list_discount
      // because that id is set just before its lookup.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.list_discount;
      RecyclerView listDiscount = ViewBindings.findChildViewById(rootView, id);
      if (listDiscount == null) {
        break missingId;
      }

      return new ActivityDiscountMyAcountBinding((ConstraintLayout) rootView, emptyPromoText,
          binding_include, linearLayout2, listDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
