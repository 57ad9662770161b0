/*
 * Binds fragment_purchase_list, rooted at a FrameLayout, to emptyVouchersText, a RecyclerView
 * named listView and the app's MySwipeRefreshLayout. The inflate overloads build the tree and bind
 * looks the three views up in that order, either constructing the holder or throwing on the first
 * absent ID.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.MySwipeRefreshLayout;

public final class FragmentPurchaseListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyVouchersText;

  @NonNull
  public final RecyclerView listView;

  /**
   * Typed as MySwipeRefreshLayout, so the swipe_container element in this layout must be that
   * class or a subclass.
   */
  @NonNull
  public final MySwipeRefreshLayout swipeContainer;

  private FragmentPurchaseListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyVouchersText, @NonNull RecyclerView listView,
      @NonNull MySwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.emptyVouchersText = emptyVouchersText;
    this.listView = listView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no container layout params; the caller must attach the root.
   */
  @NonNull
  public static FragmentPurchaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false.
   */
  @NonNull
  public static FragmentPurchaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // If empty_vouchers_text is absent, the block exits at once and neither listView nor
    // swipe_container is searched, so only the first gap is ever reported.
    missingId: {
      id = R.id.empty_vouchers_text;
      TextView emptyVouchersText = ViewBindings.findChildViewById(rootView, id);
      if (emptyVouchersText == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      MySwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentPurchaseListBinding((FrameLayout) rootView, emptyVouchersText, listView,
          swipeContainer);
    }
    // Maps the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
