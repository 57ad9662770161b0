/*
 * Gives typed access to the views of the mlh_room_fragment layout, whose root is a RelativeLayout.
 * Callers either call inflate, which inflates R.layout.mlh_room_fragment and hands the result to
 * bind, or call bind directly on a view hierarchy that already exists. bind looks up every
 * required child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. When all lookups succeed it passes the views to the private
 * constructor, which stores each one in a final field. Nothing changes after construction, so each
 * binding is a fixed snapshot of one inflated hierarchy.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

/**
 * Instances come only from bind, because the constructor is private. That is how every public
 * field is guaranteed non-null: bind checks each lookup before construction. Implementing
 * ViewBinding lets generic code get the root through getRoot without knowing the concrete layout.
 */
public final class MlhRoomFragmentBinding implements ViewBinding {
  /**
   * Holds the view bind received, already cast to RelativeLayout, and getRoot returns it. It is
   * the same object the caller passed in or the one inflate produced, not a copy.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field name is the camelCase form of the layout id that bind looks up. Where the id
   * has underscores, as with et_email_user for etEmailUser, the underscores are dropped. Every
   * field is final and is assigned once in the constructor.
   */
  @NonNull
  public final EditText EANSpecialRequestEditText;

  @NonNull
  public final LinearLayout EANSpecialRequestPanelHolder;

  @NonNull
  public final Button btnBookNow;

  @NonNull
  public final Button btnChangeRoom;

  /**
   * Bound to R.id.credit_card_securitycode; its field name keeps the lower-case tail of that id.
   */
  @NonNull
  public final EditText creditCardSecuritycode;

  @NonNull
  public final EditText edtFirstNameCreditCard;

  @NonNull
  public final EditText edtGuestFirstName;

  @NonNull
  public final EditText edtGuestLastName;

  @NonNull
  public final EditText edtLastNameCreditCard;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final EditText etEmailUser;

  @NonNull
  public final TextView hotelCollect;

  @NonNull
  public final ImageView imgDropdownState;

  @NonNull
  public final ImageView imgEANDropdownState;

  @NonNull
  public final ImageView imgPaymentMethodIcon;

  /**
   * Bound to R.id.intro_loading. It is the only ProgressBar looked up in this binding.
   */
  @NonNull
  public final ProgressBar introLoading;

  @NonNull
  public final LinearLayout llBookNow;

  @NonNull
  public final LinearLayout llBookingConditions;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llEANSpecialRequestTextContainer;

  @NonNull
  public final LinearLayout llFAQ;

  /**
   * Bound to R.id.ll_fees. It is separate from llFess, which bind resolves from the distinct id
   * R.id.ll_Fess.
   */
  @NonNull
  public final LinearLayout llFees;

  /**
   * Bound to R.id.ll_Fess, a different R field from ll_fees, so the two names refer to two
   * separate views.
   */
  @NonNull
  public final LinearLayout llFess;

  @NonNull
  public final LinearLayout llPayWith;

  @NonNull
  public final LinearLayout llPropertyFeesContainer;

  @NonNull
  public final LinearLayout llSupplier;

  @NonNull
  public final LinearLayout llTaxes;

  @NonNull
  public final LinearLayout llTermsCondition;

  @NonNull
  public final LinearLayout llTotalFeesInHotelCurrency;

  @NonNull
  public final LinearLayout llTotalPriceExcludingWaivedResortFee;

  @NonNull
  public final LinearLayout llTotalPriceInHotelCurrency;

  @NonNull
  public final LinearLayout llWhatsIncluded;

  @NonNull
  public final LinearLayout llWhatsIncludedContent;

  @NonNull
  public final RelativeLayout rlContainerService;

  /**
   * Declared as a LinearLayout and bound to R.id.rl_email. The declared type, not the name prefix,
   * decides what class the view must have for bind to succeed.
   */
  @NonNull
  public final LinearLayout rlEmail;

  @NonNull
  public final RelativeLayout rlRoomDetailsContainer;

  @NonNull
  public final RelativeLayout rlRoomDetailsLoader;

  @NonNull
  public final RelativeLayout rlSingleImageHolder;

  @NonNull
  public final ImageView roomImage;

  @NonNull
  public final TextView selectedCreditCard;

  @NonNull
  public final TextView tvBookingConditionsTitle;

  @NonNull
  public final TextView tvPropertyPolicies;

  @NonNull
  public final TextView tvWhatsIncludedText;

  @NonNull
  public final TextView txtBookingConditions;

  @NonNull
  public final TextView txtCCExpirationYear;

  @NonNull
  public final TextView txtCancellationPolicy;

  @NonNull
  public final TextView txtCancellationPolicyTitle;

  @NonNull
  public final TextView txtCheckDate;

  @NonNull
  public final TextView txtFeePolicy;

  @NonNull
  public final TextView txtHotelAddress;

  @NonNull
  public final TextView txtHotelName;

  @NonNull
  public final TextView txtNoOfAdults;

  @NonNull
  public final TextView txtNoOfChildren;

  /**
   * Bound to R.id.txtNoOfNights2; the name is used exactly as the id gives it.
   */
  @NonNull
  public final TextView txtNoOfNights2;

  @NonNull
  public final TextView txtPaymentTerms;

  @NonNull
  public final TextView txtPricePerNight;

  @NonNull
  public final TextView txtPricePerNights;

  @NonNull
  public final TextView txtRateNameAndPrice;

  @NonNull
  public final TextView txtRatePlanDescription;

  @NonNull
  public final TextView txtRoomName;

  @NonNull
  public final TextView txtSupplier;

  @NonNull
  public final TextView txtTotalFessInHotelCurrency;

  @NonNull
  public final TextView txtTotalFessInHotelCurrencyLabel;

  @NonNull
  public final TextView txtTotalPrice;

  @NonNull
  public final TextView txtTotalPriceExcludingWaivedResortFee;

  @NonNull
  public final TextView txtTotalPriceInHotelCurrency;

  @NonNull
  public final TextView txtTotalPriceInHotelCurrencyLabel;

  @NonNull
  public final TextView txtTotalTaxes;

  @NonNull
  public final TextView txtTotalToPayInHotelCurrency;

  /**
   * Takes the root followed by every child view in one fixed positional order. bind must pass its
   * arguments in that same order. Many parameters share a type, such as the TextViews, so swapping
   * two of them would still compile but would silently wire each field to the other's view.
   * Callers never see this constructor; only bind reaches it, after it has checked that no
   * argument is null.
   */
  private MlhRoomFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText EANSpecialRequestEditText, @NonNull LinearLayout EANSpecialRequestPanelHolder,
      @NonNull Button btnBookNow, @NonNull Button btnChangeRoom,
      @NonNull EditText creditCardSecuritycode, @NonNull EditText edtFirstNameCreditCard,
      @NonNull EditText edtGuestFirstName, @NonNull EditText edtGuestLastName,
      @NonNull EditText edtLastNameCreditCard, @NonNull EditText edtPhoneNumber,
      @NonNull EditText etEmailUser, @NonNull TextView hotelCollect,
      @NonNull ImageView imgDropdownState, @NonNull ImageView imgEANDropdownState,
      @NonNull ImageView imgPaymentMethodIcon, @NonNull ProgressBar introLoading,
      @NonNull LinearLayout llBookNow, @NonNull LinearLayout llBookingConditions,
      @NonNull LinearLayout llCustomerService, @NonNull LinearLayout llEANSpecialRequestTextContainer,
      @NonNull LinearLayout llFAQ, @NonNull LinearLayout llFees, @NonNull LinearLayout llFess,
      @NonNull LinearLayout llPayWith, @NonNull LinearLayout llPropertyFeesContainer,
      @NonNull LinearLayout llSupplier, @NonNull LinearLayout llTaxes,
      @NonNull LinearLayout llTermsCondition, @NonNull LinearLayout llTotalFeesInHotelCurrency,
      @NonNull LinearLayout llTotalPriceExcludingWaivedResortFee,
      @NonNull LinearLayout llTotalPriceInHotelCurrency, @NonNull LinearLayout llWhatsIncluded,
      @NonNull LinearLayout llWhatsIncludedContent, @NonNull RelativeLayout rlContainerService,
      @NonNull LinearLayout rlEmail, @NonNull RelativeLayout rlRoomDetailsContainer,
      @NonNull RelativeLayout rlRoomDetailsLoader, @NonNull RelativeLayout rlSingleImageHolder,
      @NonNull ImageView roomImage, @NonNull TextView selectedCreditCard,
      @NonNull TextView tvBookingConditionsTitle, @NonNull TextView tvPropertyPolicies,
      @NonNull TextView tvWhatsIncludedText, @NonNull TextView txtBookingConditions,
      @NonNull TextView txtCCExpirationYear, @NonNull TextView txtCancellationPolicy,
      @NonNull TextView txtCancellationPolicyTitle, @NonNull TextView txtCheckDate,
      @NonNull TextView txtFeePolicy, @NonNull TextView txtHotelAddress,
      @NonNull TextView txtHotelName, @NonNull TextView txtNoOfAdults,
      @NonNull TextView txtNoOfChildren, @NonNull TextView txtNoOfNights2,
      @NonNull TextView txtPaymentTerms, @NonNull TextView txtPricePerNight,
      @NonNull TextView txtPricePerNights, @NonNull TextView txtRateNameAndPrice,
      @NonNull TextView txtRatePlanDescription, @NonNull TextView txtRoomName,
      @NonNull TextView txtSupplier, @NonNull TextView txtTotalFessInHotelCurrency,
      @NonNull TextView txtTotalFessInHotelCurrencyLabel, @NonNull TextView txtTotalPrice,
      @NonNull TextView txtTotalPriceExcludingWaivedResortFee,
      @NonNull TextView txtTotalPriceInHotelCurrency,
      @NonNull TextView txtTotalPriceInHotelCurrencyLabel, @NonNull TextView txtTotalTaxes,
      @NonNull TextView txtTotalToPayInHotelCurrency) {
    // Plain field assignments with no validation, because bind has already rejected any missing
    // view before calling in.
    this.rootView = rootView;
    this.EANSpecialRequestEditText = EANSpecialRequestEditText;
    this.EANSpecialRequestPanelHolder = EANSpecialRequestPanelHolder;
    this.btnBookNow = btnBookNow;
    this.btnChangeRoom = btnChangeRoom;
    this.creditCardSecuritycode = creditCardSecuritycode;
    this.edtFirstNameCreditCard = edtFirstNameCreditCard;
    this.edtGuestFirstName = edtGuestFirstName;
    this.edtGuestLastName = edtGuestLastName;
    this.edtLastNameCreditCard = edtLastNameCreditCard;
    this.edtPhoneNumber = edtPhoneNumber;
    this.etEmailUser = etEmailUser;
    this.hotelCollect = hotelCollect;
    this.imgDropdownState = imgDropdownState;
    this.imgEANDropdownState = imgEANDropdownState;
    this.imgPaymentMethodIcon = imgPaymentMethodIcon;
    this.introLoading = introLoading;
    this.llBookNow = llBookNow;
    this.llBookingConditions = llBookingConditions;
    this.llCustomerService = llCustomerService;
    this.llEANSpecialRequestTextContainer = llEANSpecialRequestTextContainer;
    this.llFAQ = llFAQ;
    this.llFees = llFees;
    this.llFess = llFess;
    this.llPayWith = llPayWith;
    this.llPropertyFeesContainer = llPropertyFeesContainer;
    this.llSupplier = llSupplier;
    this.llTaxes = llTaxes;
    this.llTermsCondition = llTermsCondition;
    this.llTotalFeesInHotelCurrency = llTotalFeesInHotelCurrency;
    this.llTotalPriceExcludingWaivedResortFee = llTotalPriceExcludingWaivedResortFee;
    this.llTotalPriceInHotelCurrency = llTotalPriceInHotelCurrency;
    this.llWhatsIncluded = llWhatsIncluded;
    this.llWhatsIncludedContent = llWhatsIncludedContent;
    this.rlContainerService = rlContainerService;
    this.rlEmail = rlEmail;
    this.rlRoomDetailsContainer = rlRoomDetailsContainer;
    this.rlRoomDetailsLoader = rlRoomDetailsLoader;
    this.rlSingleImageHolder = rlSingleImageHolder;
    this.roomImage = roomImage;
    this.selectedCreditCard = selectedCreditCard;
    this.tvBookingConditionsTitle = tvBookingConditionsTitle;
    this.tvPropertyPolicies = tvPropertyPolicies;
    this.tvWhatsIncludedText = tvWhatsIncludedText;
    this.txtBookingConditions = txtBookingConditions;
    this.txtCCExpirationYear = txtCCExpirationYear;
    this.txtCancellationPolicy = txtCancellationPolicy;
    this.txtCancellationPolicyTitle = txtCancellationPolicyTitle;
    this.txtCheckDate = txtCheckDate;
    this.txtFeePolicy = txtFeePolicy;
    this.txtHotelAddress = txtHotelAddress;
    this.txtHotelName = txtHotelName;
    this.txtNoOfAdults = txtNoOfAdults;
    this.txtNoOfChildren = txtNoOfChildren;
    this.txtNoOfNights2 = txtNoOfNights2;
    this.txtPaymentTerms = txtPaymentTerms;
    this.txtPricePerNight = txtPricePerNight;
    this.txtPricePerNights = txtPricePerNights;
    this.txtRateNameAndPrice = txtRateNameAndPrice;
    this.txtRatePlanDescription = txtRatePlanDescription;
    this.txtRoomName = txtRoomName;
    this.txtSupplier = txtSupplier;
    this.txtTotalFessInHotelCurrency = txtTotalFessInHotelCurrency;
    this.txtTotalFessInHotelCurrencyLabel = txtTotalFessInHotelCurrencyLabel;
    this.txtTotalPrice = txtTotalPrice;
    this.txtTotalPriceExcludingWaivedResortFee = txtTotalPriceExcludingWaivedResortFee;
    this.txtTotalPriceInHotelCurrency = txtTotalPriceInHotelCurrency;
    this.txtTotalPriceInHotelCurrencyLabel = txtTotalPriceInHotelCurrencyLabel;
    this.txtTotalTaxes = txtTotalTaxes;
    this.txtTotalToPayInHotelCurrency = txtTotalToPayInHotelCurrency;
  }

  /**
   * The return type narrows ViewBinding's View to RelativeLayout, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. Because the parent is null, LayoutInflater cannot build
   * layout params for the root from its layout_ attributes. The root therefore comes back without
   * parent-specific params until it is added somewhere.
   */
  @NonNull
  public static MlhRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false keeps the null parent from being dereferenced by the addView branch of the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it to parent, then binds the resulting hierarchy.
   * If attachToParent is true, parent must not be null.
   */
  @NonNull
  public static MlhRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. With false,
    // LayoutInflater returns the layout's own root view. With true it would return parent, and
    // bind would then search the wrong view and cast it. A non-null parent is still used at this
    // point to generate the root's layout params.
    View root = inflater.inflate(R.layout.mlh_room_fragment, parent, false);
    // The attach step is done by hand so that root stays the view passed to bind. When
    // attachToParent is true and parent is null, the call below throws a NullPointerException
    // before any binding is created.
    if (attachToParent) {
      // addView without an index appends root after any children parent already has, and it keeps
      // the layout params set during inflation.
      parent.addView(root);
    }
    // Delegates all lookups to bind, so inflated and pre-existing hierarchies are checked in
    // exactly the same way.
    return bind(root);
  }

  /**
   * Requires a hierarchy that contains every id below. The view passed in must itself be a
   * RelativeLayout, because it is cast only in the final return. Lookups go through
   * ViewBindings.findChildViewById, which searches the views under rootView by id. The method
   * either returns a fully populated binding or throws; it never returns a partial one.
   */
  @NonNull
  public static MlhRoomFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with a break and
    // no flag variable. The label and the String declared after the block share a name, but Java
    // keeps labels and variables in separate namespaces, so they do not clash.
    missingId: {
      // Lookups run in this fixed order, and only the first missing id is reported. For example,
      // if both btnBookNow and txtRoomName were absent, the exception would name btnBookNow,
      // because its lookup comes earlier.
      id = R.id.EANSpecialRequestEditText;
      // The generic return type is inferred from the variable's type. The class check therefore
      // happens at this assignment: a view with this id but a different class throws
      // ClassCastException here, not the missing-view exception.
      EditText EANSpecialRequestEditText = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under rootView. id still holds that id
      // when the break leaves the block.
      if (EANSpecialRequestEditText == null) {
        break missingId;
      }

      id = R.id.EANSpecialRequestPanelHolder;
      LinearLayout EANSpecialRequestPanelHolder = ViewBindings.findChildViewById(rootView, id);
      if (EANSpecialRequestPanelHolder == null) {
        break missingId;
      }

      // Both buttons are required like every other view; a layout that lacks either one fails
      // here.
      id = R.id.btnBookNow;
      Button btnBookNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBookNow == null) {
        break missingId;
      }

      id = R.id.btnChangeRoom;
      Button btnChangeRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeRoom == null) {
        break missingId;
      }

      // The resource name keeps its underscores (credit_card_securitycode), while the local
      // variable and field use the camelCase form.
      id = R.id.credit_card_securitycode;
      EditText creditCardSecuritycode = ViewBindings.findChildViewById(rootView, id);
      if (creditCardSecuritycode == null) {
        break missingId;
      }

      id = R.id.edtFirstNameCreditCard;
      EditText edtFirstNameCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstNameCreditCard == null) {
        break missingId;
      }

      id = R.id.edtGuestFirstName;
      EditText edtGuestFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtGuestFirstName == null) {
        break missingId;
      }

      id = R.id.edtGuestLastName;
      EditText edtGuestLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtGuestLastName == null) {
        break missingId;
      }

      id = R.id.edtLastNameCreditCard;
      EditText edtLastNameCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (edtLastNameCreditCard == null) {
        break missingId;
      }

      id = R.id.edtPhoneNumber;
      EditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_email_user;
      EditText etEmailUser = ViewBindings.findChildViewById(rootView, id);
      if (etEmailUser == null) {
        break missingId;
      }

      id = R.id.hotel_collect;
      TextView hotelCollect = ViewBindings.findChildViewById(rootView, id);
      if (hotelCollect == null) {
        break missingId;
      }

      id = R.id.imgDropdownState;
      ImageView imgDropdownState = ViewBindings.findChildViewById(rootView, id);
      if (imgDropdownState == null) {
        break missingId;
      }

      id = R.id.imgEANDropdownState;
      ImageView imgEANDropdownState = ViewBindings.findChildViewById(rootView, id);
      if (imgEANDropdownState == null) {
        break missingId;
      }

      id = R.id.imgPaymentMethodIcon;
      ImageView imgPaymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentMethodIcon == null) {
        break missingId;
      }

      // Looked up as a ProgressBar, so the view with id intro_loading in the layout must be a
      // ProgressBar or a subclass of it.
      id = R.id.intro_loading;
      ProgressBar introLoading = ViewBindings.findChildViewById(rootView, id);
      if (introLoading == null) {
        break missingId;
      }

      id = R.id.llBookNow;
      LinearLayout llBookNow = ViewBindings.findChildViewById(rootView, id);
      if (llBookNow == null) {
        break missingId;
      }

      id = R.id.llBookingConditions;
      LinearLayout llBookingConditions = ViewBindings.findChildViewById(rootView, id);
      if (llBookingConditions == null) {
        break missingId;
      }

      id = R.id.llCustomerService;
      LinearLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.llEANSpecialRequestTextContainer;
      LinearLayout llEANSpecialRequestTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEANSpecialRequestTextContainer == null) {
        break missingId;
      }

      id = R.id.llFAQ;
      LinearLayout llFAQ = ViewBindings.findChildViewById(rootView, id);
      if (llFAQ == null) {
        break missingId;
      }

      // ll_fees and the ll_Fess lookup below are two different R.id fields, and both must be
      // present for bind to succeed.
      id = R.id.ll_fees;
      LinearLayout llFees = ViewBindings.findChildViewById(rootView, id);
      if (llFees == null) {
        break missingId;
      }

      // Separate from ll_fees above. Losing either one from the layout stops the binding at its
      // own lookup.
      id = R.id.ll_Fess;
      LinearLayout llFess = ViewBindings.findChildViewById(rootView, id);
      if (llFess == null) {
        break missingId;
      }

      id = R.id.llPayWith;
      LinearLayout llPayWith = ViewBindings.findChildViewById(rootView, id);
      if (llPayWith == null) {
        break missingId;
      }

      id = R.id.llPropertyFeesContainer;
      LinearLayout llPropertyFeesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPropertyFeesContainer == null) {
        break missingId;
      }

      id = R.id.ll_Supplier;
      LinearLayout llSupplier = ViewBindings.findChildViewById(rootView, id);
      if (llSupplier == null) {
        break missingId;
      }

      id = R.id.llTaxes;
      LinearLayout llTaxes = ViewBindings.findChildViewById(rootView, id);
      if (llTaxes == null) {
        break missingId;
      }

      id = R.id.llTermsCondition;
      LinearLayout llTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (llTermsCondition == null) {
        break missingId;
      }

      id = R.id.llTotalFeesInHotelCurrency;
      LinearLayout llTotalFeesInHotelCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llTotalFeesInHotelCurrency == null) {
        break missingId;
      }

      id = R.id.llTotalPriceExcludingWaivedResortFee;
      LinearLayout llTotalPriceExcludingWaivedResortFee = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPriceExcludingWaivedResortFee == null) {
        break missingId;
      }

      id = R.id.llTotalPriceInHotelCurrency;
      LinearLayout llTotalPriceInHotelCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPriceInHotelCurrency == null) {
        break missingId;
      }

      id = R.id.llWhatsIncluded;
      LinearLayout llWhatsIncluded = ViewBindings.findChildViewById(rootView, id);
      if (llWhatsIncluded == null) {
        break missingId;
      }

      id = R.id.llWhatsIncludedContent;
      LinearLayout llWhatsIncludedContent = ViewBindings.findChildViewById(rootView, id);
      if (llWhatsIncludedContent == null) {
        break missingId;
      }

      // Looked up as a RelativeLayout, unlike the LinearLayout lookups around it, so the layout's
      // element for rlContainerService must match that class.
      id = R.id.rlContainerService;
      RelativeLayout rlContainerService = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerService == null) {
        break missingId;
      }

      // The variable is typed LinearLayout, so the view with id rl_email must be a LinearLayout or
      // a subclass of it; a RelativeLayout there would throw ClassCastException at this
      // assignment.
      id = R.id.rl_email;
      LinearLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rlRoomDetailsContainer;
      RelativeLayout rlRoomDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomDetailsContainer == null) {
        break missingId;
      }

      id = R.id.rlRoomDetailsLoader;
      RelativeLayout rlRoomDetailsLoader = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomDetailsLoader == null) {
        break missingId;
      }

      id = R.id.rlSingleImageHolder;
      RelativeLayout rlSingleImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleImageHolder == null) {
        break missingId;
      }

      // The ImageView with id room_image is required; a layout variant without it cannot be bound.
      id = R.id.room_image;
      ImageView roomImage = ViewBindings.findChildViewById(rootView, id);
      if (roomImage == null) {
        break missingId;
      }

      id = R.id.selected_credit_card;
      TextView selectedCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (selectedCreditCard == null) {
        break missingId;
      }

      id = R.id.tvBookingConditionsTitle;
      TextView tvBookingConditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingConditionsTitle == null) {
        break missingId;
      }

      id = R.id.tvPropertyPolicies;
      TextView tvPropertyPolicies = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyPolicies == null) {
        break missingId;
      }

      id = R.id.tvWhatsIncludedText;
      TextView tvWhatsIncludedText = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsIncludedText == null) {
        break missingId;
      }

      id = R.id.txtBookingConditions;
      TextView txtBookingConditions = ViewBindings.findChildViewById(rootView, id);
      if (txtBookingConditions == null) {
        break missingId;
      }

      // Required like the others; its absence reports R.id.txtCCExpirationYear by its full
      // resource name.
      id = R.id.txtCCExpirationYear;
      TextView txtCCExpirationYear = ViewBindings.findChildViewById(rootView, id);
      if (txtCCExpirationYear == null) {
        break missingId;
      }

      id = R.id.txtCancellationPolicy;
      TextView txtCancellationPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtCancellationPolicy == null) {
        break missingId;
      }

      id = R.id.txtCancellationPolicyTitle;
      TextView txtCancellationPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCancellationPolicyTitle == null) {
        break missingId;
      }

      id = R.id.txtCheckDate;
      TextView txtCheckDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckDate == null) {
        break missingId;
      }

      id = R.id.txtFeePolicy;
      TextView txtFeePolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtFeePolicy == null) {
        break missingId;
      }

      id = R.id.txtHotelAddress;
      TextView txtHotelAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtHotelAddress == null) {
        break missingId;
      }

      id = R.id.txtHotelName;
      TextView txtHotelName = ViewBindings.findChildViewById(rootView, id);
      if (txtHotelName == null) {
        break missingId;
      }

      id = R.id.txtNoOfAdults;
      TextView txtNoOfAdults = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfAdults == null) {
        break missingId;
      }

      id = R.id.txtNoOfChildren;
      TextView txtNoOfChildren = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfChildren == null) {
        break missingId;
      }

      // Looked up under the exact id txtNoOfNights2.
      id = R.id.txtNoOfNights2;
      TextView txtNoOfNights2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfNights2 == null) {
        break missingId;
      }

      id = R.id.txtPaymentTerms;
      TextView txtPaymentTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentTerms == null) {
        break missingId;
      }

      id = R.id.txtPricePerNight;
      TextView txtPricePerNight = ViewBindings.findChildViewById(rootView, id);
      if (txtPricePerNight == null) {
        break missingId;
      }

      id = R.id.txtPricePerNights;
      TextView txtPricePerNights = ViewBindings.findChildViewById(rootView, id);
      if (txtPricePerNights == null) {
        break missingId;
      }

      id = R.id.txtRateNameAndPrice;
      TextView txtRateNameAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtRateNameAndPrice == null) {
        break missingId;
      }

      id = R.id.txtRatePlanDescription;
      TextView txtRatePlanDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtRatePlanDescription == null) {
        break missingId;
      }

      id = R.id.txtRoomName;
      TextView txtRoomName = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomName == null) {
        break missingId;
      }

      id = R.id.txtSupplier;
      TextView txtSupplier = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplier == null) {
        break missingId;
      }

      id = R.id.txtTotalFessInHotelCurrency;
      TextView txtTotalFessInHotelCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalFessInHotelCurrency == null) {
        break missingId;
      }

      id = R.id.txtTotalFessInHotelCurrencyLabel;
      TextView txtTotalFessInHotelCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalFessInHotelCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.txtTotalPrice;
      TextView txtTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPrice == null) {
        break missingId;
      }

      // The row container llTotalPriceExcludingWaivedResortFee and this text view are looked up
      // separately, and each is required on its own.
      id = R.id.txtTotalPriceExcludingWaivedResortFee;
      TextView txtTotalPriceExcludingWaivedResortFee = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPriceExcludingWaivedResortFee == null) {
        break missingId;
      }

      id = R.id.txtTotalPriceInHotelCurrency;
      TextView txtTotalPriceInHotelCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPriceInHotelCurrency == null) {
        break missingId;
      }

      id = R.id.txtTotalPriceInHotelCurrencyLabel;
      TextView txtTotalPriceInHotelCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPriceInHotelCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.txtTotalTaxes;
      TextView txtTotalTaxes = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTaxes == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means every required view was found and the
      // constructor can run.
      id = R.id.txtTotalToPayInHotelCurrency;
      TextView txtTotalToPayInHotelCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalToPayInHotelCurrency == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. If a hierarchy contains every id but its
      // root is not a RelativeLayout, it fails with ClassCastException at this point. The
      // arguments follow the constructor's parameter order exactly.
      return new MlhRoomFragmentBinding((RelativeLayout) rootView, EANSpecialRequestEditText,
          EANSpecialRequestPanelHolder, btnBookNow, btnChangeRoom, creditCardSecuritycode,
          edtFirstNameCreditCard, edtGuestFirstName, edtGuestLastName, edtLastNameCreditCard,
          edtPhoneNumber, etEmailUser, hotelCollect, imgDropdownState, imgEANDropdownState,
          imgPaymentMethodIcon, introLoading, llBookNow, llBookingConditions, llCustomerService,
          llEANSpecialRequestTextContainer, llFAQ, llFees, llFess, llPayWith,
          llPropertyFeesContainer, llSupplier, llTaxes, llTermsCondition, llTotalFeesInHotelCurrency,
          llTotalPriceExcludingWaivedResortFee, llTotalPriceInHotelCurrency, llWhatsIncluded,
          llWhatsIncludedContent, rlContainerService, rlEmail, rlRoomDetailsContainer,
          rlRoomDetailsLoader, rlSingleImageHolder, roomImage, selectedCreditCard,
          tvBookingConditionsTitle, tvPropertyPolicies, tvWhatsIncludedText, txtBookingConditions,
          txtCCExpirationYear, txtCancellationPolicy, txtCancellationPolicyTitle, txtCheckDate,
          txtFeePolicy, txtHotelAddress, txtHotelName, txtNoOfAdults, txtNoOfChildren,
          txtNoOfNights2, txtPaymentTerms, txtPricePerNight, txtPricePerNights, txtRateNameAndPrice,
          txtRatePlanDescription, txtRoomName, txtSupplier, txtTotalFessInHotelCurrency,
          txtTotalFessInHotelCurrencyLabel, txtTotalPrice, txtTotalPriceExcludingWaivedResortFee,
          txtTotalPriceInHotelCurrency, txtTotalPriceInHotelCurrencyLabel, txtTotalTaxes,
          txtTotalToPayInHotelCurrency);
    }
    // Reached only through a break, so id holds the id of the first view that was not found.
    // getResourceName returns the full form package:type/entry, for example ending in
    // :id/btnBookNow. It throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as an unchecked NullPointerException whose message carries the resource
    // name, so callers that want to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
