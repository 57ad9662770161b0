/*
 * Wraps the search_fields layout so callers reach its 34 child views through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind, which searches the root for
 * each required id in a fixed order, stops at the first one that is absent, and throws a
 * NullPointerException naming it. The private constructor runs only when every lookup succeeds.
 * The object keeps no state beyond these view references, and getRoot hands back the root
 * LinearLayout for the caller to display or attach.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

/**
 * Instances come only from bind, directly or through inflate, so a caller never holds a binding
 * with a missing view.
 */
public final class SearchFieldsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the ViewBinding contract
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is set once in the constructor and is never null afterwards, because
   * bind refuses to build the object if any lookup fails.
   */
  @NonNull
  public final Button btnAirfareTo;

  @NonNull
  public final Button btnGuestsNumberMinus;

  @NonNull
  public final Button btnGuestsNumberPlus;

  @NonNull
  public final Button btnRemoveAirfareFrom;

  @NonNull
  public final Button btnRemoveWhat;

  @NonNull
  public final Button btnRemoveWhere;

  @NonNull
  public final ConstraintLayout clAirfareFrom;

  @NonNull
  public final ConstraintLayout clAirfareTo;

  @NonNull
  public final ConstraintLayout clGuestsNumberControlsHolder;

  @NonNull
  public final ConstraintLayout clGuestsNumberShortControlsHolder;

  @NonNull
  public final ConstraintLayout clTimeControlsHolder;

  @NonNull
  public final ConstraintLayout clTimeGuestControlsHolder;

  @NonNull
  public final ConstraintLayout clWhatControlsHolder;

  @NonNull
  public final ConstraintLayout clWhereControlsHolder;

  /**
   * A separate view from clTimeGuestControlsHolder, found by its own id, so both must exist in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout clclTimeGuestControlsHolder;

  @NonNull
  public final EditText etAirfareFrom;

  @NonNull
  public final EditText etAirfareTo;

  @NonNull
  public final EditText etWhat;

  @NonNull
  public final EditText etWhere;

  @NonNull
  public final ImageView imgAirfareFrom;

  @NonNull
  public final ImageView imgAirfareTo;

  @NonNull
  public final ImageView imgGuestsNumber;

  @NonNull
  public final ImageView imgGuestsNumberShort;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final ImageView imgTimeGuest;

  @NonNull
  public final ImageView imgWhat;

  @NonNull
  public final ImageView imgWhere;

  @NonNull
  public final TextView tvAirfareFrom;

  @NonNull
  public final TextView tvAirfareTo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeGuest;

  @NonNull
  public final TextView tvWhat;

  @NonNull
  public final TextView txtGuestsNumber;

  @NonNull
  public final TextView txtGuestsNumberShort;

  /**
   * Private so that bind is the only path in; it stores each argument as given and performs no
   * checks, relying on bind having rejected nulls.
   */
  private SearchFieldsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAirfareTo,
      @NonNull Button btnGuestsNumberMinus, @NonNull Button btnGuestsNumberPlus,
      @NonNull Button btnRemoveAirfareFrom, @NonNull Button btnRemoveWhat,
      @NonNull Button btnRemoveWhere, @NonNull ConstraintLayout clAirfareFrom,
      @NonNull ConstraintLayout clAirfareTo, @NonNull ConstraintLayout clGuestsNumberControlsHolder,
      @NonNull ConstraintLayout clGuestsNumberShortControlsHolder,
      @NonNull ConstraintLayout clTimeControlsHolder,
      @NonNull ConstraintLayout clTimeGuestControlsHolder,
      @NonNull ConstraintLayout clWhatControlsHolder,
      @NonNull ConstraintLayout clWhereControlsHolder,
      @NonNull ConstraintLayout clclTimeGuestControlsHolder, @NonNull EditText etAirfareFrom,
      @NonNull EditText etAirfareTo, @NonNull EditText etWhat, @NonNull EditText etWhere,
      @NonNull ImageView imgAirfareFrom, @NonNull ImageView imgAirfareTo,
      @NonNull ImageView imgGuestsNumber, @NonNull ImageView imgGuestsNumberShort,
      @NonNull ImageView imgTime, @NonNull ImageView imgTimeGuest, @NonNull ImageView imgWhat,
      @NonNull ImageView imgWhere, @NonNull TextView tvAirfareFrom, @NonNull TextView tvAirfareTo,
      @NonNull TextView tvTime, @NonNull TextView tvTimeGuest, @NonNull TextView tvWhat,
      @NonNull TextView txtGuestsNumber, @NonNull TextView txtGuestsNumberShort) {
    this.rootView = rootView;
    this.btnAirfareTo = btnAirfareTo;
    this.btnGuestsNumberMinus = btnGuestsNumberMinus;
    this.btnGuestsNumberPlus = btnGuestsNumberPlus;
    this.btnRemoveAirfareFrom = btnRemoveAirfareFrom;
    this.btnRemoveWhat = btnRemoveWhat;
    this.btnRemoveWhere = btnRemoveWhere;
    this.clAirfareFrom = clAirfareFrom;
    this.clAirfareTo = clAirfareTo;
    this.clGuestsNumberControlsHolder = clGuestsNumberControlsHolder;
    this.clGuestsNumberShortControlsHolder = clGuestsNumberShortControlsHolder;
    this.clTimeControlsHolder = clTimeControlsHolder;
    this.clTimeGuestControlsHolder = clTimeGuestControlsHolder;
    this.clWhatControlsHolder = clWhatControlsHolder;
    this.clWhereControlsHolder = clWhereControlsHolder;
    this.clclTimeGuestControlsHolder = clclTimeGuestControlsHolder;
    this.etAirfareFrom = etAirfareFrom;
    this.etAirfareTo = etAirfareTo;
    this.etWhat = etWhat;
    this.etWhere = etWhere;
    this.imgAirfareFrom = imgAirfareFrom;
    this.imgAirfareTo = imgAirfareTo;
    this.imgGuestsNumber = imgGuestsNumber;
    this.imgGuestsNumberShort = imgGuestsNumberShort;
    this.imgTime = imgTime;
    this.imgTimeGuest = imgTimeGuest;
    this.imgWhat = imgWhat;
    this.imgWhere = imgWhere;
    this.tvAirfareFrom = tvAirfareFrom;
    this.tvAirfareTo = tvAirfareTo;
    this.tvTime = tvTime;
    this.tvTimeGuest = tvTimeGuest;
    this.tvWhat = tvWhat;
    this.txtGuestsNumber = txtGuestsNumber;
    this.txtGuestsNumberShort = txtGuestsNumberShort;
  }

  /**
   * Returns the same view that was passed to bind, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to resolve against,
   * and the view is left unattached for the caller to add.
   */
  @NonNull
  public static SearchFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static SearchFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself; the parent, if given, is
    // used only to build layout params for the root.
    View root = inflater.inflate(R.layout.search_fields, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, gives the same result as letting the inflater attach
      // while still returning the inflated root rather than the parent.
      parent.addView(root);
    }
    // May throw if the inflated layout lacks any required view, in which case an attached root
    // stays in the parent.
    return bind(root);
  }

  /**
   * Order of the lookups decides which id is reported: if both btnRemoveWhat and etWhere were
   * absent, only btnRemoveWhat is named, since its check comes first and ends the search.
   */
  @NonNull
  public static SearchFieldsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break out of this labelled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      // Example: if this button is absent, the block exits at once, id remains R.id.btnAirfare_to,
      // and the exception names that entry without checking the other 33 views.
      id = R.id.btnAirfare_to;
      // findChildViewById searches the views under rootView for a match to the id; the result is
      // cast to the declared local type, so a view of another class with this id fails with a
      // ClassCastException instead of a null.
      Button btnAirfareTo = ViewBindings.findChildViewById(rootView, id);
      if (btnAirfareTo == null) {
        break missingId;
      }

      id = R.id.btn_GuestsNumber_minus;
      Button btnGuestsNumberMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnGuestsNumberMinus == null) {
        break missingId;
      }

      id = R.id.btn_GuestsNumber_plus;
      Button btnGuestsNumberPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnGuestsNumberPlus == null) {
        break missingId;
      }

      id = R.id.btnRemoveAirfare_from;
      Button btnRemoveAirfareFrom = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAirfareFrom == null) {
        break missingId;
      }

      id = R.id.btnRemoveWhat;
      Button btnRemoveWhat = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveWhat == null) {
        break missingId;
      }

      id = R.id.btnRemoveWhere;
      Button btnRemoveWhere = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveWhere == null) {
        break missingId;
      }

      // The ConstraintLayout group follows the Buttons; lookups go by view type in the order
      // Button, ConstraintLayout, EditText, ImageView, TextView, alphabetical within each type.
      id = R.id.clAirfare_from;
      ConstraintLayout clAirfareFrom = ViewBindings.findChildViewById(rootView, id);
      if (clAirfareFrom == null) {
        break missingId;
      }

      id = R.id.clAirfare_to;
      ConstraintLayout clAirfareTo = ViewBindings.findChildViewById(rootView, id);
      if (clAirfareTo == null) {
        break missingId;
      }

      id = R.id.clGuestsNumberControlsHolder;
      ConstraintLayout clGuestsNumberControlsHolder = ViewBindings.findChildViewById(rootView, id);
      if (clGuestsNumberControlsHolder == null) {
        break missingId;
      }

      id = R.id.clGuestsNumberShortControlsHolder;
      ConstraintLayout clGuestsNumberShortControlsHolder = ViewBindings.findChildViewById(rootView, id);
      if (clGuestsNumberShortControlsHolder == null) {
        break missingId;
      }

      id = R.id.clTimeControlsHolder;
      ConstraintLayout clTimeControlsHolder = ViewBindings.findChildViewById(rootView, id);
      if (clTimeControlsHolder == null) {
        break missingId;
      }

      id = R.id.clTimeGuestControlsHolder;
      ConstraintLayout clTimeGuestControlsHolder = ViewBindings.findChildViewById(rootView, id);
      if (clTimeGuestControlsHolder == null) {
        break missingId;
      }

      id = R.id.clWhatControlsHolder;
      ConstraintLayout clWhatControlsHolder = ViewBindings.findChildViewById(rootView, id);
      if (clWhatControlsHolder == null) {
        break missingId;
      }

      id = R.id.clWhereControlsHolder;
      ConstraintLayout clWhereControlsHolder = ViewBindings.findChildViewById(rootView, id);
      if (clWhereControlsHolder == null) {
        break missingId;
      }

      id = R.id.clclTimeGuestControlsHolder;
      ConstraintLayout clclTimeGuestControlsHolder = ViewBindings.findChildViewById(rootView, id);
      if (clclTimeGuestControlsHolder == null) {
        break missingId;
      }

      id = R.id.etAirfare_from;
      EditText etAirfareFrom = ViewBindings.findChildViewById(rootView, id);
      if (etAirfareFrom == null) {
        break missingId;
      }

      id = R.id.etAirfare_to;
      EditText etAirfareTo = ViewBindings.findChildViewById(rootView, id);
      if (etAirfareTo == null) {
        break missingId;
      }

      id = R.id.etWhat;
      EditText etWhat = ViewBindings.findChildViewById(rootView, id);
      if (etWhat == null) {
        break missingId;
      }

      id = R.id.etWhere;
      EditText etWhere = ViewBindings.findChildViewById(rootView, id);
      if (etWhere == null) {
        break missingId;
      }

      id = R.id.imgAirfare_from;
      ImageView imgAirfareFrom = ViewBindings.findChildViewById(rootView, id);
      if (imgAirfareFrom == null) {
        break missingId;
      }

      id = R.id.imgAirfare_to;
      ImageView imgAirfareTo = ViewBindings.findChildViewById(rootView, id);
      if (imgAirfareTo == null) {
        break missingId;
      }

      id = R.id.imgGuestsNumber;
      ImageView imgGuestsNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgGuestsNumber == null) {
        break missingId;
      }

      id = R.id.imgGuestsNumberShort;
      ImageView imgGuestsNumberShort = ViewBindings.findChildViewById(rootView, id);
      if (imgGuestsNumberShort == null) {
        break missingId;
      }

      id = R.id.imgTime;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.imgTimeGuest;
      ImageView imgTimeGuest = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeGuest == null) {
        break missingId;
      }

      id = R.id.imgWhat;
      ImageView imgWhat = ViewBindings.findChildViewById(rootView, id);
      if (imgWhat == null) {
        break missingId;
      }

      id = R.id.imgWhere;
      ImageView imgWhere = ViewBindings.findChildViewById(rootView, id);
      if (imgWhere == null) {
        break missingId;
      }

      id = R.id.tvAirfare_from;
      TextView tvAirfareFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvAirfareFrom == null) {
        break missingId;
      }

      id = R.id.tvAirfare_to;
      TextView tvAirfareTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAirfareTo == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeGuest;
      TextView tvTimeGuest = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeGuest == null) {
        break missingId;
      }

      id = R.id.tvWhat;
      TextView tvWhat = ViewBindings.findChildViewById(rootView, id);
      if (tvWhat == null) {
        break missingId;
      }

      id = R.id.txtGuestsNumber;
      TextView txtGuestsNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtGuestsNumber == null) {
        break missingId;
      }

      id = R.id.txtGuestsNumberShort;
      TextView txtGuestsNumberShort = ViewBindings.findChildViewById(rootView, id);
      if (txtGuestsNumberShort == null) {
        break missingId;
      }

      // Reached only after all 34 lookups returned non-null; casting rootView to LinearLayout
      // throws a ClassCastException if the layout's root is another type.
      return new SearchFieldsBinding((LinearLayout) rootView, btnAirfareTo, btnGuestsNumberMinus,
          btnGuestsNumberPlus, btnRemoveAirfareFrom, btnRemoveWhat, btnRemoveWhere,
          clAirfareFrom, clAirfareTo, clGuestsNumberControlsHolder,
          clGuestsNumberShortControlsHolder, clTimeControlsHolder, clTimeGuestControlsHolder,
          clWhatControlsHolder, clWhereControlsHolder, clclTimeGuestControlsHolder, etAirfareFrom,
          etAirfareTo, etWhat, etWhere, imgAirfareFrom, imgAirfareTo, imgGuestsNumber,
          imgGuestsNumberShort, imgTime, imgTimeGuest, imgWhat, imgWhere, tvAirfareFrom,
          tvAirfareTo, tvTime, tvTimeGuest, tvWhat, txtGuestsNumber, txtGuestsNumberShort);
    }
    // Turns the numeric id of the failed lookup into its package:type/entry resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, keeping the non-null guarantee on every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
