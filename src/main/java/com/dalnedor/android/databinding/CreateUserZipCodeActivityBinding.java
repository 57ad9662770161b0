/*
 * Holds typed references to the thirteen child views of the create_user_zip_code_activity layout,
 * plus its CoordinatorLayout root, so callers reach them without repeated lookups. Either inflate
 * overload builds the view tree from the layout resource and hands the root to bind. bind looks up
 * each child by id in a fixed order and fails fast with the resource name of the first one that is
 * absent. Every field is final and set once in the private constructor, so an instance can only
 * come from inflate or bind and always reflects the one view tree it was built from.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class CreateUserZipCodeActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * CoordinatorLayout after all lookups succeed, so a root of another type never reaches this
   * field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnResendCode;

  @NonNull
  public final Button btnVerifyCode;

  @NonNull
  public final EditText edtMobileCode;

  @NonNull
  public final EditText edtZipCode;

  @NonNull
  public final LinearLayout llMobileCodeHolder;

  @NonNull
  public final LinearLayout llSecureConnection;

  @NonNull
  public final LinearLayout llZipCodeHolder;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final Spinner spnChinaPostcode;

  @NonNull
  public final TextView termsOfMembership;

  @NonNull
  public final TextView tvCountries;

  @NonNull
  public final TextView txtMobileNumber;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private CreateUserZipCodeActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnDone, @NonNull Button btnResendCode, @NonNull Button btnVerifyCode,
      @NonNull EditText edtMobileCode, @NonNull EditText edtZipCode,
      @NonNull LinearLayout llMobileCodeHolder, @NonNull LinearLayout llSecureConnection,
      @NonNull LinearLayout llZipCodeHolder, @NonNull TextView privacyPolicy,
      @NonNull Spinner spnChinaPostcode, @NonNull TextView termsOfMembership,
      @NonNull TextView tvCountries, @NonNull TextView txtMobileNumber) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnResendCode = btnResendCode;
    this.btnVerifyCode = btnVerifyCode;
    this.edtMobileCode = edtMobileCode;
    this.edtZipCode = edtZipCode;
    this.llMobileCodeHolder = llMobileCodeHolder;
    this.llSecureConnection = llSecureConnection;
    this.llZipCodeHolder = llZipCodeHolder;
    this.privacyPolicy = privacyPolicy;
    this.spnChinaPostcode = spnChinaPostcode;
    this.termsOfMembership = termsOfMembership;
    this.tvCountries = tvCountries;
    this.txtMobileNumber = txtMobileNumber;
  }

  /**
   * Returns the root the binding was built around, the same object on every call; this is the view
   * a caller places into a window or parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout's root cannot be turned into layout
   * parameters, and the root is attached nowhere.
   */
  @NonNull
  public static CreateUserZipCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateUserZipCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to derive the root's
    // layout parameters and returns the layout root itself rather than parent; bind needs that
    // root.
    View root = inflater.inflate(R.layout.create_user_zip_code_activity, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // @Nullable only holds for the false case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child id is reported only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CreateUserZipCodeActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out with id still holding the id that was not found, and the code
    // after the block reports it; reaching the return inside means all thirteen views were found.
    missingId: {
      // Lookups run in this order, so if both btnDone and edtZipCode were missing, the message
      // names btnDone only.
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnResendCode;
      Button btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.btnVerifyCode;
      Button btnVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyCode == null) {
        break missingId;
      }

      id = R.id.edtMobileCode;
      EditText edtMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (edtMobileCode == null) {
        break missingId;
      }

      id = R.id.edtZipCode;
      EditText edtZipCode = ViewBindings.findChildViewById(rootView, id);
      if (edtZipCode == null) {
        break missingId;
      }

      id = R.id.llMobileCodeHolder;
      LinearLayout llMobileCodeHolder = ViewBindings.findChildViewById(rootView, id);
      if (llMobileCodeHolder == null) {
        break missingId;
      }

      id = R.id.llSecureConnection;
      LinearLayout llSecureConnection = ViewBindings.findChildViewById(rootView, id);
      if (llSecureConnection == null) {
        break missingId;
      }

      id = R.id.llZipCodeHolder;
      LinearLayout llZipCodeHolder = ViewBindings.findChildViewById(rootView, id);
      if (llZipCodeHolder == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.spnChinaPostcode;
      Spinner spnChinaPostcode = ViewBindings.findChildViewById(rootView, id);
      if (spnChinaPostcode == null) {
        break missingId;
      }

      id = R.id.termsOfMembership;
      TextView termsOfMembership = ViewBindings.findChildViewById(rootView, id);
      if (termsOfMembership == null) {
        break missingId;
      }

      id = R.id.tvCountries;
      TextView tvCountries = ViewBindings.findChildViewById(rootView, id);
      if (tvCountries == null) {
        break missingId;
      }

      id = R.id.txtMobileNumber;
      TextView txtMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNumber == null) {
        break missingId;
      }

      // The cast comes only after every lookup has succeeded; a root that is not a
      // CoordinatorLayout throws ClassCastException here instead of the missing-view error.
      return new CreateUserZipCodeActivityBinding((CoordinatorLayout) rootView, btnDone,
          btnResendCode, btnVerifyCode, edtMobileCode, edtZipCode, llMobileCodeHolder,
          llSecureConnection, llZipCodeHolder, privacyPolicy, spnChinaPostcode, termsOfMembership,
          tvCountries, txtMobileNumber);
    }
    // Turns the numeric id into its package:type/entry name, so a missing btnVerifyCode is
    // reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not catch it; a mismatch between layout and binding
    // surfaces at inflate or bind time rather than as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
