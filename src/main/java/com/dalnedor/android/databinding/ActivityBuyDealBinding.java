/*
 * Binds the activity_buy_deal layout to typed view references. inflate builds the view tree from
 * that layout and hands its root to bind, which looks up thirty views by ID beneath the root and
 * passes them to the private constructor. Each reference is kept in a public final field, so
 * callers reach views through the binding instead of searching again. Lookups run in a fixed order
 * and stop at the first ID not found, which ends in an exception naming it, so no binding with
 * only some of its views is ever created. The root view itself must be a RelativeLayout.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.linearlistview.LinearListView;
import com.dalnedor.android.R;

public final class ActivityBuyDealBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind fills it by casting
   * the view it was given, so it is that same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buyTotalPrice;

  @NonNull
  public final CheckBox cbIncludeFFRP;

  @NonNull
  public final Button confirmPaymentButton;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextView ffrpTCs;

  @NonNull
  public final ImageView imgCardType;

  @NonNull
  public final ProgressBar introLoading;

  /**
   * LinearListView comes from the com.linearlistview library rather than the framework; bind finds
   * it under the plain ID list like any other view.
   */
  @NonNull
  public final LinearListView list;

  @NonNull
  public final LinearLayout llBillingInfo;

  @NonNull
  public final ConstraintLayout llCardExtraInfoName;

  @NonNull
  public final ConstraintLayout llDiscountCode;

  @NonNull
  public final LinearLayout llFFRP;

  @NonNull
  public final LinearLayout llPaymentAlert;

  @NonNull
  public final LinearLayout llPaymentButton;

  @NonNull
  public final LinearLayout llPaymentMethod;

  @NonNull
  public final TextView localDealBuyAddress;

  @NonNull
  public final TextView localDealBuyHeadline;

  @NonNull
  public final ImageView localDealBuyImage;

  @NonNull
  public final ConstraintLayout rlSingleImageHolder;

  @NonNull
  public final TextView secureBar;

  @NonNull
  public final TextView selectedCreditCard;

  @NonNull
  public final TextInputLayout textInputEdtFirstName;

  @NonNull
  public final TextInputLayout textInputEdtLastName;

  @NonNull
  public final TextInputLayout tiEtEmail;

  @NonNull
  public final TextView tvDiscountAvailableText;

  @NonNull
  public final TextView tvDiscountText;

  @NonNull
  public final TextView tvPaymentAlert;

  @NonNull
  public final TextView tvPaymentMethod;

  private ActivityBuyDealBinding(@NonNull RelativeLayout rootView, @NonNull TextView buyTotalPrice,
      @NonNull CheckBox cbIncludeFFRP, @NonNull Button confirmPaymentButton,
      @NonNull EditText edtFirstName, @NonNull EditText edtLastName, @NonNull EditText etEmail,
      @NonNull TextView ffrpTCs, @NonNull ImageView imgCardType, @NonNull ProgressBar introLoading,
      @NonNull LinearListView list, @NonNull LinearLayout llBillingInfo,
      @NonNull ConstraintLayout llCardExtraInfoName, @NonNull ConstraintLayout llDiscountCode,
      @NonNull LinearLayout llFFRP, @NonNull LinearLayout llPaymentAlert,
      @NonNull LinearLayout llPaymentButton, @NonNull LinearLayout llPaymentMethod,
      @NonNull TextView localDealBuyAddress, @NonNull TextView localDealBuyHeadline,
      @NonNull ImageView localDealBuyImage, @NonNull ConstraintLayout rlSingleImageHolder,
      @NonNull TextView secureBar, @NonNull TextView selectedCreditCard,
      @NonNull TextInputLayout textInputEdtFirstName, @NonNull TextInputLayout textInputEdtLastName,
      @NonNull TextInputLayout tiEtEmail, @NonNull TextView tvDiscountAvailableText,
      @NonNull TextView tvDiscountText, @NonNull TextView tvPaymentAlert,
      @NonNull TextView tvPaymentMethod) {
    this.rootView = rootView;
    this.buyTotalPrice = buyTotalPrice;
    this.cbIncludeFFRP = cbIncludeFFRP;
    this.confirmPaymentButton = confirmPaymentButton;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.etEmail = etEmail;
    this.ffrpTCs = ffrpTCs;
    this.imgCardType = imgCardType;
    this.introLoading = introLoading;
    this.list = list;
    this.llBillingInfo = llBillingInfo;
    this.llCardExtraInfoName = llCardExtraInfoName;
    this.llDiscountCode = llDiscountCode;
    this.llFFRP = llFFRP;
    this.llPaymentAlert = llPaymentAlert;
    this.llPaymentButton = llPaymentButton;
    this.llPaymentMethod = llPaymentMethod;
    this.localDealBuyAddress = localDealBuyAddress;
    this.localDealBuyHeadline = localDealBuyHeadline;
    this.localDealBuyImage = localDealBuyImage;
    this.rlSingleImageHolder = rlSingleImageHolder;
    this.secureBar = secureBar;
    this.selectedCreditCard = selectedCreditCard;
    this.textInputEdtFirstName = textInputEdtFirstName;
    this.textInputEdtLastName = textInputEdtLastName;
    this.tiEtEmail = tiEtEmail;
    this.tvDiscountAvailableText = tvDiscountAvailableText;
    this.tvDiscountText = tvDiscountText;
    this.tvPaymentAlert = tvPaymentAlert;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  /**
   * Returns the stored root rather than looking anything up, so repeated calls give the same
   * RelativeLayout instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout params from a container and is
   * attached to nothing.
   */
  @NonNull
  public static ActivityBuyDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater returns the parent instead of
    // the new root when told to attach, and bind needs the layout's own root. A non-null parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_buy_deal, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception comes only after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBuyDealBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block is a single exit for every failed lookup: break jumps past the return to
    // the exception below, with id still holding the ID that was not found. Its first statement
    // assigns id before any break can run, which lets the compiler accept the use of id after the
    // block.
    missingId: {
      id = R.id.buy_total_price;
      // The lookup's result takes the type of the variable it is assigned to, so a view with this
      // ID but of another class fails here with a ClassCastException instead of yielding null.
      TextView buyTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyTotalPrice == null) {
        break missingId;
      }

      id = R.id.cbIncludeFFRP;
      CheckBox cbIncludeFFRP = ViewBindings.findChildViewById(rootView, id);
      if (cbIncludeFFRP == null) {
        break missingId;
      }

      id = R.id.confirm_payment_button;
      Button confirmPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentButton == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ffrp_TCs;
      TextView ffrpTCs = ViewBindings.findChildViewById(rootView, id);
      if (ffrpTCs == null) {
        break missingId;
      }

      id = R.id.imgCardType;
      ImageView imgCardType = ViewBindings.findChildViewById(rootView, id);
      if (imgCardType == null) {
        break missingId;
      }

      id = R.id.intro_loading;
      ProgressBar introLoading = ViewBindings.findChildViewById(rootView, id);
      if (introLoading == null) {
        break missingId;
      }

      id = R.id.list;
      // Checks go on only while each one succeeds; if list were absent, none of the later IDs
      // would be tried and only list would be named in the error.
      LinearListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.llBillingInfo;
      LinearLayout llBillingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBillingInfo == null) {
        break missingId;
      }

      id = R.id.llCardExtraInfoName;
      ConstraintLayout llCardExtraInfoName = ViewBindings.findChildViewById(rootView, id);
      if (llCardExtraInfoName == null) {
        break missingId;
      }

      id = R.id.llDiscountCode;
      ConstraintLayout llDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (llDiscountCode == null) {
        break missingId;
      }

      id = R.id.llFFRP;
      LinearLayout llFFRP = ViewBindings.findChildViewById(rootView, id);
      if (llFFRP == null) {
        break missingId;
      }

      id = R.id.llPaymentAlert;
      LinearLayout llPaymentAlert = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentAlert == null) {
        break missingId;
      }

      id = R.id.ll_payment_button;
      LinearLayout llPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentButton == null) {
        break missingId;
      }

      id = R.id.llPaymentMethod;
      LinearLayout llPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethod == null) {
        break missingId;
      }

      id = R.id.local_deal_buy_address;
      TextView localDealBuyAddress = ViewBindings.findChildViewById(rootView, id);
      if (localDealBuyAddress == null) {
        break missingId;
      }

      id = R.id.local_deal_buy_headline;
      TextView localDealBuyHeadline = ViewBindings.findChildViewById(rootView, id);
      if (localDealBuyHeadline == null) {
        break missingId;
      }

      id = R.id.local_deal_buy_image;
      ImageView localDealBuyImage = ViewBindings.findChildViewById(rootView, id);
      if (localDealBuyImage == null) {
        break missingId;
      }

      id = R.id.rlSingleImageHolder;
      ConstraintLayout rlSingleImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleImageHolder == null) {
        break missingId;
      }

      id = R.id.secure_bar;
      TextView secureBar = ViewBindings.findChildViewById(rootView, id);
      if (secureBar == null) {
        break missingId;
      }

      id = R.id.selected_credit_card;
      TextView selectedCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (selectedCreditCard == null) {
        break missingId;
      }

      id = R.id.textInput_edtFirstName;
      TextInputLayout textInputEdtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdtFirstName == null) {
        break missingId;
      }

      id = R.id.textInput_edtLastName;
      TextInputLayout textInputEdtLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdtLastName == null) {
        break missingId;
      }

      id = R.id.ti_et_email;
      TextInputLayout tiEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (tiEtEmail == null) {
        break missingId;
      }

      id = R.id.tvDiscountAvailableText;
      TextView tvDiscountAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAvailableText == null) {
        break missingId;
      }

      id = R.id.tvDiscountText;
      TextView tvDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountText == null) {
        break missingId;
      }

      id = R.id.tvPaymentAlert;
      TextView tvPaymentAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAlert == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      // Last lookup; reaching the return below means all thirty views were found.
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a root of another class throws
      // ClassCastException here, even after every lookup has succeeded.
      return new ActivityBuyDealBinding((RelativeLayout) rootView, buyTotalPrice, cbIncludeFFRP,
          confirmPaymentButton, edtFirstName, edtLastName, etEmail, ffrpTCs, imgCardType,
          introLoading, list, llBillingInfo, llCardExtraInfoName, llDiscountCode, llFFRP,
          llPaymentAlert, llPaymentButton, llPaymentMethod, localDealBuyAddress, localDealBuyHeadline,
          localDealBuyImage, rlSingleImageHolder, secureBar, selectedCreditCard,
          textInputEdtFirstName, textInputEdtLastName, tiEtEmail, tvDiscountAvailableText,
          tvDiscountText, tvPaymentAlert, tvPaymentMethod);
    }
    // Turns the numeric ID into its resource name, of the form package:id/edtFirstName if
    // edtFirstName was the first view missing; had both edtFirstName and edtLastName been absent,
    // only edtFirstName would appear, since the lookups stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at once means no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
