/*
 * Binds the my_account_header_view layout to typed fields. The layout has a FrameLayout root, a
 * Button, a LinearLayout and four TextViews for user name, email, status and membership date.
 * Inflation ends in bind, which takes the root itself as the header container and then looks up
 * six children in a fixed order. bind returns a binding only when every lookup succeeds; otherwise
 * it throws with the first missing id's resource name.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class MyAccountHeaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, not a separate child, because bind assigns it from the root view.
   */
  @NonNull
  public final FrameLayout flHeaderContainer;

  /**
   * Typed as a Button despite its tv prefix; the layout must declare a Button, or a compatible
   * subclass, under this id.
   */
  @NonNull
  public final Button tvItemNameHeader;

  @NonNull
  public final TextView tvMemberSince;

  @NonNull
  public final TextView tvUserEmail;

  /**
   * A LinearLayout container, not a TextView, despite its tv prefix.
   */
  @NonNull
  public final LinearLayout tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserStatus;

  private MyAccountHeaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flHeaderContainer, @NonNull Button tvItemNameHeader,
      @NonNull TextView tvMemberSince, @NonNull TextView tvUserEmail,
      @NonNull LinearLayout tvUserInfo, @NonNull TextView tvUserName,
      @NonNull TextView tvUserStatus) {
    this.rootView = rootView;
    this.flHeaderContainer = flHeaderContainer;
    this.tvItemNameHeader = tvItemNameHeader;
    this.tvMemberSince = tvMemberSince;
    this.tvUserEmail = tvUserEmail;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
    this.tvUserStatus = tvUserStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the parent only shapes layout parameters. When
   * attachToParent is true the view is added afterward, so parent must then be non-null.
   */
  @NonNull
  public static MyAccountHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_account_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountHeaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // flHeaderContainer is the root view itself, so it needs no id lookup and can never be
    // reported as missing.
    missingId: {
      // Assigned from the root before any id check, so a non-FrameLayout root fails with a
      // ClassCastException before any lookup runs.
      FrameLayout flHeaderContainer = (FrameLayout) rootView;

      // The six lookups run in field order. For example, with tvItemNameHeader and tvMemberSince
      // present but tvUserEmail absent, id stays R.id.tvUserEmail, the remaining three are skipped
      // and that name goes into the message.
      id = R.id.tvItemNameHeader;
      Button tvItemNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNameHeader == null) {
        break missingId;
      }

      id = R.id.tvMemberSince;
      TextView tvMemberSince = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSince == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      LinearLayout tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserStatus;
      TextView tvUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatus == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as flHeaderContainer, so both fields
      // refer to one view.
      return new MyAccountHeaderViewBinding((FrameLayout) rootView, flHeaderContainer,
          tvItemNameHeader, tvMemberSince, tvUserEmail, tvUserInfo, tvUserName, tvUserStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
