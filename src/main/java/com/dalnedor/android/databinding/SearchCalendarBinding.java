/*
 * Holds typed references to the search_calendar layout: a ConstraintLayout root containing a
 * CalendarView, an ImageView, a CenteredTitleToolbar and a TextView. The inflate overloads inflate
 * the layout detached and pass its root to bind. bind resolves the four children in order and
 * either returns a binding holding all of them or throws, naming the first absent id. Callers
 * place the view through getRoot and wire it up through the public fields.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrenia.rangedatepicker.CalendarView;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.actionbar.CenteredTitleToolbar;

public final class SearchCalendarBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final CenteredTitleToolbar toolbar;

  @NonNull
  public final TextView tvChooseDates;

  private SearchCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView imgClose,
      @NonNull CenteredTitleToolbar toolbar, @NonNull TextView tvChooseDates) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.imgClose = imgClose;
    this.toolbar = toolbar;
    this.tvChooseDates = tvChooseDates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.search_calendar, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCalendarBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view among calendar_view, imgClose, toolbar and tv_choose_dates, in that
    // order, decides the message. For example, if only toolbar is absent, id becomes R.id.toolbar
    // and the break skips the tv_choose_dates lookup.
    missingId: {
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic result is assigned to the declared type, so a view with this id that is not a
      // CenteredTitleToolbar throws ClassCastException here instead of breaking.
      CenteredTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_choose_dates;
      TextView tvChooseDates = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDates == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new SearchCalendarBinding((ConstraintLayout) rootView, calendarView, imgClose, toolbar,
          tvChooseDates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
