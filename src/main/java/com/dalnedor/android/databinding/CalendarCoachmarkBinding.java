/*
 * Binds the calendar_coachmark layout, rooted at a RelativeLayout, to a down-arrow image, a scroll
 * container, two plain text views and an HtmlTextView. The static inflate overloads produce the
 * view tree and lead into bind. bind checks the five children in declaration order and constructs
 * the binding only once all of them are present. Otherwise it throws with the resource name of the
 * first absent one.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class CalendarCoachmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final ScrollView slCoachmarkContent;

  @NonNull
  public final TextView txtCoachMarkControlDescription;

  @NonNull
  public final TextView txtCoachMarkDescription;

  /**
   * HtmlTextView comes from the htmltextview library; the layout must declare that class, or a
   * subclass, for this id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final HtmlTextView txtFinePrintCoachmark;

  private CalendarCoachmarkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDownArrow, @NonNull ScrollView slCoachmarkContent,
      @NonNull TextView txtCoachMarkControlDescription, @NonNull TextView txtCoachMarkDescription,
      @NonNull HtmlTextView txtFinePrintCoachmark) {
    this.rootView = rootView;
    this.ivDownArrow = ivDownArrow;
    this.slCoachmarkContent = slCoachmarkContent;
    this.txtCoachMarkControlDescription = txtCoachMarkControlDescription;
    this.txtCoachMarkDescription = txtCoachMarkDescription;
    this.txtFinePrintCoachmark = txtFinePrintCoachmark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarCoachmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false; the caller
    // must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; because attachToRoot is false, the returned
    // view is the coachmark root that bind expects.
    View root = inflater.inflate(R.layout.calendar_coachmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarCoachmarkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivDownArrow, slCoachmarkContent, the two description texts, then
    // txtFinePrintCoachmark. The first null leaves id set to that view and jumps past the return.
    missingId: {
      id = R.id.ivDownArrow;
      ImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.slCoachmarkContent;
      ScrollView slCoachmarkContent = ViewBindings.findChildViewById(rootView, id);
      if (slCoachmarkContent == null) {
        break missingId;
      }

      id = R.id.txtCoachMarkControlDescription;
      TextView txtCoachMarkControlDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtCoachMarkControlDescription == null) {
        break missingId;
      }

      id = R.id.txtCoachMarkDescription;
      TextView txtCoachMarkDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtCoachMarkDescription == null) {
        break missingId;
      }

      id = R.id.txtFinePrintCoachmark;
      HtmlTextView txtFinePrintCoachmark = ViewBindings.findChildViewById(rootView, id);
      if (txtFinePrintCoachmark == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; rootView must be a RelativeLayout, or the
      // cast throws.
      return new CalendarCoachmarkBinding((RelativeLayout) rootView, ivDownArrow, slCoachmarkContent,
          txtCoachMarkControlDescription, txtCoachMarkDescription, txtFinePrintCoachmark);
    }
    // Only reached through a break, so id names the first missing child; getResourceName converts
    // it to its package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
