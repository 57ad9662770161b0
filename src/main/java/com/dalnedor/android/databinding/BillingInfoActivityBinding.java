/*
 * Gives typed access to the billing_info_activity form, whose root is a CoordinatorLayout. The
 * form holds address, city, state, zip, country, email and phone fields, their TextInputLayout
 * wrappers, a FieldHolder, a progress bar and an add button. Both inflate overloads pass the
 * inflated root to bind, which looks up all 24 child IDs one after another. bind builds the holder
 * only if every lookup succeeds, and otherwise throws naming the first ID it could not find. After
 * construction the fields are final, so the binding is a fixed snapshot of one inflated view tree.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.creditCardUtils.views.FieldHolder;

public final class BillingInfoActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout addCardRoot;

  @NonNull
  public final Button creditCardAddButton;

  @NonNull
  public final EditText creditCardAddress;

  @NonNull
  public final EditText creditCardAddress2;

  @NonNull
  public final EditText creditCardCity;

  @NonNull
  public final NestedScrollView creditCardContainer;

  /**
   * The country Spinner and its LinearLayout wrapper are both required. The wrapper is typed
   * LinearLayout, not TextInputLayout, so it has none of the TextInputLayout error or hint API.
   */
  @NonNull
  public final Spinner creditCardCountries;

  /**
   * The free-text state field and the creditCardStateUs spinner are both required. The binding
   * holds both whatever their visibility, so the layout must keep both IDs.
   */
  @NonNull
  public final EditText creditCardState;

  @NonNull
  public final Spinner creditCardStateUs;

  /**
   * Declared as TextInputEditText, unlike the plain EditText fields around it. Code using this
   * field may rely on that subtype.
   */
  @NonNull
  public final TextInputEditText creditCardZip;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final FieldHolder fieldHolder;

  @NonNull
  public final ProgressBar introSiteEditions;

  @NonNull
  public final ConstraintLayout linearLayout4;

  /**
   * Each textInput* wrapper is looked up on its own ID. bind does not check that the matching edit
   * field actually sits inside it.
   */
  @NonNull
  public final TextInputLayout textInputCreditCardAddress;

  @NonNull
  public final TextInputLayout textInputCreditCardAddress2;

  @NonNull
  public final LinearLayout textInputCreditCardCountries;

  @NonNull
  public final TextInputLayout textInputCreditCardState;

  @NonNull
  public final LinearLayout textInputCreditCardStateUs;

  @NonNull
  public final TextInputLayout textInputCreditCardZip;

  @NonNull
  public final TextInputLayout textInputCreditCreditCardCity;

  @NonNull
  public final TextInputLayout textInputEtEmail;

  @NonNull
  public final TextInputLayout textInputEtPhoneNumber;

  /**
   * Only bind calls this. The 25 parameters (the root plus 24 children) must stay in the same
   * order as bind's call, because adding a view means changing the field, the parameter, the
   * assignment and the lookup together.
   */
  private BillingInfoActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addCardRoot, @NonNull Button creditCardAddButton,
      @NonNull EditText creditCardAddress, @NonNull EditText creditCardAddress2,
      @NonNull EditText creditCardCity, @NonNull NestedScrollView creditCardContainer,
      @NonNull Spinner creditCardCountries, @NonNull EditText creditCardState,
      @NonNull Spinner creditCardStateUs, @NonNull TextInputEditText creditCardZip,
      @NonNull EditText etEmail, @NonNull EditText etPhoneNumber, @NonNull FieldHolder fieldHolder,
      @NonNull ProgressBar introSiteEditions, @NonNull ConstraintLayout linearLayout4,
      @NonNull TextInputLayout textInputCreditCardAddress,
      @NonNull TextInputLayout textInputCreditCardAddress2,
      @NonNull LinearLayout textInputCreditCardCountries,
      @NonNull TextInputLayout textInputCreditCardState,
      @NonNull LinearLayout textInputCreditCardStateUs,
      @NonNull TextInputLayout textInputCreditCardZip,
      @NonNull TextInputLayout textInputCreditCreditCardCity,
      @NonNull TextInputLayout textInputEtEmail, @NonNull TextInputLayout textInputEtPhoneNumber) {
    this.rootView = rootView;
    this.addCardRoot = addCardRoot;
    this.creditCardAddButton = creditCardAddButton;
    this.creditCardAddress = creditCardAddress;
    this.creditCardAddress2 = creditCardAddress2;
    this.creditCardCity = creditCardCity;
    this.creditCardContainer = creditCardContainer;
    this.creditCardCountries = creditCardCountries;
    this.creditCardState = creditCardState;
    this.creditCardStateUs = creditCardStateUs;
    this.creditCardZip = creditCardZip;
    this.etEmail = etEmail;
    this.etPhoneNumber = etPhoneNumber;
    this.fieldHolder = fieldHolder;
    this.introSiteEditions = introSiteEditions;
    this.linearLayout4 = linearLayout4;
    this.textInputCreditCardAddress = textInputCreditCardAddress;
    this.textInputCreditCardAddress2 = textInputCreditCardAddress2;
    this.textInputCreditCardCountries = textInputCreditCardCountries;
    this.textInputCreditCardState = textInputCreditCardState;
    this.textInputCreditCardStateUs = textInputCreditCardStateUs;
    this.textInputCreditCardZip = textInputCreditCardZip;
    this.textInputCreditCreditCardCity = textInputCreditCreditCardCity;
    this.textInputEtEmail = textInputEtEmail;
    this.textInputEtPhoneNumber = textInputEtPhoneNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets LayoutInflater derive layout params from
    // it. Attaching happens by hand below, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.billing_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingInfoActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID just
    // searched for. The error message below then names that ID.
    int id;
    // Lookups run in a fixed order and the first missing view stops the rest. For example, if
    // credit_card_city is absent, the four earlier views were found, id equals
    // R.id.credit_card_city, and the remaining 19 lookups never run.
    missingId: {
      id = R.id.add_card_root;
      // Each assignment casts the found view to the declared type. A layout that changes a view's
      // class under the same ID therefore throws ClassCastException here, not the missing-ID
      // error.
      LinearLayout addCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (addCardRoot == null) {
        break missingId;
      }

      id = R.id.credit_card_add_button;
      Button creditCardAddButton = ViewBindings.findChildViewById(rootView, id);
      if (creditCardAddButton == null) {
        break missingId;
      }

      id = R.id.credit_card_address;
      EditText creditCardAddress = ViewBindings.findChildViewById(rootView, id);
      if (creditCardAddress == null) {
        break missingId;
      }

      id = R.id.credit_card_address2;
      EditText creditCardAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (creditCardAddress2 == null) {
        break missingId;
      }

      id = R.id.credit_card_city;
      EditText creditCardCity = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCity == null) {
        break missingId;
      }

      // This resource ID is camelCase, unlike most of its neighbours. Renaming it in the layout
      // must be matched in this line.
      id = R.id.creditCardContainer;
      NestedScrollView creditCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditCardContainer == null) {
        break missingId;
      }

      id = R.id.credit_card_countries;
      Spinner creditCardCountries = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCountries == null) {
        break missingId;
      }

      id = R.id.credit_card_state;
      EditText creditCardState = ViewBindings.findChildViewById(rootView, id);
      if (creditCardState == null) {
        break missingId;
      }

      id = R.id.credit_card_state_us;
      Spinner creditCardStateUs = ViewBindings.findChildViewById(rootView, id);
      if (creditCardStateUs == null) {
        break missingId;
      }

      id = R.id.credit_card_zip;
      TextInputEditText creditCardZip = ViewBindings.findChildViewById(rootView, id);
      if (creditCardZip == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.field_holder;
      // FieldHolder is an app view class. It is found and cast the same way as the platform
      // widgets, so the layout must declare this exact class or a subclass.
      FieldHolder fieldHolder = ViewBindings.findChildViewById(rootView, id);
      if (fieldHolder == null) {
        break missingId;
      }

      id = R.id.intro_site_editions;
      ProgressBar introSiteEditions = ViewBindings.findChildViewById(rootView, id);
      if (introSiteEditions == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      ConstraintLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.textInput_credit_card_address;
      TextInputLayout textInputCreditCardAddress = ViewBindings.findChildViewById(rootView, id);
      if (textInputCreditCardAddress == null) {
        break missingId;
      }

      id = R.id.textInput_credit_card_address2;
      TextInputLayout textInputCreditCardAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputCreditCardAddress2 == null) {
        break missingId;
      }

      id = R.id.textInput_credit_card_countries;
      LinearLayout textInputCreditCardCountries = ViewBindings.findChildViewById(rootView, id);
      if (textInputCreditCardCountries == null) {
        break missingId;
      }

      id = R.id.textInput_credit_card_state;
      TextInputLayout textInputCreditCardState = ViewBindings.findChildViewById(rootView, id);
      if (textInputCreditCardState == null) {
        break missingId;
      }

      id = R.id.textInput_credit_card_state_us;
      LinearLayout textInputCreditCardStateUs = ViewBindings.findChildViewById(rootView, id);
      if (textInputCreditCardStateUs == null) {
        break missingId;
      }

      id = R.id.textInput_credit_card_zip;
      TextInputLayout textInputCreditCardZip = ViewBindings.findChildViewById(rootView, id);
      if (textInputCreditCardZip == null) {
        break missingId;
      }

      id = R.id.textInput_credit_credit_card_city;
      TextInputLayout textInputCreditCreditCardCity = ViewBindings.findChildViewById(rootView, id);
      if (textInputCreditCreditCardCity == null) {
        break missingId;
      }

      id = R.id.textInput_et_email;
      TextInputLayout textInputEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEtEmail == null) {
        break missingId;
      }

      id = R.id.textInput_et_phone_number;
      TextInputLayout textInputEtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputEtPhoneNumber == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all 24 children are found. A wrong root
      // type therefore surfaces here as ClassCastException, not earlier.
      return new BillingInfoActivityBinding((CoordinatorLayout) rootView, addCardRoot,
          creditCardAddButton, creditCardAddress, creditCardAddress2, creditCardCity,
          creditCardContainer, creditCardCountries, creditCardState, creditCardStateUs,
          creditCardZip, etEmail, etPhoneNumber, fieldHolder, introSiteEditions, linearLayout4,
          textInputCreditCardAddress, textInputCreditCardAddress2, textInputCreditCardCountries,
          textInputCreditCardState, textInputCreditCardStateUs, textInputCreditCardZip,
          textInputCreditCreditCardCity, textInputEtEmail, textInputEtPhoneNumber);
    }
    // Reached only through a break. Resources.getResourceName turns the numeric ID into its
    // package:type/name form, so the message shows a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
