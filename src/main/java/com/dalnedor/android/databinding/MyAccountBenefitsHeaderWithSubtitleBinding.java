/*
 * Binds the my_account_benefits_header_with_subtitle layout to typed fields: a LinearLayout root
 * holding a header TextView and a description TextView. Both inflate overloads end in bind. bind
 * looks up the two children by id and either returns a binding that holds them or throws naming
 * the id it could not find. The private constructor means instances come only from bind.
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

public final class MyAccountBenefitsHeaderWithSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSectionDescription;

  @NonNull
  public final TextView tvSectionHeader;

  private MyAccountBenefitsHeaderWithSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSectionDescription, @NonNull TextView tvSectionHeader) {
    this.rootView = rootView;
    this.tvSectionDescription = tvSectionDescription;
    this.tvSectionHeader = tvSectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountBenefitsHeaderWithSubtitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the parent, when given, only supplies layout
   * parameters. The view is then added by hand, so passing attachToParent as true requires a
   * non-null parent.
   */
  @NonNull
  public static MyAccountBenefitsHeaderWithSubtitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_account_benefits_header_with_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountBenefitsHeaderWithSubtitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block leaves id holding the lookup that failed, and the lines after the
    // block turn that id into the exception message. The description is checked before the header,
    // so if both are absent only tvSectionDescription is reported.
    missingId: {
      id = R.id.tvSectionDescription;
      TextView tvSectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionDescription == null) {
        break missingId;
      }

      id = R.id.tvSectionHeader;
      TextView tvSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionHeader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the type getRoot returns.
      return new MyAccountBenefitsHeaderWithSubtitleBinding((LinearLayout) rootView,
          tvSectionDescription, tvSectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
