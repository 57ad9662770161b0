/*
 * Binds the inbox messages list screen: a ConstraintLayout root containing a RecyclerView and a
 * SwipeRefreshLayout. bind looks up those two children by ID and exposes the root a second time as
 * inboxmessages. It throws with the missing resource name if either lookup fails.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class InboxMessagesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView inboxMessagesRecyclerView;

  @NonNull
  public final ConstraintLayout inboxmessages;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  private InboxMessagesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView inboxMessagesRecyclerView, @NonNull ConstraintLayout inboxmessages,
      @NonNull SwipeRefreshLayout pullToRefresh) {
    this.rootView = rootView;
    this.inboxMessagesRecyclerView = inboxMessagesRecyclerView;
    this.inboxmessages = inboxmessages;
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxMessagesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxMessagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is returned unattached so bind works
    // on the layout's own root.
    View root = inflater.inflate(R.layout.inbox_messages_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would fail at this call, so callers must pair them.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxMessagesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup, so a missing RecyclerView is reported even if pullToRefresh is also
      // absent.
      id = R.id.inboxMessagesRecyclerView;
      RecyclerView inboxMessagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (inboxMessagesRecyclerView == null) {
        break missingId;
      }

      // The root view itself is the "inboxmessages" layout.
      ConstraintLayout inboxmessages = (ConstraintLayout) rootView;

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      // rootView and inboxmessages are the same object, so getRoot() and the inboxmessages field
      // return the same view. The cast needs rootView to be a ConstraintLayout.
      return new InboxMessagesFragmentBinding((ConstraintLayout) rootView,
          inboxMessagesRecyclerView, inboxmessages, pullToRefresh);
    }
    // id names the lookup that failed, either inboxMessagesRecyclerView or pullToRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
