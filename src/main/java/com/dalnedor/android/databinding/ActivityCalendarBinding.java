/*
 * Gives typed access to the nine views of the activity_calendar layout. inflate creates the view
 * tree and passes its root to bind, which finds each view by ID in a fixed order and builds the
 * binding only when every one is present. The first missing ID ends the search with an exception
 * that names it. The root must be a RelativeLayout, and it is held apart from the nine child
 * references, one of which, rlRateDetailsContainer, is a RelativeLayout of its own.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.actionbar.CenteredTitleToolbar;
import com.dalnedor.android.ui.util.search.SearchToolbar;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ActivityCalendarBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ProgressBar pbCheckAvailability;

  @NonNull
  public final RelativeLayout rlRateDetailsContainer;

  /**
   * SearchToolbar and CenteredTitleToolbar are view classes from this app's ui packages; bind
   * finds them by ID the same way as framework widgets.
   */
  @NonNull
  public final SearchToolbar searchToolbar;

  @NonNull
  public final ScrollView slWhenContent;

  @NonNull
  public final CenteredTitleToolbar toolbar;

  /**
   * HtmlTextView comes from the org.sufficientlysecure.htmltextview library.
   */
  @NonNull
  public final HtmlTextView txtFinePrint;

  /**
   * Only bind calls this, after checking all nine views, so the fields are never null; the
   * argument order must match that call.
   */
  private ActivityCalendarBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Button btnSearch, @NonNull LinearLayout llSearch,
      @NonNull ProgressBar pbCheckAvailability, @NonNull RelativeLayout rlRateDetailsContainer,
      @NonNull SearchToolbar searchToolbar, @NonNull ScrollView slWhenContent,
      @NonNull CenteredTitleToolbar toolbar, @NonNull HtmlTextView txtFinePrint) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnSearch = btnSearch;
    this.llSearch = llSearch;
    this.pbCheckAvailability = pbCheckAvailability;
    this.rlRateDetailsContainer = rlRateDetailsContainer;
    this.searchToolbar = searchToolbar;
    this.slWhenContent = slWhenContent;
    this.toolbar = toolbar;
    this.txtFinePrint = txtFinePrint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root, not the parent;
    // attachToParent true then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return, and leaves id set to the
    // missing ID for the error message.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.pbCheckAvailability;
      ProgressBar pbCheckAvailability = ViewBindings.findChildViewById(rootView, id);
      if (pbCheckAvailability == null) {
        break missingId;
      }

      id = R.id.rlRateDetailsContainer;
      RelativeLayout rlRateDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlRateDetailsContainer == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      SearchToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.slWhenContent;
      ScrollView slWhenContent = ViewBindings.findChildViewById(rootView, id);
      if (slWhenContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CenteredTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtFinePrint;
      HtmlTextView txtFinePrint = ViewBindings.findChildViewById(rootView, id);
      if (txtFinePrint == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityCalendarBinding((RelativeLayout) rootView, appbar, btnSearch, llSearch,
          pbCheckAvailability, rlRateDetailsContainer, searchToolbar, slWhenContent, toolbar,
          txtFinePrint);
    }
    // If, say, btnSearch is absent, the search stops there and the message names btnSearch, even
    // if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
