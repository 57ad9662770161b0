/*
 * Binds the views of the mlh_booking_fragment layout to typed, final fields so calling code can
 * reach them without its own ID lookups. Both inflate overloads inflate that layout, optionally
 * add it to a parent, and then hand the root to bind. bind looks up every required ID beneath the
 * root in a fixed order, and it builds the object through the private constructor only when every
 * lookup succeeds. If any view is absent, it throws a NullPointerException naming the resource of
 * the first ID that failed, so no half-filled binding is ever returned. After construction the
 * object holds only references and has no mutable state.
 */
package com.dalnedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnedor.android.R;

public final class MlhBookingFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view, set from bind's rootView argument after the cast to
   * RelativeLayout; getRoot hands back this same reference rather than a new view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final, assigned once in the constructor from a lookup in bind, and
   * never null once an instance exists, because bind throws instead of constructing when any
   * lookup returns null.
   */
  @NonNull
  public final Button btnBookingDetailsBottom;

  @NonNull
  public final RelativeLayout buttonContainer;

  /**
   * Bound to R.id.check_in_note_details; snake_case IDs in the layout appear here as camelCase
   * field names, so a search for this field's name will not match the ID.
   */
  @NonNull
  public final TextView checkInNoteDetails;

  /**
   * Bound to R.id.hotel_collect, another snake_case ID that appears under a camelCase field name.
   */
  @NonNull
  public final TextView hotelCollect;

  @NonNull
  public final ImageView imgDropdownState;

  @NonNull
  public final LinearLayout llBookingConditions;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llEANReference;

  @NonNull
  public final LinearLayout llFees;

  /**
   * Bound to R.id.ll_Fess, a different resource from llFees's R.id.ll_fees; resource names are
   * case-sensitive, so these are two separate views and both must exist in the layout.
   */
  @NonNull
  public final LinearLayout llFess;

  @NonNull
  public final LinearLayout llHotelAddress;

  @NonNull
  public final LinearLayout llPropertyFeesContainer;

  /**
   * Bound to R.id.ll_Supplier, whose ID spelling differs from the field name by the underscore and
   * capital letter.
   */
  @NonNull
  public final LinearLayout llSupplier;

  @NonNull
  public final LinearLayout llTaxes;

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

  /**
   * Typed as FrameLayout, so the layout element with this ID must be a FrameLayout or a subclass
   * of it, or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout mapBookingDetails;

  @NonNull
  public final RelativeLayout rlBookingDetailsContainer;

  @NonNull
  public final RelativeLayout rlBookingDetailsLoader;

  @NonNull
  public final RelativeLayout rlContainerService;

  @NonNull
  public final RelativeLayout rlGettingThereContainer;

  @NonNull
  public final TextView tvBookingConditionsTitle;

  @NonNull
  public final TextView tvWhatsIncludedText;

  @NonNull
  public final TextView txtBookingConditions;

  @NonNull
  public final TextView txtBookingReference;

  @NonNull
  public final TextView txtCancellationPolicy;

  @NonNull
  public final TextView txtCheckInCheckOutDates;

  @NonNull
  public final TextView txtConfirmationEmail;

  @NonNull
  public final TextView txtConfirmationEmailTitle;

  @NonNull
  public final TextView txtEANReference;

  @NonNull
  public final TextView txtFeePolicy;

  @NonNull
  public final TextView txtGuestName;

  @NonNull
  public final TextView txtHotelAddressTitle;

  @NonNull
  public final TextView txtHotelName;

  @NonNull
  public final TextView txtHotelPhoneNumber;

  @NonNull
  public final TextView txtHotelReservesRight;

  @NonNull
  public final TextView txtMyAccount;

  @NonNull
  public final TextView txtNoOfAdults;

  @NonNull
  public final TextView txtNoOfChildren;

  @NonNull
  public final TextView txtNoOfNights;

  /**
   * Bound to its own ID, R.id.txtNoOfNights2, separate from txtNoOfNights; the layout needs both.
   */
  @NonNull
  public final TextView txtNoOfNights2;

  @NonNull
  public final TextView txtPaymentTerms;

  @NonNull
  public final TextView txtPricePerNights;

  @NonNull
  public final TextView txtRateName;

  @NonNull
  public final TextView txtRatePlanDescription;

  @NonNull
  public final TextView txtRatePricePerNight;

  @NonNull
  public final TextView txtRoomName;

  @NonNull
  public final TextView txtShareHotel;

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
   * Declared as plain View, so any view class in the layout satisfies this lookup, unlike the
   * fields with narrower types.
   */
  @NonNull
  public final View vPhoneNumberSeparator;

  /**
   * Private, so bind is the only way to create an instance, which keeps the rule that no field is
   * null. Most parameters are positional TextViews, so swapping two arguments in bind's call would
   * still compile but would bind each field to the wrong view.
   */
  private MlhBookingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBookingDetailsBottom, @NonNull RelativeLayout buttonContainer,
      @NonNull TextView checkInNoteDetails, @NonNull TextView hotelCollect,
      @NonNull ImageView imgDropdownState, @NonNull LinearLayout llBookingConditions,
      @NonNull LinearLayout llCustomerService, @NonNull LinearLayout llEANReference,
      @NonNull LinearLayout llFees, @NonNull LinearLayout llFess, @NonNull LinearLayout llHotelAddress,
      @NonNull LinearLayout llPropertyFeesContainer, @NonNull LinearLayout llSupplier,
      @NonNull LinearLayout llTaxes, @NonNull LinearLayout llTotalFeesInHotelCurrency,
      @NonNull LinearLayout llTotalPriceExcludingWaivedResortFee,
      @NonNull LinearLayout llTotalPriceInHotelCurrency, @NonNull LinearLayout llWhatsIncluded,
      @NonNull LinearLayout llWhatsIncludedContent, @NonNull FrameLayout mapBookingDetails,
      @NonNull RelativeLayout rlBookingDetailsContainer,
      @NonNull RelativeLayout rlBookingDetailsLoader, @NonNull RelativeLayout rlContainerService,
      @NonNull RelativeLayout rlGettingThereContainer, @NonNull TextView tvBookingConditionsTitle,
      @NonNull TextView tvWhatsIncludedText, @NonNull TextView txtBookingConditions,
      @NonNull TextView txtBookingReference, @NonNull TextView txtCancellationPolicy,
      @NonNull TextView txtCheckInCheckOutDates, @NonNull TextView txtConfirmationEmail,
      @NonNull TextView txtConfirmationEmailTitle, @NonNull TextView txtEANReference,
      @NonNull TextView txtFeePolicy, @NonNull TextView txtGuestName,
      @NonNull TextView txtHotelAddressTitle, @NonNull TextView txtHotelName,
      @NonNull TextView txtHotelPhoneNumber, @NonNull TextView txtHotelReservesRight,
      @NonNull TextView txtMyAccount, @NonNull TextView txtNoOfAdults,
      @NonNull TextView txtNoOfChildren, @NonNull TextView txtNoOfNights,
      @NonNull TextView txtNoOfNights2, @NonNull TextView txtPaymentTerms,
      @NonNull TextView txtPricePerNights, @NonNull TextView txtRateName,
      @NonNull TextView txtRatePlanDescription, @NonNull TextView txtRatePricePerNight,
      @NonNull TextView txtRoomName, @NonNull TextView txtShareHotel, @NonNull TextView txtSupplier,
      @NonNull TextView txtTotalFessInHotelCurrency,
      @NonNull TextView txtTotalFessInHotelCurrencyLabel, @NonNull TextView txtTotalPrice,
      @NonNull TextView txtTotalPriceExcludingWaivedResortFee,
      @NonNull TextView txtTotalPriceInHotelCurrency,
      @NonNull TextView txtTotalPriceInHotelCurrencyLabel, @NonNull TextView txtTotalTaxes,
      @NonNull TextView txtTotalToPayInHotelCurrency, @NonNull View vPhoneNumberSeparator) {
    // Stores each argument in the field with the same name; the order of assignment has no effect,
    // since nothing reads the fields until the constructor returns.
    this.rootView = rootView;
    this.btnBookingDetailsBottom = btnBookingDetailsBottom;
    this.buttonContainer = buttonContainer;
    this.checkInNoteDetails = checkInNoteDetails;
    this.hotelCollect = hotelCollect;
    this.imgDropdownState = imgDropdownState;
    this.llBookingConditions = llBookingConditions;
    this.llCustomerService = llCustomerService;
    this.llEANReference = llEANReference;
    this.llFees = llFees;
    this.llFess = llFess;
    this.llHotelAddress = llHotelAddress;
    this.llPropertyFeesContainer = llPropertyFeesContainer;
    this.llSupplier = llSupplier;
    this.llTaxes = llTaxes;
    this.llTotalFeesInHotelCurrency = llTotalFeesInHotelCurrency;
    this.llTotalPriceExcludingWaivedResortFee = llTotalPriceExcludingWaivedResortFee;
    this.llTotalPriceInHotelCurrency = llTotalPriceInHotelCurrency;
    this.llWhatsIncluded = llWhatsIncluded;
    this.llWhatsIncludedContent = llWhatsIncludedContent;
    this.mapBookingDetails = mapBookingDetails;
    this.rlBookingDetailsContainer = rlBookingDetailsContainer;
    this.rlBookingDetailsLoader = rlBookingDetailsLoader;
    this.rlContainerService = rlContainerService;
    this.rlGettingThereContainer = rlGettingThereContainer;
    this.tvBookingConditionsTitle = tvBookingConditionsTitle;
    this.tvWhatsIncludedText = tvWhatsIncludedText;
    this.txtBookingConditions = txtBookingConditions;
    this.txtBookingReference = txtBookingReference;
    this.txtCancellationPolicy = txtCancellationPolicy;
    this.txtCheckInCheckOutDates = txtCheckInCheckOutDates;
    this.txtConfirmationEmail = txtConfirmationEmail;
    this.txtConfirmationEmailTitle = txtConfirmationEmailTitle;
    this.txtEANReference = txtEANReference;
    this.txtFeePolicy = txtFeePolicy;
    this.txtGuestName = txtGuestName;
    this.txtHotelAddressTitle = txtHotelAddressTitle;
    this.txtHotelName = txtHotelName;
    this.txtHotelPhoneNumber = txtHotelPhoneNumber;
    this.txtHotelReservesRight = txtHotelReservesRight;
    this.txtMyAccount = txtMyAccount;
    this.txtNoOfAdults = txtNoOfAdults;
    this.txtNoOfChildren = txtNoOfChildren;
    this.txtNoOfNights = txtNoOfNights;
    this.txtNoOfNights2 = txtNoOfNights2;
    this.txtPaymentTerms = txtPaymentTerms;
    this.txtPricePerNights = txtPricePerNights;
    this.txtRateName = txtRateName;
    this.txtRatePlanDescription = txtRatePlanDescription;
    this.txtRatePricePerNight = txtRatePricePerNight;
    this.txtRoomName = txtRoomName;
    this.txtShareHotel = txtShareHotel;
    this.txtSupplier = txtSupplier;
    this.txtTotalFessInHotelCurrency = txtTotalFessInHotelCurrency;
    this.txtTotalFessInHotelCurrencyLabel = txtTotalFessInHotelCurrencyLabel;
    this.txtTotalPrice = txtTotalPrice;
    this.txtTotalPriceExcludingWaivedResortFee = txtTotalPriceExcludingWaivedResortFee;
    this.txtTotalPriceInHotelCurrency = txtTotalPriceInHotelCurrency;
    this.txtTotalPriceInHotelCurrencyLabel = txtTotalPriceInHotelCurrencyLabel;
    this.txtTotalTaxes = txtTotalTaxes;
    this.txtTotalToPayInHotelCurrency = txtTotalToPayInHotelCurrency;
    // Last assignment; from here on the binding only holds references, and the views themselves
    // stay owned by the view hierarchy under rootView.
    this.vPhoneNumberSeparator = vPhoneNumberSeparator;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower return type RelativeLayout, so callers get
   * the layout root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored reference, so repeated calls yield the identical view object.
    return rootView;
  }

  /**
   * Convenience overload for inflating with no parent; in this case the inflater has no parent
   * from which to build layout params for the root.
   */
  @NonNull
  public static MlhBookingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the parent.addView branch in the
    // other overload is skipped and the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build layout params for the root. attachToParent
   * must be false whenever parent is null, since the add step dereferences parent.
   */
  @NonNull
  public static MlhBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root; with true
    // it would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.mlh_booking_fragment, parent, false);
    if (attachToParent) {
      // The root is added here, by hand, after inflation. Because this runs before bind, a bind
      // failure leaves the inflated root already attached to parent.
      parent.addView(root);
    }
    // Can throw NullPointerException if the inflated layout lacks any required ID; otherwise
    // returns a binding whose getRoot is the view just inflated.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout carrying every required ID among its descendants. The IDs
   * are checked in the same order as the fields, and the cast to RelativeLayout happens only after
   * all lookups succeed.
   */
  @NonNull
  public static MlhBookingFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    // Labeled block: each break leaves the block and skips the constructor call, going straight to
    // the error path below with id still holding the ID that failed.
    missingId: {
      // id is first assigned before any break can run, so Java sees it as definitely assigned
      // wherever control leaves the block; a new lookup added above this line would have to assign
      // id first too.
      id = R.id.btnBookingDetailsBottom;
      // ViewBindings.findChildViewById searches the views under rootView for the ID, and the
      // generic return is inferred as Button here. An element of another type with this ID would
      // throw ClassCastException, not take the null path.
      Button btnBookingDetailsBottom = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout has no view with this ID, so the method stops here and does
      // no further lookups.
      if (btnBookingDetailsBottom == null) {
        break missingId;
      }

      // Each step reassigns id before its lookup. For example, if btnBookingDetailsBottom is found
      // but buttonContainer is not, id ends as R.id.buttonContainer, and the error below names
      // that ID.
      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.check_in_note_details;
      TextView checkInNoteDetails = ViewBindings.findChildViewById(rootView, id);
      if (checkInNoteDetails == null) {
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

      id = R.id.llEANReference;
      LinearLayout llEANReference = ViewBindings.findChildViewById(rootView, id);
      if (llEANReference == null) {
        break missingId;
      }

      // Looks up R.id.ll_fees; the next step looks up R.id.ll_Fess, and each needs a matching
      // view.
      id = R.id.ll_fees;
      LinearLayout llFees = ViewBindings.findChildViewById(rootView, id);
      if (llFees == null) {
        break missingId;
      }

      // Second of the two case-distinct IDs; passing this step does not depend on the previous
      // one.
      id = R.id.ll_Fess;
      LinearLayout llFess = ViewBindings.findChildViewById(rootView, id);
      if (llFess == null) {
        break missingId;
      }

      id = R.id.llHotelAddress;
      LinearLayout llHotelAddress = ViewBindings.findChildViewById(rootView, id);
      if (llHotelAddress == null) {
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

      // Same typed lookup as before, inferred as FrameLayout to match the field.
      id = R.id.mapBookingDetails;
      FrameLayout mapBookingDetails = ViewBindings.findChildViewById(rootView, id);
      if (mapBookingDetails == null) {
        break missingId;
      }

      id = R.id.rlBookingDetailsContainer;
      RelativeLayout rlBookingDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBookingDetailsContainer == null) {
        break missingId;
      }

      id = R.id.rlBookingDetailsLoader;
      RelativeLayout rlBookingDetailsLoader = ViewBindings.findChildViewById(rootView, id);
      if (rlBookingDetailsLoader == null) {
        break missingId;
      }

      id = R.id.rlContainerService;
      RelativeLayout rlContainerService = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerService == null) {
        break missingId;
      }

      id = R.id.rlGettingThereContainer;
      RelativeLayout rlGettingThereContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlGettingThereContainer == null) {
        break missingId;
      }

      id = R.id.tvBookingConditionsTitle;
      TextView tvBookingConditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingConditionsTitle == null) {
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

      id = R.id.txtBookingReference;
      TextView txtBookingReference = ViewBindings.findChildViewById(rootView, id);
      if (txtBookingReference == null) {
        break missingId;
      }

      id = R.id.txtCancellationPolicy;
      TextView txtCancellationPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtCancellationPolicy == null) {
        break missingId;
      }

      id = R.id.txtCheckInCheckOutDates;
      TextView txtCheckInCheckOutDates = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckInCheckOutDates == null) {
        break missingId;
      }

      id = R.id.txtConfirmationEmail;
      TextView txtConfirmationEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmationEmail == null) {
        break missingId;
      }

      id = R.id.txtConfirmationEmailTitle;
      TextView txtConfirmationEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmationEmailTitle == null) {
        break missingId;
      }

      id = R.id.txtEANReference;
      TextView txtEANReference = ViewBindings.findChildViewById(rootView, id);
      if (txtEANReference == null) {
        break missingId;
      }

      id = R.id.txtFeePolicy;
      TextView txtFeePolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtFeePolicy == null) {
        break missingId;
      }

      id = R.id.txtGuestName;
      TextView txtGuestName = ViewBindings.findChildViewById(rootView, id);
      if (txtGuestName == null) {
        break missingId;
      }

      id = R.id.txtHotelAddressTitle;
      TextView txtHotelAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHotelAddressTitle == null) {
        break missingId;
      }

      id = R.id.txtHotelName;
      TextView txtHotelName = ViewBindings.findChildViewById(rootView, id);
      if (txtHotelName == null) {
        break missingId;
      }

      id = R.id.txtHotelPhoneNumber;
      TextView txtHotelPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtHotelPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txtHotelReservesRight;
      TextView txtHotelReservesRight = ViewBindings.findChildViewById(rootView, id);
      if (txtHotelReservesRight == null) {
        break missingId;
      }

      id = R.id.txtMyAccount;
      TextView txtMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtMyAccount == null) {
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

      id = R.id.txtNoOfNights;
      TextView txtNoOfNights = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfNights == null) {
        break missingId;
      }

      // Looks up txtNoOfNights2 on its own, so a layout holding only txtNoOfNights still fails at
      // this step.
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

      id = R.id.txtPricePerNights;
      TextView txtPricePerNights = ViewBindings.findChildViewById(rootView, id);
      if (txtPricePerNights == null) {
        break missingId;
      }

      id = R.id.txtRateName;
      TextView txtRateName = ViewBindings.findChildViewById(rootView, id);
      if (txtRateName == null) {
        break missingId;
      }

      id = R.id.txtRatePlanDescription;
      TextView txtRatePlanDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtRatePlanDescription == null) {
        break missingId;
      }

      id = R.id.txtRatePricePerNight;
      TextView txtRatePricePerNight = ViewBindings.findChildViewById(rootView, id);
      if (txtRatePricePerNight == null) {
        break missingId;
      }

      id = R.id.txtRoomName;
      TextView txtRoomName = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomName == null) {
        break missingId;
      }

      id = R.id.txtShareHotel;
      TextView txtShareHotel = ViewBindings.findChildViewById(rootView, id);
      if (txtShareHotel == null) {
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

      id = R.id.txtTotalToPayInHotelCurrency;
      TextView txtTotalToPayInHotelCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalToPayInHotelCurrency == null) {
        break missingId;
      }

      // Final lookup. Since its target type is View, the layout's element with this ID can be of
      // any view class.
      id = R.id.vPhoneNumberSeparator;
      View vPhoneNumberSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneNumberSeparator == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The cast throws ClassCastException if the
      // root passed in is not a RelativeLayout, and the argument order here must match the
      // constructor's parameter list exactly.
      return new MlhBookingFragmentBinding((RelativeLayout) rootView, btnBookingDetailsBottom,
          buttonContainer, checkInNoteDetails, hotelCollect, imgDropdownState,
          llBookingConditions, llCustomerService, llEANReference, llFees, llFess,
          llHotelAddress, llPropertyFeesContainer, llSupplier, llTaxes,
          llTotalFeesInHotelCurrency, llTotalPriceExcludingWaivedResortFee,
          llTotalPriceInHotelCurrency, llWhatsIncluded, llWhatsIncludedContent, mapBookingDetails,
          rlBookingDetailsContainer, rlBookingDetailsLoader, rlContainerService,
          rlGettingThereContainer, tvBookingConditionsTitle, tvWhatsIncludedText,
          txtBookingConditions, txtBookingReference, txtCancellationPolicy, txtCheckInCheckOutDates,
          txtConfirmationEmail, txtConfirmationEmailTitle, txtEANReference, txtFeePolicy,
          txtGuestName, txtHotelAddressTitle, txtHotelName, txtHotelPhoneNumber,
          txtHotelReservesRight, txtMyAccount, txtNoOfAdults, txtNoOfChildren, txtNoOfNights,
          txtNoOfNights2, txtPaymentTerms, txtPricePerNights, txtRateName, txtRatePlanDescription,
          txtRatePricePerNight, txtRoomName, txtShareHotel, txtSupplier, txtTotalFessInHotelCurrency,
          txtTotalFessInHotelCurrencyLabel, txtTotalPrice, txtTotalPriceExcludingWaivedResortFee,
          txtTotalPriceInHotelCurrency, txtTotalPriceInHotelCurrencyLabel, txtTotalTaxes,
          txtTotalToPayInHotelCurrency, vPhoneNumberSeparator);
    }
    // Only reachable through a break, so id holds the first missing ID in lookup order.
    // getResourceName turns it into a readable name of the form package:type/entry, which is more
    // useful in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message by concatenation, for example "Missing required view with ID: " followed
    // by the name of the buttonContainer ID in the case traced above, and throws
    // NullPointerException rather than returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
