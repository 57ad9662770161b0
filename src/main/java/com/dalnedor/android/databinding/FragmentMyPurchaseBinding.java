/*
 * Binds fragment_my_purchase, rooted at a FrameLayout, to nine typed views, among them a TabLayout
 * and the app's MyViewPager. The inflate overloads create the tree and delegate to bind. bind
 * checks each ID in declaration order and either returns a holder whose fields are all non-null or
 * throws naming the first missing ID.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.MyViewPager;

public final class FragmentMyPurchaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSignin;

  @NonNull
  public final ConstraintLayout clIsNotLogged;

  @NonNull
  public final RelativeLayout dashboardLoading;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar introLoading;

  @NonNull
  public final CoordinatorLayout mainContent;

  /**
   * Typed as the app's MyViewPager, so the pager element in this layout must be that class or a
   * subclass for the cast at lookup to succeed.
   */
  @NonNull
  public final MyViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentMyPurchaseBinding(@NonNull FrameLayout rootView, @NonNull Button btnSignin,
      @NonNull ConstraintLayout clIsNotLogged, @NonNull RelativeLayout dashboardLoading,
      @NonNull ImageView imageView, @NonNull ProgressBar introLoading,
      @NonNull CoordinatorLayout mainContent, @NonNull MyViewPager pager,
      @NonNull TabLayout tabLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnSignin = btnSignin;
    this.clIsNotLogged = clIsNotLogged;
    this.dashboardLoading = dashboardLoading;
    this.imageView = imageView;
    this.introLoading = introLoading;
    this.mainContent = mainContent;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no layout params from a container.
   */
  @NonNull
  public static FragmentMyPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails at addView, so parent must be given
   * whenever attaching.
   */
  @NonNull
  public static FragmentMyPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_my_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPurchaseBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // Order matters for the error. If main_content and tab_layout are both missing, main_content
    // is reached first, so it is reported and the pager, tab_layout and textView lookups never
    // run.
    missingId: {
      id = R.id.btn_signin;
      Button btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.cl_is_not_logged;
      ConstraintLayout clIsNotLogged = ViewBindings.findChildViewById(rootView, id);
      if (clIsNotLogged == null) {
        break missingId;
      }

      id = R.id.dashboardLoading;
      RelativeLayout dashboardLoading = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLoading == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.intro_loading;
      ProgressBar introLoading = ViewBindings.findChildViewById(rootView, id);
      if (introLoading == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.pager;
      // The assignment casts the found view; a plain ViewPager under this ID would throw
      // ClassCastException instead of the missing-view error.
      MyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentMyPurchaseBinding((FrameLayout) rootView, btnSignin, clIsNotLogged,
          dashboardLoading, imageView, introLoading, mainContent, pager, tabLayout, textView);
    }
    // id holds the ID of the lookup that failed; getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
