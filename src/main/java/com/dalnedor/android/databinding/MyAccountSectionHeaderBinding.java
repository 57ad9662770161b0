/*
 * Binds the my_account_section_header layout, a ConstraintLayout root with one header TextView, to
 * typed fields. Both inflate overloads end in bind. bind looks up the single child and returns the
 * binding, or throws naming that id when it is absent.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class MyAccountSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSectionHeader;

  private MyAccountSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSectionHeader) {
    this.rootView = rootView;
    this.tvSectionHeader = tvSectionHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches, so a passed parent only yields layout parameters. The later
   * addView needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static MyAccountSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_account_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountSectionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one required child, the exception can only ever name tvSectionHeader.
    missingId: {
      id = R.id.tvSectionHeader;
      TextView tvSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching getRoot's return type, or this cast fails.
      return new MyAccountSectionHeaderBinding((ConstraintLayout) rootView, tvSectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
