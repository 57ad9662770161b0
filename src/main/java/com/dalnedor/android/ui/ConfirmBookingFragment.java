/*
 * Drives a hotel booking confirmation screen. On creation it asks ConfirmBookingVM to check room
 * availability, and on success it fetches hotel info. It then fills the hotel header, benefits,
 * taxes, fees and room sections and reveals the content. The Book Now button validates the form
 * fields, then requestCreateBooking restarts an AsyncMlhCreateBooking loader. The loader's result
 * either opens the booking details screen or starts an Alipay payment on a worker thread, whose
 * result comes back through mHandlerAlipay. The mlhSearchData bundle supplies the quote, hotel,
 * date and guest values and gets prices, policies and the booking reference written back. Static
 * fields carry error state and payment identifiers from the background loader to the fragment.
 */
package com.dalnedor.android.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.alipay.sdk.app.PayTask;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.AdapterLDTextList;
import com.dalnedor.android.ui.util.CustomBrowserActivity;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.android.ui.util.creditCardUtils.CreditCardUtils;
import com.dalnedor.db.entity.CreditCardEntity;
import com.dalnedor.db.entity.Hotel;
import com.dalnedor.db.entity.HotelBenefitDescription;
import com.dalnedor.db.entity.HotelFees;
import com.dalnedor.db.entity.HotelPropertyFees;
import com.dalnedor.db.entity.HotelRoomBookingEntity;
import com.dalnedor.db.entity.HotelTaxes;
import com.dalnedor.model.CreditCard;
import com.dalnedor.model.User;
import com.dalnedor.model.buy.Alipay;
import com.dalnedor.model.buy.PayPalUserInfo;
import com.dalnedor.model.responsive.BookingCreate;
import com.dalnedor.paymentchina.AlipayUtil;
import com.dalnedor.paymentchina.PayResultAlipay;
import com.dalnedor.paymentchina.PaymentChinaUtil;
import com.dalnedor.presentation.GetCreditCardViewModel;
import com.dalnedor.presentation.flow.BaseObserver;
import com.dalnedor.presentation.flow.ErrorModel;
import com.dalnedor.presentation.viewmodel.booking.ConfirmBookingVM;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.SLog;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.URLUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.parsing.HotelDetailsParsingUtil;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * Extends MLHListFragment but shows its own room layout, keeping the superclass view hidden inside
 * it; the list view is still styled in initUI and its saved state restored in showContentIfReady.
 */
public class ConfirmBookingFragment extends MLHListFragment {

    /**
     * Single-action retry hook; showErrorFragment wraps it into the dialog listener's retry
     * button, and callers pass either requestCheckRoomAvailability or requestCreateBooking.
     */
    interface RetryCallback {
        void onRetry();
    }

    /**
     * Static so AsyncMlhCreateBooking can write it from its background thread; reset to null at
     * the start of each create-booking run and set from the response only on the paymentMethodId 0
     * branch when there is no error or the code is 300.
     */
    public static String PayPalUrlToken = "";
    /**
     * Set from the response's pgid on the create-booking branches that get past their error check;
     * nothing in this class clears it between runs.
     */
    public static String TRANZACTION_ID = "";
    /**
     * Reset to -1 and filled with the response code by AsyncMlhCreateBooking whenever the response
     * carries an error it does not exempt.
     */
    public static int errorCode;
    /**
     * Reset to null at the start of each create-booking run and set to the response's error text
     * on failure; onLoadFinished checks it before the payload status, so a non-null value shows a
     * toast even though the payload status is 0.
     */
    public static String errorMessage;
    public static String reserveId;

    /**
     * Created in onActivityCreated; requestCheckRoomAvailability and loadHotelRoomDetails
     * dereference it, so neither may run before that point.
     */
    private ConfirmBookingVM viewModel;
    /**
     * Value in Message.what that marks an Alipay result posted to mHandlerAlipay; the handler does
     * nothing for any other value.
     */
    private static final int SDK_PAY_FLAG = 1712;
    /**
     * Survives recreation through onSaveInstanceState and onViewStateRestored under the
     * isRoomAvailable key; bookNow shows a toast and stops when it is false.
     */
    private boolean isAvailable = true;
    private String createBookingReference = "";

    /**
     * Attached to btnBookNow in initUI. The checkout analytics event fires after bookNow returns,
     * whether or not validation passed, using totalPriceNr and fullHeadline filled while the hotel
     * and room were populated.
     */
    private View.OnClickListener clBookNow = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            bookNow();
            FirebaseEventsUtil.firebaseEventStartCheckout(totalPriceNr, CountryUtils.getCurrencyCode(getCountryId()), fullHeadline,1);
        }
    };

    /**
     * Log tag passed to SLog and used throughout this class.
     */
    public static String TAG = "ConfirmBookingFragment";
    /**
     * Selected-card label; assigned in populateHotelUI, so handleCreditCard, showNotSelectedCard
     * and selectedPaymentMethodFound need populateHotelUI to have run first.
     */
    private TextView mCard;
    /**
     * Customer payment object id of the chosen card; null when none is selected, and bookNow
     * requires it to be positive before validating anything else.
     */
    private Integer mCardId;
    /**
     * Payment method string from the active card, and hotel tracking info from populateHotelUI;
     * both are forwarded unchanged to AsyncMlhCreateBooking.
     */
    private String payment_method;
    private String tracking_info;
    /**
     * Card-holder name fields, cleared and prefilled from the active card entity in
     * selectedPaymentMethodFound.
     */
    private EditText mBookingFirstName;
    private EditText mBookingLastName;

    private PayPalUserInfo payPalUserInfo;

    /**
     * Values captured from the form by bookNow during validation; mCvv is also passed to the
     * create-booking loader.
     */
    private String mFirstName;
    private String mLastName;
    private String mPhone;

    private String mCvv;
    /**
     * Card record delivered by GetCreditCardViewModel; its paymentMethodId selects the branch
     * AsyncMlhCreateBooking takes, and null there makes the loader return status 1.
     */
    private CreditCardEntity activeCardEntity;
    private boolean isPayPal;
    /**
     * Full card model derived from activeCardEntity; requestCreateBooking reads its country and
     * state, and startEditCreditCardActivity passes it for editing, so a card must have been
     * loaded before booking.
     */
    private CreditCard editCard;

    public boolean retValue = false;

    /**
     * Stores the caller's search bundle under the same key this class uses when passing
     * mlhSearchData to other activities.
     */
    public static ConfirmBookingFragment newInstance(Bundle mlhSearchBundle) {
        Bundle args = new Bundle();
        args.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchBundle);
        ConfirmBookingFragment toReturn = new ConfirmBookingFragment();
        toReturn.setArguments(args);
        return toReturn;
    }

    /**
     * Inflates mlh_room_fragment as the visible root and nests the superclass view in a hidden
     * RelativeLayout inside it. The superclass view still exists, so getListView calls in initUI
     * and showContentIfReady keep working, but only the room layout is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup newRootView = (ViewGroup) inflater.inflate(R.layout.mlh_room_fragment, container, false);
        View superRootView = super.onCreateView(inflater, container, savedInstanceState);
        RelativeLayout containerRL = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, R.id.btnBookNow);
        containerRL.setLayoutParams(lp);
        containerRL.addView(superRootView);
        containerRL.setVisibility(View.GONE);
        newRootView.addView(containerRL);
        return newRootView;
    }

    /**
     * Observers are attached before the availability request is sent, so the view model's results
     * reach the handlers in observeCheckRoomOperation.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(ConfirmBookingVM.class);
        observeCheckRoomOperation();
        requestCheckRoomAvailability();
    }

    /**
     * Logs the screen-view event on each resume, including returns from the card, settings and
     * browser screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("booking/confirm_booking");
    }

    /**
     * Request code 200 is matched in onActivityResult, which reloads the hotel details when the
     * user comes back from system settings.
     */
    private void openSettings() {
        Intent i = new Intent(Settings.ACTION_SETTINGS);
        startActivityForResult(i, 200);
    }

    /**
     * Also toggles the loader overlay, the room container and the Book Now button; the null check
     * matters because this runs from posted runnables that may fire after the view is gone.
     */
    @Override
    public void setListShown(boolean shown) {
        super.setListShown(shown);
        View view = getView();

        if (view != null) {
            getView().findViewById(R.id.rlRoomDetailsLoader).setVisibility(shown ? View.GONE : View.VISIBLE);
            getView().findViewById(R.id.rlRoomDetailsContainer).setVisibility(shown ? View.VISIBLE : View.GONE);
            Button btnBookNow = (Button) getView().findViewById(R.id.btnBookNow);
            if (btnBookNow != null) {
                btnBookNow.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The flag is read before calling super so it is in place before any restored view state is
     * processed.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            isAvailable = savedInstanceState.getBoolean("com.dalnedor.android.ui.MLHListFragment.isRoomAvailable");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Mirrors onViewStateRestored with the same key so the availability flag round-trips through
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("com.dalnedor.android.ui.MLHListFragment.isRoomAvailable", isAvailable);
    }

    /**
     * Hides the content and asks the view model to check availability. The travel-deals flag comes
     * from the fragment arguments (false when there are none), and the quote id comes from
     * mlhSearchData. The result arrives through checkRoomStatusOperation.
     */
    public void requestCheckRoomAvailability() {
        tryToSetListShow(false);
        Bundle arguments = getArguments();
        Boolean isFromTravelDeals = arguments != null && getArguments().getBoolean("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", false);
        String quoteId = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.quoteId");
        viewModel.checkRoomAvailability(isFromTravelDeals, quoteId, getCountryId());
    }

    /**
     * For Australian cards (country compared case-insensitively, so "au" matches) a non-empty
     * state is required. A null or empty state opens CreateCardActivity instead of booking,
     * leaving the content hidden. Any other country books directly. restartLoader discards a
     * previous result so each call runs a fresh booking request.
     */
    public void requestCreateBooking(){
        String country;
        setListShown(false);
        country = editCard.getCountry();
        if (country.equalsIgnoreCase("AU")){
            if (editCard.getState() != null) {
                if (!editCard.getState().isEmpty()){
                    LoaderManager.getInstance(this).restartLoader(LoaderIds.ASYNC_MLH_CREATE_BOOKING, null, loaderCallbacks);
                } else {
                    startEditCreditCardActivity();
                }
            } else {
                startEditCreditCardActivity();
            }
        } else {
            LoaderManager.getInstance(this).restartLoader(LoaderIds.ASYNC_MLH_CREATE_BOOKING, null, loaderCallbacks);
        }
    }

    /**
     * Opens the card editor with the current card and the missing-state flag; request code 2 is
     * not matched in this class's onActivityResult, so the user must tap Book Now again after
     * editing.
     */
    private void startEditCreditCardActivity() {
        Intent itt = new Intent(getActivity(), CreateCardActivity.class);
        itt.setAction("app.activity.action.BACK");
        itt.putExtra("com.dalnedor.android.ui.CreateCardActivity.isEditData", editCard);
        itt.putExtra("com.dalnedor.android.ui.CreateCardActivity.extraMissingState", true);
        itt.putExtra("com.dalnedor.android.ui.CreateCardActivity.EXTRA_FROM", "mlh");
        itt.putExtra("is_from", 1);
        putSiteEdition(itt);
        startActivityForResult(itt, 2);
    }

    /**
     * Wires the view model's two LiveData streams to the fragment's view lifecycle, so callbacks
     * stop when the view is destroyed.
     */
    private void observeCheckRoomOperation() {
        viewModel.hotelInfo.observe(getViewLifecycleOwner(), new BaseObserver<ConfirmBookingVM.HotelDataWrapper>() {
            @Override
            public void onData(ConfirmBookingVM.HotelDataWrapper data) {
                // Populating in this order matters: populateRooms runs after
                // populateViewByHotelFees and can reset the llTotalFeesInHotelCurrency visibility
                // when a room shows fees separately, and showContentIfReady comes last so nothing
                // is revealed half-filled.
                if (data != null){
                    populateHotelUI(data.getHotel());
                    populateBenefits(data.getBenefitDescriptions());
                    populateViewByHotelTaxes(data.getTaxes());
                    populateViewByHotelFees(data.getFees());
                    populateRooms(data.getRooms(), data.getPropertyFees());
                    showContentIfReady();
                }

            }

            @Override
            public void onError(ErrorModel errorModel) {
                Toast.makeText(requireActivity(), errorModel.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // A successful availability check carries no payload; its arrival alone triggers fetching
        // the hotel and room details.
        viewModel.checkRoomStatusOperation.observe(getViewLifecycleOwner(), new BaseObserver<Unit>() {
            @Override
            public void onData(Unit data) {
                loadHotelRoomDetails();
            }

            @Override
            public void onError(ErrorModel errorModel) {
                // Internal API errors with a message are split by code. Code 185 opens the
                // cache-expired dialog, whose cancel returns result 1101 to MLHActivity and closes
                // it. Any other code toasts the message and finishes the activity. All remaining
                // errors open the generic dialog, whose retry repeats the availability check.
                if (errorModel.getKind() == ErrorModel.Kind.API_INTERNAL_ERROR && !TextUtils.isEmpty(errorModel.getMessage())) {
                    if (errorModel.getCode() == 185) {
                        ErrorDialogFragment.OnErrorDialogListener errorDialogListener = new ErrorDialogFragment.OnErrorDialogListener() {
                            @Override
                            public void onRetryClick() {
                            }

                            @Override
                            public void onCancelClick() {
                                if ((getActivity() != null) && (isAdded())) {
                                    if (getActivity() instanceof MLHActivity) {
                                        ((MLHActivity) getActivity()).returnActivityResult(1101);
                                        getActivity().finish();
                                    }
                                }
                            }

                            @Override
                            public void onSettingsClick() {
                            }
                        };
                        SLog.d(TAG, "checkRoomStatusOperation onError");
                        showErrorFragment(185, errorModel.getMessage(), errorDialogListener, "dialog_error_cache_expired");
                    } else {
                        Toast.makeText(getActivity(), errorModel.getMessage(), Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                } else {
                    SLog.d(TAG, "checkRoomStatusOperation onError NO INTERNAL ERROR");
                    showErrorFragment(errorModel.getCode(), errorModel.getMessage(), () -> {
                        requestCheckRoomAvailability();
                    });
                }
            }
        });
    }


    /**
     * Loader callbacks for the availability and create-booking loader ids; create-booking is
     * started by requestCreateBooking, and the same callbacks object is passed by handleChinaPay.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle arg1) {
            AsyncLoader asyncLoader = null;
            Boolean isFromTravelDeals = getArguments() != null && getArguments().getBoolean("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", false);
            String quoteId = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.quoteId");
            String hotelId = String.valueOf(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId"));
            // Market type 2 marks a travel-deals booking and 1 any other, matching the "2"/"1"
            // string the availability loader sends.
            int marketType = isFromTravelDeals ? 2 : 1;
            switch (id) {
                case LoaderIds.ASYNC_MLH_CHECK_ROOM_AVAILABILITY:
                    asyncLoader = new AsyncMlhCheckRoomAvailability(getContext(), isFromTravelDeals, quoteId, getCountryId());
                    break;
                case LoaderIds.ASYNC_MLH_CREATE_BOOKING:
                    // Form values are snapshotted from the fragment view when the loader is
                    // created, so this needs the view to exist; later edits do not reach a loader
                    // already running.
                    EditText guestFirstName = (EditText) getView().findViewById(R.id.edtGuestFirstName);
                    EditText guestLastName = (EditText) getView().findViewById(R.id.edtGuestLastName);
                    EditText cardFirstName = (EditText) getView().findViewById(R.id.edtFirstNameCreditCard);
                    EditText cardLastName = (EditText) getView().findViewById(R.id.edtLastNameCreditCard);
                    EditText cardHolderPhoneNumber = (EditText) getView().findViewById(R.id.edtPhoneNumber);
                    EditText specialRequest = (EditText) getView().findViewById(R.id.EANSpecialRequestEditText);
                    String strGuestFirstName = guestFirstName.getText().toString();
                    String strGuestLastName = guestLastName.getText().toString();
                    String strCardHolderFirstName = cardFirstName.getText().toString();
                    String strCardHolderLastName = cardLastName.getText().toString();
                    String strCardHolderPhoneNumber = cardHolderPhoneNumber.getText().toString();
                    String strSpecialRequest = specialRequest.getText().toString();
                    // The length limit is rechecked here; when it fails no loader is built and
                    // null is returned. bookNow applies the same check first, so this normally
                    // passes.
                    boolean isTextLengthOK = checkSpecialRequestText(strSpecialRequest);
                    if (isTextLengthOK) {
                        // Newlines are stripped from the special request before it is sent, the
                        // same stripping the length check measured against.
                        strSpecialRequest = removeUnvantedChars(strSpecialRequest);
                        asyncLoader = new AsyncMlhCreateBooking(getContext(), quoteId, hotelId,
                                mCardId, payment_method, tracking_info, mCvv, strGuestFirstName, strGuestLastName,
                                strCardHolderFirstName, strCardHolderLastName, strCardHolderPhoneNumber, strSpecialRequest, marketType, activeCardEntity, payPalUserInfo);
                    }
                    break;
            }
            return asyncLoader;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
            int id = loader.getId();
            switch (id) {
                case LoaderIds.ASYNC_MLH_CHECK_ROOM_AVAILABILITY:
                    // Status 3 is what the availability loader returns when the service gave a
                    // user-friendly message, with the user code as data. The cache code opens the
                    // cache-expired dialog; any other code toasts, finishes the activity and
                    // returns.
                    if (data.getStatus() == 3){
                        if (data.getErrorMessage() != null && !TextUtils.isEmpty(data.getErrorMessage())) {

                            if ((data.getData() instanceof  Integer) && ((Integer)data.getData() == ErrorDialogFragment.NO_DATA_IN_AVAILABILITY_CACHE_CODE)){

                                ErrorDialogFragment.OnErrorDialogListener errorDialogListener = new ErrorDialogFragment.OnErrorDialogListener() {
                                    @Override
                                    public void onRetryClick() {
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        if ((getActivity() != null) && (isAdded())) {
                                            if (getActivity() instanceof MLHActivity) {
                                                ((MLHActivity) getActivity()).returnActivityResult(1101);
                                                getActivity().finish();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onSettingsClick() {
                                    }
                                };
                                SLog.d(TAG, "showErrorFragment ASYNC_MLH_CHECK_ROOM_AVAILABILITY");
                                showErrorFragment(ErrorDialogFragment.NO_DATA_IN_AVAILABILITY_CACHE_CODE, data.getErrorMessage(), errorDialogListener, "dialog_error_cache_expired");
                            }else{
                                Toast.makeText(getActivity(), data.getErrorMessage(), Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                                return;
                            }

                        }
                    }

                    // Status 0 moves on to fetching hotel details; otherwise the payload's reason
                    // and message go to the retry dialog, whose retry repeats the availability
                    // check.
                    if (data.getStatus() == 0) {
                        loadHotelRoomDetails();
                    } else {
                        SLog.d(TAG, " onLoadFinished ASYNC_MLH_CHECK_ROOM_AVAILABILITY");
                        showErrorFragment(data.getReason(), data.getErrorMessage(), () -> {
                            requestCheckRoomAvailability();
                        });
                    }
                    break;
                case LoaderIds.ASYNC_MLH_CREATE_BOOKING:
                    SLog.d(TAG, "callback ASYNC_MLH_CREATE_BOOKING ");
                    String createBookingReference = "";
                    SLog.d(TAG,"status: "+data.getStatus() + " errorMessage: "+errorMessage);
                    // The static errorMessage set by the loader takes priority over the status.
                    // The loader returns status 0 even after a failed create call, so the failure
                    // shows as a toast and the content is revealed again for editing.
                    if (errorMessage != null) {
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        setListShown(true);
                    }else if (data.getStatus() == 0) {
                        trackBookingTap("booking confirmed");
                        String hotelId = String.valueOf(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId"));
                        trackFirebase(hotelId);
                        SLog.d(TAG,"tracked all");
                        if (data.getReason() == 201) {
                            if (data.getData() != null && data.getData() instanceof Alipay){
                                SLog.d(TAG,"handleAlipay");
                                handleAlipay((Alipay) data.getData());
                            }
                        } else {
                            if (data.getData() instanceof String) {
                                createBookingReference = (String) data.getData();
                                SLog.d(TAG,"showBookingSuccessMsg "+createBookingReference);
                                showBookingSuccessMsg(createBookingReference);
                            }
                        }
                        SLog.d(TAG,"end of callback ASYNC_MLH_CREATE_BOOKING");
                    } else {
                        SLog.d(TAG,"showErrorFragment ASYNC_MLH_CREATE_BOOKING ");
                        showErrorFragment(data.getReason(), data.getErrorMessage(), () -> {
                            requestCreateBooking();
                        });
                    }
                    break;
            }
        }


        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {

        }
    };

    /**
     * Needs HOTEL_CURRENCY, which populateRoom stores; an empty value only logs and stays on this
     * screen. Characters other than digits and dots are stripped before parsing, e.g. "$1,234.50"
     * becomes "1234.50" and rounds to 123450. Navigation happens only while the fragment is
     * attached.
     */
    public void showBookingSuccessMsg(String createBookingReference) {
        String HOTEL_CURRENCY = mlhSearchData.getString("HOTEL_CURRENCY", "");
        if (!HOTEL_CURRENCY.isEmpty()) {
            String price = HOTEL_CURRENCY.replaceAll("[^\\d.]", "");
            int totalHotelAmount = Math.round(100 * Float.parseFloat(price));
            if ((getActivity() != null) && (isAdded())) {
                startBookingDetailsActivity(createBookingReference);
            }
        } else {
            SLog.d(TAG, "hotel currency null !!");
        }
    }

    /**
     * Fetches hotel details for the hotel id and quote id in mlhSearchData; results arrive through
     * the hotelInfo observer, which fills the screen and reveals it.
     */
    public void loadHotelRoomDetails() {
        int hotelId = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId");
        String quoteId = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.quoteId");
        viewModel.fetchHotelInfo(hotelId, quoteId);
    }


    /**
     * Posts the hide call to the UI thread because it is called right after the request starts;
     * any exception is swallowed so a missing view cannot crash the request path.
     */
    private void tryToSetListShow(boolean show) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                try {
                    setListShown(false);
                }catch (Exception e) {
                }
            });
        }
    }

    /**
     * Styles the list with a white background and cache hint, a transparent selector and a
     * one-pixel transparent divider, hides the content until data arrives, and wires Book Now.
     */
    @Override
    protected void initUI() {
        getListView().setItemsCanFocus(false);
        setListShown(false);
        int backgroundColor = ContextCompat.getColor(getContext(), android.R.color.white);
        getListView().setCacheColorHint(backgroundColor);
        getListView().setBackgroundColor(backgroundColor);
        getListView().setSelector(R.color.transparent);
        getListView().setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent)));
        getListView().setDividerHeight(1);
        ((Button) getView().findViewById(R.id.btnBookNow)).setOnClickListener(clBookNow);
    }

    /**
     * Converts the HTML and replaces each URLSpan with a ClickableSpan that opens the in-app
     * browser; the caller must also set LinkMovementMethod, as populateHotelUI does, for taps to
     * register.
     */
    protected void setTextViewHTML(TextView text, String html) {
        CharSequence sequence = HtmlUtil.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        text.setLinksClickable(true);

    }

    /**
     * Copies the original span's start, end and flags so the replacement covers the same range,
     * then removes the original so the default URL handling does not also fire.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String title = "";
                // The title is chosen by substring in the URL. Both checks run in turn, so a URL
                // containing both markers gets the property-policy title, and one containing
                // neither gets an empty title.
                if (span.getURL().contains("TermsAndConditions")) {
                    title = getString(R.string.terms_and_conditions);
                }
                if (span.getURL().contains("PropertyPolicy")) {
                    title = getString(R.string.property_policy);
                }
                Intent integratedWebbrowser = new Intent(getActivity(), CustomBrowserActivity.class);
                integratedWebbrowser.putExtra("com.dalnedor.android.ui.util.CustomBrowserActivity.Title", title);
                integratedWebbrowser.putExtra("com.dalnedor.android.ui.util.CustomBrowserActivity.Url", span.getURL());
                integratedWebbrowser.setAction("app.activity.action.BACK");
                startActivity(integratedWebbrowser);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Headline and parsed total price used by the checkout and purchase analytics events;
     * totalPriceNr stays 0 until populateRoom parses a price successfully.
     */
    private String fullHeadline = "";
    private double totalPriceNr = 0;


    /**
     * Fills the hotel header, policies and address, schedules the customer-service fragment, binds
     * the card-selection views and then loads the selected card. Most views are looked up through
     * the activity rather than the fragment view.
     */
    private void populateHotelUI(Hotel hotel) {
        if (hotel == null) {
            return;
        }
        TextView hotelName = (TextView) getActivity().findViewById(R.id.txtHotelName);
        if (!TextUtils.isEmpty(hotel.name)) {
            hotelName.setText(hotel.name.trim());
        }
        fullHeadline = hotel.dealFullHeadline;
        // The analytics hotel id defaults to 0 when mlhSearchData or its hotel id is missing.
        int hotelId = mlhSearchData != null ? mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId", 0) : 0;
        AnalyticsUtils.trackSendEvent("Android Hotel Purchase", "Complete Booking View", hotel.name, hotelId);
        //set property policies
        TextView propertyPolicies = (TextView) getActivity().findViewById(R.id.tvPropertyPolicies);

        String propPolicies = hotel.propertyPolicies;
        // Policies are rendered as HTML with in-app links, and the view is shown only when the
        // text is non-empty; otherwise its layout visibility is left as is.
        if (!TextUtils.isEmpty(propPolicies)) {
            setTextViewHTML(propertyPolicies, propPolicies);
            propertyPolicies.setMovementMethod(LinkMovementMethod.getInstance());
            propertyPolicies.setVisibility(View.VISIBLE);
        }


        // Joined as "line1, city, country postalCode", e.g. "1 Main St, Porto, PT 4000"; null
        // fields appear as the text "null", and trim only removes outer whitespace.
        String hotelAddress = hotel.line1 + ", "
                + hotel.city + ", "
                + hotel.country + " "
                + hotel.postalCode;
        // Saved for the create-booking loader, which sends it with the booking request.
        tracking_info = hotel.trackingInfo;
        //set hotel address
        TextView txtHotelAddress = (TextView) getActivity().findViewById(R.id.txtHotelAddress);
        if (!TextUtils.isEmpty(hotelAddress)) {
            txtHotelAddress.setText(hotelAddress.trim());
        }

        final LinearLayout customerServiceLayout = (LinearLayout) getView().findViewById(R.id.llCustomerService);

        // The transaction is posted to run after the current callback. The service fragment is
        // added only if none exists under its tag, so repeated hotelInfo emissions do not stack
        // copies. Its show-icons flag is written into the shared search bundle before the bundle
        // is passed on.
        new Handler().post(() -> {
            if (getFragmentManager() != null) {
                MLHServiceFragment mMLHServiceFragment = (MLHServiceFragment) getFragmentManager().findFragmentByTag(MLHServiceFragment.FRAGMENT_TAG);
                if (mMLHServiceFragment == null) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    getMlhSearchData().putBoolean(MLHServiceFragment.EXTRA_SHOW_ICONS, true);
                    transaction.replace(R.id.rlContainerService, MLHServiceFragment.newInstance(getMlhSearchData())).commit();
                }
                customerServiceLayout.setVisibility(View.VISIBLE);
            }
        });

        mCard = (TextView) getActivity().findViewById(R.id.selected_credit_card);
        mBookingFirstName = (EditText) getActivity().findViewById(R.id.edtFirstNameCreditCard);
        mBookingLastName = (EditText) getActivity().findViewById(R.id.edtLastNameCreditCard);
        LinearLayout paywith = (LinearLayout) getActivity().findViewById(R.id.llPayWith);
        // The pay-with row is hidden here; the selected-card row is the only payment entry point
        // on this screen.
        paywith.setVisibility(View.GONE);

        ((View) mCard.getParent()).setOnClickListener(view -> {
            trackGotoCards();
            showCreateCard();
        });
        handleCreditCard();
    }

    /**
     * REORDER_TO_FRONT brings an existing picker instance forward instead of creating another;
     * request code 556 makes onActivityResult call handleCreditCard again.
     */
    private void showCreateCard(){
        //open card activity
        Intent startNewActivityOpen = new Intent(getActivity(), PaymentMethodActivity.class);
        startNewActivityOpen.setAction("app.activity.action.BACK");
        startNewActivityOpen.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startNewActivityOpen.putExtra("is_from", 1);
        putSiteEdition(startNewActivityOpen);
        startActivityForResult(startNewActivityOpen, 556);
    }

    private void trackGotoCards() {
        int hotelId = mlhSearchData != null ? mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId", 0) : 0;
        AnalyticsUtils.trackTapEvent("Buy Deal", "Credit Cards", hotelId);
    }

    /**
     * Sends nothing without a quote id. The label is concatenated without a separator, e.g. action
     * "change room" and quote "Q7" give "change roomquote id Q7".
     */
    private void trackBookingTap(String action){
        if (mlhSearchData != null) {
            String quoteId = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.quoteId", "");
            if (!TextUtils.isEmpty(quoteId)) {
                int hotelId = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId", 0);
                AnalyticsUtils.trackTapEvent("booking", action + "quote id " + quoteId, hotelId);
            }
        }
    }

    private void handleCreditCard(){
        // The selection is stored per country under "selectedCardNew" plus the country id, e.g.
        // "selectedCardNew3"; 0, also the default, means no card is selected.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        Integer PaymentID = sharedPreferences.getInt("selectedCardNew" + getCountryId(), 0);
        if (PaymentID == 0) {
            showNotSelectedCard();
        } else {
            // The view model is built by calling the factory's create directly instead of going
            // through a ViewModelProvider, and its card LiveData is observed with the fragment as
            // lifecycle owner.
            GetCreditCardViewModel getCreditCardViewModel = new GetCreditCardViewModel.Factory(getActivity().getApplication(), getCountryId(), 1, PaymentID).create(GetCreditCardViewModel.class);

            getCreditCardViewModel.cardLiveData.observe(this, creditCardEntity -> {
                activeCardEntity = creditCardEntity;
                if (activeCardEntity != null) {
                    // For a card that cannot be retrieved from storage and matches the id last
                    // created in CreateCardActivity, the number and security code are copied from
                    // that activity's static fields onto the entity.
                    if (activeCardEntity.isNotRetrievable &&
                            activeCardEntity.customerPaymentObjectId == CreateCardActivity.cardId) {
                        activeCardEntity.creditCardNumber = CreateCardActivity.creditCardNumber;
                        activeCardEntity.cvv = CreateCardActivity.cvv;
                    }

                    selectedPaymentMethodFound();
                } else {
                    showNotSelectedCard();
                }
            });
        }
    }

    /**
     * Resets the row to an "add payment method" prompt and clears mCardId and payment_method, so
     * bookNow answers with the enter-card toast.
     */
    public void showNotSelectedCard() {
        getView().findViewById(R.id.credit_card_securitycode).setVisibility(View.GONE);
        mCard.setTextColor(ContextCompat.getColor(getContext(), R.color.address_blue));
        mCard.setText(getString(R.string.add_payment_method));
        Drawable rightArrow = ContextCompat.getDrawable(getContext(), R.drawable.ic_chevron_right_blue);
        mCard.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow, null);
        mCardId = null;
        payment_method = null;
    }

    private void selectedPaymentMethodFound(){
        // Returns early if the fragment has lost its context or view, since the card LiveData can
        // deliver after the view is gone.
        if (getContext() == null || getView() == null) {
            return;
        }
        mCard.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        getView().findViewById(R.id.credit_card_securitycode).setVisibility(View.VISIBLE);

        //populate first and last name if they exist in the DB, populate the name to be displayed if retrieved card
        String cc_holder_first_name = activeCardEntity.holderFirstName;
        String cc_holder_last_name = activeCardEntity.holderLastName;
        // Both name fields are cleared first so switching cards never leaves the previous holder's
        // name behind when the new card has none.
        mBookingFirstName.getText().clear();
        mBookingLastName.getText().clear();
        if (!TextUtils.isEmpty(cc_holder_first_name)) {
            mBookingFirstName.setText(cc_holder_first_name);
        }
        if (!TextUtils.isEmpty(cc_holder_last_name)) {
            mBookingLastName.setText(cc_holder_last_name);
        }

        //display the name of the card if there are no digits retrieved
        if (TextUtils.isEmpty(activeCardEntity.last4Digits)) {
            mCard.setText(activeCardEntity.creditCardName);
        } else {
            // Left-pads the last digits to four with zeros and prefixes an asterisk, e.g. "42"
            // becomes "  42", then "0042", then "*0042"; longer values are left unpadded.
            String Last4Digits = String.format("%4s", activeCardEntity.last4Digits).replace(' ', '0');
            Last4Digits = "*" + Last4Digits;
            mCard.setText(Last4Digits);
        }
        mCardId = activeCardEntity.customerPaymentObjectId;

        // Payment method ids 31 and 40 hide the card label; any other id shows it. The same entity
        // field picks the loader branch later.
        if (activeCardEntity.paymentMethodId == 31 ||
                activeCardEntity.paymentMethodId == 40){
            mCard.setVisibility(View.GONE);
        }else {
            mCard.setVisibility(View.VISIBLE);
        }

       Drawable rightArrow =  ContextCompat.getDrawable(getContext(), R.drawable.ic_chevron_right_blue);
        Drawable drawable = ContextCompat.getDrawable(getContext(), ImageUtils.getCardIcon(activeCardEntity.paymentMethodId));
        mCard.setCompoundDrawablesWithIntrinsicBounds(drawable, null, rightArrow, null);

        //I need the entire card saved to be able able to edit the card
        editCard = CreditCardUtils.getCreditCard(activeCardEntity);
        payment_method = activeCardEntity.paymentMethod;
    }

    /**
     * Clears and rebuilds the fee rows on each call; the total-fees row is shown only when the
     * list is non-empty, though populateRoom may change that row again afterwards.
     */
    private void populateViewByHotelFees(List<HotelFees> hotelFees) {
        View view = getView();
        if (view != null) {
            LinearLayout llFeesContainer = (LinearLayout) view.findViewById(R.id.ll_fees);
            llFeesContainer.removeAllViews();
            View llTotalFeesInHotelCurrency = view.findViewById(R.id.llTotalFeesInHotelCurrency);
            boolean shouldDisplayFees = hotelFees != null && !hotelFees.isEmpty();
            llTotalFeesInHotelCurrency.setVisibility(shouldDisplayFees ? View.VISIBLE : View.GONE);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            if (shouldDisplayFees) {
                for (HotelFees fees : hotelFees) {
                    View v = createAndPopulateFeeView(inflater, fees);
                    llFeesContainer.addView(v);
                }
            }
            
        }
    }

    /**
     * Inflated without a parent, so layout parameters come from addView defaults rather than the
     * layout's root attributes; name and amount are rendered as HTML.
     */
    private View createAndPopulateFeeView(LayoutInflater inflater, HotelFees fees) {
        View v = inflater.inflate(R.layout.mhl_hotel_fees_gray, null);
        ((TextView) v.findViewById(R.id.txtFeesName)).setText(HtmlUtil.fromHtml(fees.name));
        ((TextView) v.findViewById(R.id.txtFeesAmountCurrency)).setText(HtmlUtil.fromHtml(fees.amountCurrency));
        return v;
    }

    /**
     * Clears and rebuilds the property-fee rows; with a null or empty list the container is simply
     * left empty.
     */
    private void populatePropertyFees(List<HotelPropertyFees> propertyFees) {
        View view = getView();
        if (view != null) {
            LinearLayout llPropertyFeesContainer = (LinearLayout) view.findViewById(R.id.llPropertyFeesContainer);
            llPropertyFeesContainer.removeAllViews();
            boolean shouldDisplayFees = propertyFees != null && !propertyFees.isEmpty();
            if (shouldDisplayFees) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                for (HotelPropertyFees hotelFees : propertyFees) {
                    View v = createAndPopulatePropertyFeeView(inflater, hotelFees);
                    llPropertyFeesContainer.addView(v);
                }
            }

        }
    }

    private View createAndPopulatePropertyFeeView(LayoutInflater inflater, HotelPropertyFees fees) {
        View v = inflater.inflate(R.layout.mhl_hotel_fees_gray, null);
        ((TextView) v.findViewById(R.id.txtFeesName)).setText(HtmlUtil.fromHtml(fees.name));
        ((TextView) v.findViewById(R.id.txtFeesAmountCurrency)).setText(HtmlUtil.fromHtml(fees.amountCurrency));
        return v;
    }

    /**
     * Taxes go into the ll_Fess container. When taxes exist, the older llTaxes block is hidden;
     * when there are none it keeps whatever visibility it had.
     */
    private void populateViewByHotelTaxes(List<HotelTaxes> hotelTaxes) {
        View view = getView();
        if (view != null) {
            LinearLayout llTaxes = (LinearLayout) view.findViewById(R.id.ll_Fess);
            llTaxes.removeAllViews();
            boolean shouldDisplayTaxes = hotelTaxes != null && !hotelTaxes.isEmpty();
            if (shouldDisplayTaxes) {
                LinearLayout linearLayoutOld = (LinearLayout) getActivity().findViewById(R.id.llTaxes);
                linearLayoutOld.setVisibility(View.GONE);
            }
            LayoutInflater inflater = LayoutInflater.from(getActivity());

            if (shouldDisplayTaxes) {
                for (HotelTaxes tax : hotelTaxes) {
                    View v = createAndPopulateTaxesView(inflater, tax);
                    llTaxes.addView(v);
                }
            }
        }
    }

    private View createAndPopulateTaxesView(LayoutInflater inflater, HotelTaxes tax) {
        View v = inflater.inflate(R.layout.mhl_hotel_fees_gray, null);
        TextView taxName = (TextView) v.findViewById(R.id.txtFeesName);
        TextView taxAmount = (TextView) v.findViewById(R.id.txtFeesAmountCurrency);
        taxName.setText(HtmlUtil.fromHtml(tax.name));
        taxAmount.setText(HtmlUtil.fromHtml(tax.amountCurrency));
        return v;
    }


    /**
     * check if the text is under the limit
     *
     * @return boolean
     */
    private boolean checkSpecialRequestText(String request) {
        request = removeUnvantedChars(request);
        return request.length() <= 178;
    }

    /**
     * replaceAll treats the system line separator as a regex. On a system where it is "\n",
     * "a\r\nb" becomes "a\rb" because a lone carriage return is not removed.
     */
    private String removeUnvantedChars(String request) {
        request = request.replaceAll("\n", "");
        request = request.replaceAll(System.getProperty("line.separator"), "");
        return request;
    }

    /**
     * Writes the reference and confirmation flag into mlhSearchData before passing the bundle on.
     * The activity is started through the host activity, so result 1001 reaches the activity's
     * onActivityResult rather than this fragment's.
     */
    public void startBookingDetailsActivity(String createBookingReference) {
        SLog.d(TAG, "createBookingReference: " + createBookingReference);
        mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.bookingReference", createBookingReference);
        mlhSearchData.putBoolean("com.dalnedor.android.ui.MLHListFragment.isForBookingConfirmation", true);
        Intent integratedWebbrowser = new Intent(getActivity(), MLHBookingActivity.class);
        integratedWebbrowser.setAction("app.activity.action.BACK");
        integratedWebbrowser.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        requireActivity().startActivityForResult(integratedWebbrowser, 1001);
    }


    /**
     * priceChanged 1 shows the price-up alert in red, -1 shows the price-down alert in green, and
     * any other value hides the alert box.
     */
    public void showPriceChangeAlert(HotelRoomBookingEntity room) {
        int priceChanged = room.priceChanged;
        TextView txtTitle = (TextView) getActivity().findViewById(R.id.txtPriceAlertTitle);
        TextView txtText = (TextView) getActivity().findViewById(R.id.txtPriceAlertText);
        LinearLayout llPriceAlert = (LinearLayout) getActivity().findViewById(R.id.llPriceChangeAlert);

        if (priceChanged == 1) {
            llPriceAlert.setVisibility(View.VISIBLE);
            txtTitle.setText(R.string.prince_alert_title_priceUp);
            if (getContext() != null) {
                txtTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.update_red));
            }
            txtText.setText(R.string.prince_alert_mesaje_priceUp);
        } else if (priceChanged == -1) {
            llPriceAlert.setVisibility(View.VISIBLE);
            txtTitle.setText(R.string.prince_alert_title_priceDown);
            if (getContext() != null) {
                txtTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_green));
            }
            txtText.setText(R.string.prince_alert_mesaje_priceDown);
        } else {
            llPriceAlert.setVisibility(View.GONE);
        }
    }

    /**
     * Each room writes into the same single-valued views and mlhSearchData keys, so with several
     * rooms the last room's values are what remain.
     */
    private void populateRooms(List<HotelRoomBookingEntity> rooms, List<HotelPropertyFees> propertyFees) {
        if (getView() == null || rooms == null || rooms.isEmpty()) {
            return;
        }
        for (HotelRoomBookingEntity room : rooms) {
            populateRoom(room, propertyFees);
        }
    }



    private void populateRoom(HotelRoomBookingEntity room, List<HotelPropertyFees> propertyFees) {
        showPriceChangeAlert(room);
        //get room name and show it
        TextView roomName = (TextView) getActivity().findViewById(R.id.txtRoomName);
        roomName.setText(room.groupName);
        // get room image and show it
        ImageView roomImage = (ImageView) getView().findViewById(R.id.room_image);
        ImageDownloader imageDownloader = new ImageDownloader();
        String roomImageUrl = room.groupImageUrl;
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if (!TextUtils.isEmpty(roomImageUrl)) {
            if (roomImageUrl.contains(",")) {
                String[] imageUrls = roomImageUrl.split(",");
                roomImageUrl = imageUrls[0];
            }
            imageDownloader.getPicture(roomImage, roomImageUrl);
            roomImage.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) roomImage.getLayoutParams();
            // The image is sized to the display width in portrait and to the display height
            // otherwise, with half that as its height, e.g. a 1080-pixel width gives 1080 by 540.
            // The centering rule is added to the same params object after it is set.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = DisplayHelper.getWidth(display);
                layoutParams.height = DisplayHelper.getWidth(display) / 2;
            } else {
                layoutParams.width = DisplayHelper.getHeight(display);
                layoutParams.height = DisplayHelper.getHeight(display) / 2;
            }
            roomImage.setLayoutParams(layoutParams);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            roomImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            ((RelativeLayout) roomImage.getParent()).setVisibility(View.GONE);
        }

        // For a logged-in user, guest names are prefilled from stored preferences, and the email
        // field is shown only for temporary users and prefilled when an email is known.
        User user = UserUtils.hasLoginCredentials();
        if (user != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            String guestFirstName = sharedPreferences.getString("userName", "");
            String guestLastName = sharedPreferences.getString("userLastname", "");

            if (!TextUtils.isEmpty(guestFirstName)) {
                EditText edtGuestFirstName = (EditText) getView().findViewById(R.id.edtGuestFirstName);
                edtGuestFirstName.setText(guestFirstName);
            }
            if (!TextUtils.isEmpty(guestLastName)) {
                EditText edtGuestLastName = (EditText) getView().findViewById(R.id.edtGuestLastName);
                edtGuestLastName.setText(guestLastName);
            }

            View rlEmail = getView().findViewById(R.id.rl_email);
            if (rlEmail != null) {
                if (user.isTempUser()) {
                    rlEmail.setVisibility(View.VISIBLE);
                    String email = user.getEmail();
                    if (!TextUtils.isEmpty(email)) {
                        EditText etUserMail = (EditText) getView().findViewById(R.id.et_email_user);
                        if (etUserMail != null) {
                            etUserMail.setText(email);
                        }
                    }
                } else {
                    rlEmail.setVisibility(View.GONE);
                }
            }
        }
        TextView rateName = (TextView) getView().findViewById(R.id.txtRateNameAndPrice);
        TextView ratePerNight = (TextView) getView().findViewById(R.id.txtPricePerNight);
        String averageNightlyPriceExcludingTaxForDisplay = room.averageNightlyPriceExcludingTaxForDisplay;

        // The rate line is hidden for fee-inclusive rates or when the rate name or the nightly
        // price is missing; otherwise the nightly price is shown with a per-night suffix.
        if (room.isUsingPropertyFeeInclusiveRates || TextUtils.isEmpty(room.rateName)
                || TextUtils.isEmpty(averageNightlyPriceExcludingTaxForDisplay)) {
            rateName.setVisibility(View.GONE);
            ratePerNight.setVisibility(View.GONE);
        } else {
            rateName.setText(room.rateName);
            ratePerNight.setText(HtmlUtil.fromHtml(averageNightlyPriceExcludingTaxForDisplay + getString(R.string.price_per_night_with_space)));
        }

        TextView txtFeePolicy = (TextView) getActivity().findViewById(R.id.txtFeePolicy);
        txtFeePolicy.setVisibility(View.GONE);
        populatePropertyFees(propertyFees);

        TextView pricePerNight = (TextView) getView().findViewById(R.id.txtPricePerNights);
        String nightlyBaseRates = room.totalPriceExcludingTaxes;
        // Each price row hides its parent group when its value is empty, so missing amounts leave
        // no blank line.
        if (!TextUtils.isEmpty(nightlyBaseRates)){
            Functions.setTextFromHtmlString(pricePerNight, nightlyBaseRates, true);
        }else {
            ((ViewGroup)pricePerNight.getParent()).setVisibility(View.GONE);
        }

        TextView totalTaxes = (TextView) getView().findViewById(R.id.txtTotalTaxes);
        String HotelTaxes = room.totalTaxesAmount;
        if (!TextUtils.isEmpty(HotelTaxes)){
            Functions.setTextFromHtmlString(totalTaxes, HotelTaxes, true);
        }else {
            ((ViewGroup)totalTaxes.getParent()).setVisibility(View.GONE);
        }


        TextView totalPrice = (TextView) getView().findViewById(R.id.txtTotalPrice);
        // The total starts as the tax-inclusive price with its currency code. A non-empty total
        // that excludes the waived resort fee replaces it, and that is the figure shown, parsed
        // and stored.
        String price = Functions.addCurrencyCode(room.totalPriceIncludingTaxes, room.totalPriceIncludingTaxesCurrencyCode);
        if (!TextUtils.isEmpty(room.totalPriceExcludingWaivedResortFee)) {
            price = room.totalPriceExcludingWaivedResortFee;
        }
        // The price is parsed with the default locale's currency format after HTML is stripped. On
        // a ParseException totalPriceNr keeps its previous value, 0 on the first room, so
        // analytics may report 0.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        try {
            totalPriceNr = format.parse(HtmlUtil.fromHtml(price).toString()).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stored for showBookingSuccessMsg, which needs a non-empty value to open the booking
        // details screen.
        mlhSearchData.putString("HOTEL_CURRENCY", price);
        if (!TextUtils.isEmpty(price)) {
            Functions.setTextFromHtmlString(totalPrice, price, true);
        }else {
            ((ViewGroup)totalPrice.getParent()).setVisibility(View.GONE);
        }
        // The site currency comes from the stored country preference (default 1), and the hotel
        // currency is uppercased before the two are compared.
        String siteCurrencyCode = CountryUtils.getCurrencyCode(PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", 1));
        String priceInHotelCurrency = room.totalPriceIncludingTaxesCurrency;
        if (!TextUtils.isEmpty(priceInHotelCurrency)) {
            priceInHotelCurrency = priceInHotelCurrency.toUpperCase(Locale.getDefault());
        }

        TextView totalPriceInHotelCurrency = (TextView) getView().findViewById(R.id.txtTotalPriceInHotelCurrency);
        if (!TextUtils.isEmpty(priceInHotelCurrency) && priceInHotelCurrency.compareTo(siteCurrencyCode) != 0) {
            if (!TextUtils.isEmpty("")) {
                Functions.setTextFromHtmlString(totalPriceInHotelCurrency, "", true);
            }else {
                ((ViewGroup)totalPriceInHotelCurrency.getParent()).setVisibility(View.GONE);
            }
        } else {
            ((ViewGroup)totalPriceInHotelCurrency.getParent()).setVisibility(View.GONE);
        }

        // Only when the room asks for separate fees is the total-fees row's visibility set here,
        // overriding what populateViewByHotelFees decided from the fee list.
        if (room.showHotelFeesSeparately) {
            View llTotalFeesInHotelCurrency = getActivity().findViewById(R.id.llTotalFeesInHotelCurrency);
            TextView totalFees = (TextView) getView().findViewById(R.id.txtTotalFessInHotelCurrency);
            String fees = Functions.addCurrencyCode(room.totalHotelFeesAmountCurrency,
                    room.totalHotelFeesAmountCurrencyCode);
            if (!TextUtils.isEmpty(fees)) {
                llTotalFeesInHotelCurrency.setVisibility(View.VISIBLE);
                Functions.setTextFromHtmlString(totalFees, fees, true);
            }else {
                llTotalFeesInHotelCurrency.setVisibility(View.GONE);
            }

        }

        //check in - check out date
        TextView txtCheckDate = (TextView) getView().findViewById(R.id.txtCheckDate);
        // Missing check-in or check-out times fall back to the current time, so both dates then
        // show today.
        String checkInDate = TimeUtils.getMLHFormattedDateMonthAndDay(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate", new Date().getTime()));
        String checkOutDate = TimeUtils.getMLHFormattedDateMonthAndDay(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate", new Date().getTime()));
        String checkDate = null;
        if (TextUtils.isEmpty(checkInDate) || TextUtils.isEmpty(checkOutDate)) {
            checkDate = null;
        } else {
            checkDate = checkInDate + " - " + checkOutDate;
        }
        String nights = null;
        TextView txtNights = (TextView) getView().findViewById(R.id.txtNoOfNights2);
        // The summary reads "checkIn - checkOut (nights)". Either part is dropped when empty, and
        // the whole line is hidden when both are empty; a stay of 0 nights hides the nights view.
        int noOfNights = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.stayDuration");
        if (noOfNights > 0) {
            nights = Functions.getNightsText(getActivity(), noOfNights);
            txtNights.setText(Functions.getNightsText(getActivity(), noOfNights));
        } else {
            txtNights.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(checkDate) && TextUtils.isEmpty(nights)) {
            txtCheckDate.setVisibility(View.GONE);
        } else {
            StringBuilder txtFinalCheckDate = new StringBuilder();
            txtFinalCheckDate.append(TextUtils.isEmpty(checkDate) ? "" : checkDate + " ");
            txtFinalCheckDate.append(TextUtils.isEmpty(nights) ? "" : "(" + nights + ")");
            txtCheckDate.setText(txtFinalCheckDate.toString());
        }
        int noOfAdults = 0;
        // populate no of adults
        TextView txtNoOfAdults = (TextView) getView().findViewById(R.id.txtNoOfAdults);
        // Defaults to 2 adults when the bundle has no count; a count of 0 or less hides the line.
        noOfAdults = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
        if (noOfAdults > 0) {
            txtNoOfAdults.setText(Functions.getAdultsText(getActivity(), noOfAdults));
        } else {
            txtNoOfAdults.setVisibility(View.GONE);
        }
        // no of children

        TextView txtNoOfChildren = (TextView) getView().findViewById(R.id.txtNoOfChildren);
        // The children line is hidden unconditionally, and the change-room button is hidden right
        // after its listener is attached.
        txtNoOfChildren.setVisibility(View.GONE);
        Button changeRoom = (Button) getView().findViewById(R.id.btnChangeRoom);
        changeRoom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                trackBookingTap("change room");
                Intent integratedWebbrowser = new Intent(getActivity(), MLHRoomsActivity.class);
                integratedWebbrowser.setAction("app.activity.action.BACK");
                // Casts the host to ConfirmBookingActivity to forward its mlhSearchData; request
                // code 1002 has no branch in this fragment's onActivityResult.
                integratedWebbrowser.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", ((ConfirmBookingActivity) getActivity()).mlhSearchData);
                integratedWebbrowser.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals",
                        Boolean.valueOf(getActivity().getIntent().getBooleanExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", false)));
                putSiteEdition(integratedWebbrowser);
                startActivityForResult(integratedWebbrowser, 1002);
            }
        });
        changeRoom.setVisibility(View.GONE);

        TextView tvBookingConditionsTitle = (TextView) getView().findViewById(R.id.tvBookingConditionsTitle);
        TextView txtCancellationPolicyTitle = (TextView) getView().findViewById(R.id.txtCancellationPolicyTitle);
        TextView bookingConditions = (TextView) getView().findViewById(R.id.txtBookingConditions);
        TextView cancellationPolicy = (TextView) getView().findViewById(R.id.txtCancellationPolicy);

        // Deposit and cancellation policies are written into mlhSearchData even when empty, so
        // later screens get the current room's values.
        String policy = room.depositPolicy;
        mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.bookingConditions", policy);
        String cancelPolicy = room.cancellationPolicy;

        if (!TextUtils.isEmpty(policy)) {
            // Booking conditions and their title are shown or hidden together, as are the
            // cancellation policy and its title; initSupplierInfo may later change the conditions
            // title text.
            Functions.setTextFromHtmlString(bookingConditions, policy, false, true);
            bookingConditions.setVisibility(View.VISIBLE);
            tvBookingConditionsTitle.setVisibility(View.VISIBLE);
        } else {
            bookingConditions.setVisibility(View.GONE);
            tvBookingConditionsTitle.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(cancelPolicy)) {
            Functions.setTextFromHtmlString(cancellationPolicy, cancelPolicy, false);
            cancellationPolicy.setVisibility(View.VISIBLE);
            txtCancellationPolicyTitle.setVisibility(View.VISIBLE);
        } else {
            cancellationPolicy.setVisibility(View.GONE);
            txtCancellationPolicyTitle.setVisibility(View.GONE);
        }
        mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.cancellationPolicy", cancelPolicy);

        LinearLayout llFAQ = (LinearLayout) getView().findViewById(R.id.llFAQ);
        llFAQ.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                StartIntentHelper.openFAQ(getContext());
            }
        });
        LinearLayout llTerms = (LinearLayout) getView().findViewById(R.id.llTermsCondition);
        llTerms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StartIntentHelper.openTerms(getContext());
            }
        });
        // Runs last so its supplier-specific labels and visibility override what was set above.
        initSupplierInfo(room);
    }


    private void showWhatsIncludedFromRoom(HotelRoomBookingEntity room) {
        LinearLayout llWhatsIncluded = (LinearLayout) getView().findViewById(R.id.llWhatsIncluded);
        String whatsIncludedRateLevel = room.whatsIncludedRateLevel;
        if (whatsIncludedRateLevel != null && (whatsIncludedRateLevel.length() > 0)) {
            whatsIncludedRateLevel = whatsIncludedRateLevel.replace("<li>", "");//format list elements
            whatsIncludedRateLevel = whatsIncludedRateLevel.replace("\n\t", "");
            String roomTypes[] = whatsIncludedRateLevel.split("</li>");
            List<String> arrayList = new ArrayList<String>();
            for (String strRoomType : roomTypes) {
                if (HtmlUtil.fromHtml(strRoomType).toString().length() > 0) {
                    arrayList.add(strRoomType);
                }
            }
            String title = getResources().getString(R.string.includes_free_extras);
            showToWhatsIncludedUI(arrayList, title);
        } else {
            llWhatsIncluded.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the what's-included section is already visible; otherwise it rebuilds the
     * section from the benefit descriptions under the free-extras title.
     */
    private void populateBenefits(List<HotelBenefitDescription> benefitDescriptions) {
        SLog.d(TAG, "populateBenefits");
        LinearLayout llWhatsIncluded = (LinearLayout) getView().findViewById(R.id.llWhatsIncluded);
        if (llWhatsIncluded.getVisibility() == View.VISIBLE) {
            return;
        }
        List<String> descriptions = extractDescriptions(benefitDescriptions);
        String title = getResources().getString(R.string.includes_free_extras);
        showToWhatsIncludedUI(descriptions, title);
    }

    /**
     * Keeps list order, one description string per benefit.
     */
    private List<String> extractDescriptions(List<HotelBenefitDescription> benefitDescriptions) {
        List<String> descriptions = new ArrayList<>();
        for (HotelBenefitDescription benefitDescription : benefitDescriptions) {
            descriptions.add(benefitDescription.getDescription());
        }
        return descriptions;
    }

    private void initSupplierInfo(HotelRoomBookingEntity room) {
        String supplierLegalMessage = room.supplierLegalMessage;
        String paymentTerms = room.paymentTerms;
        String collectedBy = room.collectedBy;
        String rateDescription = room.rateDescription;
        String pricePayAtHotel = room.totalToPayLabel;
        String payAtHotelText = room.totalToPayAtHotelLabel;
        TextView txtSupplier = (TextView) getActivity().findViewById(R.id.txtSupplier);
        TextView txtPaymentTerms = (TextView) getActivity().findViewById(R.id.txtPaymentTerms);
        if (!TextUtils.isEmpty(paymentTerms)) {
            txtPaymentTerms.setText(paymentTerms);
            txtPaymentTerms.setVisibility(View.VISIBLE);
        }

        TextView txtRatePlanDescription = (TextView) getActivity().findViewById(R.id.txtRatePlanDescription);
        // The rate description is shown only when it is non-empty and isExpedia reports hotel
        // source 10.
        if (!TextUtils.isEmpty(rateDescription) && isExpedia()) {
            txtRatePlanDescription.setText(rateDescription);
            txtRatePlanDescription.setVisibility(View.VISIBLE);
        }
        // The special-request panel is offered only when the static supplier in DealInfoActivity
        // passes the isEAN check.
        if (HotelDetailsParsingUtil.isEAN(DealInfoActivity.mSupplier)) {
            showEANSpecialRequest();
        }
        if (!TextUtils.isEmpty(supplierLegalMessage)) {
            ((LinearLayout) getActivity().findViewById(R.id.ll_Supplier)).setVisibility(View.VISIBLE);
            txtSupplier.setText(HtmlUtil.fromHtml(supplierLegalMessage));
        }

        TextView txtTotalPriceInHotelCurrencyLabel = (TextView) getActivity().findViewById(R.id.txtTotalPriceInHotelCurrencyLabel);
        TextView selectedCreditCardHolderName = (TextView) getView().findViewById(R.id.txtTotalFessInHotelCurrencyLabel);

        TextView txtPayAtTheHotel = (TextView) getView().findViewById(R.id.txtTotalFessInHotelCurrency);
        // Pay-at-hotel amount and hotel-currency total are built with their currency codes; the
        // hotel-currency row follows its amount, visible when non-empty.
        String amountPayAtTheHotel = Functions.addCurrencyCode(room.totalHotelFeesAmountCurrency,
                room.totalHotelFeesAmountCurrencyCode);
        View linearLayout = getActivity().findViewById(R.id.llTotalPriceInHotelCurrency);
        TextView txtHotelCurrency = (TextView) getView().findViewById(R.id.txtTotalPriceInHotelCurrency);
        String amountInHotelCurrency = Functions.addCurrencyCode(room.totalPriceIncludingTaxesCurrency,
                room.totalPriceIncludingTaxesHotelLocalCurrencyCode);
        if (!TextUtils.isEmpty(amountInHotelCurrency)) {
            linearLayout.setVisibility(View.VISIBLE);
            Functions.setTextFromHtmlString(txtHotelCurrency, amountInHotelCurrency, true);
        }else {
            linearLayout.setVisibility(View.GONE);
        }
        txtTotalPriceInHotelCurrencyLabel.setText(pricePayAtHotel);
        selectedCreditCardHolderName.setText(payAtHotelText);

        TextView hotelCollectTV = (TextView) getActivity().findViewById(R.id.hotel_collect);
        // collectedBy is parsed as an integer with null taken as 0. 0 sets receivedByCard and 1
        // sets receivedByHotel; other numbers set neither, and non-numeric text throws
        // NumberFormatException.
        Integer hotelCollected = (collectedBy == null) ? 0 : Integer.parseInt(collectedBy);
        boolean receivedByCard = hotelCollected == 0;
        boolean receivedByHotel = hotelCollected == 1;
        // When collected by card, the booking-conditions title switches to the
        // confirmed-conditions wording.
        if (receivedByCard) {
            TextView bookingConditionsTitle = (TextView) getView().findViewById(R.id.tvBookingConditionsTitle);
            bookingConditionsTitle.setText(getResources().getString(R.string.booking_confirmed_conditions));
        }
        // For a recognized supplier, the pay-at-hotel amount and its label follow whether the
        // amount is empty, and the collection note matches who collects payment. For any other
        // supplier the note is hidden.
        if (HotelDetailsParsingUtil.isValidSupplier(DealInfoActivity.mSupplier)) {
            if (TextUtils.isEmpty(amountPayAtTheHotel)) {
                txtPayAtTheHotel.setVisibility(View.GONE);
                selectedCreditCardHolderName.setVisibility(View.GONE);
            } else {
                txtPayAtTheHotel.setVisibility(View.VISIBLE);
                selectedCreditCardHolderName.setVisibility(View.VISIBLE);
                Functions.setTextFromHtmlString(txtPayAtTheHotel, amountPayAtTheHotel, true);
            }
            if (receivedByHotel) {
                String hotelCollectString = getString(HotelDetailsParsingUtil.getSupplierName(DealInfoActivity.mSupplier));
                hotelCollectTV.setText(getString(R.string.hotel_collect, hotelCollectString, hotelCollectString));
                hotelCollectString = getString(HotelDetailsParsingUtil.getSupplierName(DealInfoActivity.mSupplier));
                hotelCollectTV.setText(getString(R.string.hotel_collect, hotelCollectString, hotelCollectString));
                hotelCollectTV.setVisibility(View.VISIBLE);
            }else if (receivedByCard) {
                hotelCollectTV.setText(R.string.payment_at_hotel);
                hotelCollectTV.setVisibility(View.VISIBLE);
            }

        } else {
            hotelCollectTV.setVisibility(View.GONE);
        }
    }

    /**
     * Exceptions are caught so a failing analytics call cannot interrupt the booking success path
     * that follows it.
     */
    private void trackFirebase(String hotelId) {
        try {
            FirebaseEventsUtil.firebaseEventPurchase(totalPriceNr, FirebaseEventsUtil.getCurrencyCode(CountryUtils.getLocaleForCountry(getCountryId())),
                    fullHeadline, "hotel", hotelId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * RetryCallback variant using the generic "dialog_error" fragment tag.
     */
    private void showErrorFragment(int reason, String errorMessage, RetryCallback retryCallback) {
        showErrorFragment(reason, errorMessage, retryCallback, "dialog_error");
    }

    /**
     * Takes a ready listener and uses requireFragmentManager, which throws if the fragment is not
     * attached.
     */
    private void showErrorFragment(int reason, String errorMessage, ErrorDialogFragment.OnErrorDialogListener errorDialogListener, String fragmentTagError) {
        ErrorDialogFragment.show(requireFragmentManager(), reason, errorMessage, errorDialogListener, fragmentTagError);
    }

    /**
     * Wraps the callback into a full listener: retry runs the callback, cancel reloads hotel
     * details, and settings opens system settings (request 200), which reloads on return.
     */
    private void showErrorFragment(int reason, String errorMessage, RetryCallback retryCallback, String fragmentTagError) {
        ErrorDialogFragment.OnErrorDialogListener errorDialogListener = new ErrorDialogFragment.OnErrorDialogListener() {
            @Override
            public void onRetryClick() {
                retryCallback.onRetry();
            }

            @Override
            public void onCancelClick() {
                loadHotelRoomDetails();
            }

            @Override
            public void onSettingsClick() {
                openSettings();
            }
        };
        ErrorDialogFragment.show(getFragmentManager(), reason, errorMessage, errorDialogListener, fragmentTagError);
    }

    /**
     * The container is made visible so its height can be measured on the first layout pass. The
     * listener then saves that height, wires the toggle, removes itself and collapses the
     * container.
     */
    private void showEANSpecialRequest() {
        final LinearLayout llEANSpecialRequestPanelHolder = (LinearLayout) getView().findViewById(R.id.EANSpecialRequestPanelHolder);
        final LinearLayout etEANSpecialRequestEditText = (LinearLayout) getView().findViewById(R.id.llEANSpecialRequestTextContainer);
        etEANSpecialRequestEditText.setVisibility(View.VISIBLE);
        etEANSpecialRequestEditText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final int height = etEANSpecialRequestEditText.getHeight();
                        llEANSpecialRequestPanelHolder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int viewState = etEANSpecialRequestEditText.getVisibility();
                                Functions.expandOrCollapseView(etEANSpecialRequestEditText, height);
                                View panelMenuDropdown = llEANSpecialRequestPanelHolder.findViewById(R.id.imgEANDropdownState);
                                ((ImageView) panelMenuDropdown).setImageDrawable(ContextCompat.getDrawable(getContext(), (viewState == View.GONE) ? R.drawable.chevron_top : R.drawable.chevron_bottom));
                            }
                        });
                        etEANSpecialRequestEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        etEANSpecialRequestEditText.setVisibility(View.GONE);
                    }
                }
        );
        llEANSpecialRequestPanelHolder.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the what's-included list from adapter rows and shows it only when there is at least
     * one item; an empty list leaves the section untouched.
     */
    private void showToWhatsIncludedUI(final List<String> arrayList, String titleText) {
        SLog.d(TAG, "showToWhatsIncludedUI");
        for (String text : arrayList) {
            SLog.d(TAG, text);
        }
        final LinearLayout llWhatsIncluded = (LinearLayout) getView().findViewById(R.id.llWhatsIncluded);
        final LinearLayout llWhatsIncludedContent = (LinearLayout) getView().findViewById(R.id.llWhatsIncludedContent);
        TextView textLabel = (TextView) getView().findViewById(R.id.tvWhatsIncludedText);
        llWhatsIncludedContent.removeAllViews();
        AdapterLDTextList list = new AdapterLDTextList(getActivity(), arrayList, R.drawable.ic_bullet_black, null);
        list.setViewType("VIP Extras");
        if (list.getCount() > 0) {
            // Screen density converts dips to pixels, with 2.0 used when no activity is available;
            // at density 2.0 the 6-dip gap becomes (int)(12 + 0.5) = 12 pixels, and horizontal
            // padding is 0.
            float scale = 2.0f;
            if (getActivity() != null) {
                scale = getActivity().getResources().getDisplayMetrics().density;
            }
            int paddingInDp = (int) (0 * scale + 0.5f);
            int paddingInDpTop = (int) (6 * scale + 0.5f);
            for (int i = 0; i < list.getCount(); i++) {
                View view = list.getView(i, null, null);
                // The first row gets only bottom padding, the last only top padding, and middle
                // rows both. A single item takes the first-row branch.
                if (i == 0) {
                    view.setPadding(paddingInDp, 0, paddingInDp, paddingInDpTop);
                } else if (i == (list.getCount() - 1)) {
                    view.setPadding(paddingInDp, paddingInDpTop, paddingInDp, 0);
                } else {
                    view.setPadding(paddingInDp, paddingInDpTop, paddingInDp, paddingInDpTop);
                }
                llWhatsIncludedContent.addView(view);
            }
            llWhatsIncludedContent.setVisibility(View.VISIBLE);
            // Uses the same measure-then-collapse approach as the special-request panel: after the
            // first layout the height is recorded for the toggle animation and the content starts
            // collapsed.
            llWhatsIncludedContent.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final int height = llWhatsIncludedContent.getHeight();
                            llWhatsIncluded.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int viewState = llWhatsIncludedContent.getVisibility();
                                    Functions.expandOrCollapseView(llWhatsIncludedContent, height);
                                    View panelMenuDropdown = llWhatsIncluded.findViewById(R.id.imgDropdownState);
                                    ((ImageView) panelMenuDropdown).setImageDrawable(ContextCompat.getDrawable(getContext(), (viewState == View.GONE) ? R.drawable.chevron_top : R.drawable.chevron_bottom));
                                }
                            });
                            llWhatsIncludedContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            llWhatsIncludedContent.setVisibility(View.GONE);
                        }
                    }
            );
            textLabel.setText(titleText);
            llWhatsIncluded.setVisibility(View.VISIBLE);
        }
    }

    private void showContentIfReady() {
        // Restores the superclass's saved list state when present, then reveals the content on the
        // UI thread.
        if (listState != null) {
            getListView().onRestoreInstanceState(listState);
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setListShown(true);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 200 (settings) reloads hotel details, and request 556 (payment method picker)
        // re-reads the selected card; other codes go to super only.
        if(requestCode == 200){
            loadHotelRoomDetails();
        }
        if(requestCode == 556){
            handleCreditCard();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast. The order is card
     * selected, card-holder first and last name, phone, security code, guest names, no "@" in any
     * name, email for temporary users, special request length. Only then does it call
     * requestCreateBooking.
     */
    private void bookNow() {
        if (!isAvailable) {
            Toast.makeText(getActivity(), getString(R.string.room_no_longer_available), Toast.LENGTH_LONG).show();
            return;
        }
        if ((mCardId != null) && (mCardId > 0)) {

            if (((TextView) getView().findViewById(R.id.edtFirstNameCreditCard)).getText() != null) {
                this.mFirstName = ((TextView) getView().findViewById(R.id.edtFirstNameCreditCard)).getText().toString();
            }
            if (TextUtils.isEmpty(this.mFirstName)) {
                Toast.makeText(getActivity(), getString(R.string.pls_enter_first_name), Toast.LENGTH_LONG)
                        .show();
                return;
            }
            if (((TextView) getView().findViewById(R.id.edtLastNameCreditCard)).getText() != null) {
                this.mLastName = ((TextView) getView().findViewById(R.id.edtLastNameCreditCard)).getText().toString();
            }
            if (TextUtils.isEmpty(this.mLastName)) {
                Toast.makeText(getActivity(), getString(R.string.pls_enter_last_name), Toast.LENGTH_LONG)
                        .show();
                return;
            }

            if (((TextView) getView().findViewById(R.id.edtPhoneNumber)).getText() != null) {
                this.mPhone = ((TextView) getView().findViewById(R.id.edtPhoneNumber)).getText().toString();
            }
            // A phone number must be at least 5 characters, e.g. "1234" is rejected and "12345"
            // accepted; no other format check is done.
            if (TextUtils.isEmpty(this.mPhone) || (!TextUtils.isEmpty(this.mPhone) && (this.mPhone.length() < 5))) {
                Toast.makeText(getActivity(), getString(R.string.pls_enter_valid_phone), Toast.LENGTH_LONG).show();
                return;
            }
            if (((TextView) getView().findViewById(R.id.credit_card_securitycode)).getText() != null) {
                this.mCvv = ((TextView) getView().findViewById(R.id.credit_card_securitycode)).getText().toString();
            }
            if ((mCvv == null) || (mCvv.length() == 0)) {
                Toast.makeText(getActivity(), getString(R.string.pls_enter_security_code_hint),
                        Toast.LENGTH_LONG).show();
                return;
            }

            EditText guestFirstName = (EditText) getView().findViewById(R.id.edtGuestFirstName);
            EditText guestLastName = (EditText) getView().findViewById(R.id.edtGuestLastName);
            String strGuestFirstName = guestFirstName.getText().toString();
            String strGuestLastName = guestLastName.getText().toString();
            if (TextUtils.isEmpty(strGuestFirstName)) {
                Toast.makeText(getActivity(), getString(R.string.pls_enter_first_name), Toast.LENGTH_LONG)
                        .show();
                return;
            }
            if (TextUtils.isEmpty(strGuestLastName)) {
                Toast.makeText(getActivity(), getString(R.string.pls_enter_last_name), Toast.LENGTH_LONG)
                        .show();
                return;
            }
            if (!TextUtils.isEmpty(strGuestFirstName) && strGuestFirstName.contains("@")) {
                Toast.makeText(getContext(), getString(R.string.credit_card_invalid_first_name), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.isEmpty(strGuestLastName) && strGuestLastName.contains("@")) {
                Toast.makeText(getContext(), getString(R.string.credit_card_invalid_last_name), Toast.LENGTH_SHORT).show();
                return;
            }
            EditText cardFirstName = (EditText) getView().findViewById(R.id.edtFirstNameCreditCard);
            EditText cardLastName = (EditText) getView().findViewById(R.id.edtLastNameCreditCard);
            String strCardFirstName = cardFirstName.getText().toString();
            String strCardLastName = cardLastName.getText().toString();
            if (!TextUtils.isEmpty(strCardFirstName) && strCardFirstName.contains("@")) {
                Toast.makeText(getContext(), getString(R.string.credit_card_invalid_first_name), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.isEmpty(strCardLastName) && strCardLastName.contains("@")) {
                Toast.makeText(getContext(), getString(R.string.credit_card_invalid_last_name), Toast.LENGTH_SHORT).show();
                return;
            }
            User user = UserUtils.hasLoginCredentials();
            // Temporary users must give an email; it is trimmed, rejected if blank, then saved and
            // reported as an analytics dimension before booking continues.
            if (user != null && user.isTempUser()) {
                EditText etUserMail = (EditText) getView().findViewById(R.id.et_email_user);
                String userEmail = etUserMail.getText().toString();
                if (TextUtils.isEmpty(userEmail)) {
                    userEmail = "";
                }
                userEmail = userEmail.trim();
                if (TextUtils.isEmpty(userEmail)) {
                    Toast.makeText(getContext(), getString(R.string.error_create), Toast.LENGTH_SHORT).show();
                    return;
                }
                UserUtils.saveTempEmail(userEmail);
                AnalyticsUtils.updateCustomDimension(AnalyticsUtils.CustomDimension.MAIL);
            }
            EditText specialRequest = (EditText) getView().findViewById(R.id.EANSpecialRequestEditText);
            if (!checkSpecialRequestText(specialRequest.getText().toString())) {
                Toast.makeText(getContext(), getString(R.string.ean_special_request_error), Toast.LENGTH_LONG).show();
                return;
            }
            requestCreateBooking();
        } else {
            // Reached when mCardId is null or not positive, as after showNotSelectedCard.
            Toast.makeText(getActivity(), getString(R.string.enter_cc_info), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the order string as the order info, then &sign="<URL-encoded signature>"&, then the
     * sign type. The payment call runs on a new thread because it does not return until the
     * payment finishes. The raw result is posted to mHandlerAlipay with SDK_PAY_FLAG; the catch
     * covers only building the string and starting the thread.
     */
    public void handleAlipay(Alipay alipay){
        try {
            String sign = URLUtils.urlEncode(alipay.getRsasn());
            String signType = AlipayUtil.getSignType();
            final String info = AlipayUtil.getOrderInfo(alipay.getOrder()) + "&sign=\"" + sign
                    + "\"&" + signType;
            ConfigurationUtils.printLogInfo("RESERVEDEALINFO", info);

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    String result = alipay.pay(info, true);
                    ConfigurationUtils.printLogInfo("TAG", "Alipay--------result: " + result);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandlerAlipay.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }catch (Exception e){
            Toast.makeText(getContext(), R.string.error_purchase_alipay, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A verified payment initializes or restarts the ASYNC_BUY_DEAL_CONFIRMATION loader with the
     * shared callbacks; an unverified one shows a notice dialog using the activity's strings.
     */
    public void handleChinaPay(boolean success) {
        Activity activity = getActivity();
        if (success) {
            LoaderManager loaderManager = LoaderManager.getInstance(this);
            Loader<LoaderPayload> loader = loaderManager.getLoader(LoaderIds.ASYNC_BUY_DEAL_CONFIRMATION);
            if (loader == null) {
                loaderManager.initLoader(LoaderIds.ASYNC_BUY_DEAL_CONFIRMATION, null, loaderCallbacks);
            } else {
                loaderManager.restartLoader(LoaderIds.ASYNC_BUY_DEAL_CONFIRMATION, null, loaderCallbacks);
            }
        } else {
            PaymentChinaUtil.showDialog(activity, activity.getResources().getString(R.string.notice), activity.getResources().getString(R.string.error_purchase_alipay));
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment, and Alipay results are handled there rather than on the worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandlerAlipay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResultAlipay pResult = new PayResultAlipay((String)msg.obj);
                    // The raw result string is wrapped in PayResultAlipay, verified, and the
                    // resulting boolean decides between confirmation and the error dialog.
                    handleChinaPay(AlipayUtil.verifyAlipayStatus(getActivity(), pResult));
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Static nested loader holding no fragment reference; everything it needs is passed to its
     * constructor.
     */
    public static class AsyncMlhCheckRoomAvailability extends AsyncLoader<LoaderPayload> {

        Boolean isFromTravelDeals;
        String quoteId;
        int siteEdition;

        public AsyncMlhCheckRoomAvailability(Context context, Boolean isFromTravelDeals, String quoteId, int siteEdition) {
            super(context);
            this.isFromTravelDeals = isFromTravelDeals;
            this.quoteId = quoteId;
            this.siteEdition = siteEdition;
        }

        @Override
        public LoaderPayload loadInBackground() {
            ServiceManager service = ServiceManager.getInstance();
            try {
                User user = UserUtils.hasLoginCredentials();
                // A null travel-deals flag counts as false, giving market type "1".
                String marketType = (isFromTravelDeals != null && isFromTravelDeals) ? "2" : "1";
                String memberId = "";
                // The encrypted member id is sent only for authenticated users and stays empty
                // otherwise; a logged-in user object is expected here.
                if (user.isAuthUser()) {
                    memberId = user.getMemberIdEncrypted();
                }
                CollectedData availability = service.postRoomAvailability(siteEdition, quoteId, marketType, memberId);

                // A user-friendly message yields status 3 with the user code as data and the
                // message as error text; otherwise status 0 means available. ConnectionException
                // with status 150 gives status 1 and reason -100, other connection failures reason
                // 0, and maintenance gives status 2 and reason 1.
                if ((availability != null) && !TextUtils.isEmpty(availability.getUserFriendlyMessage())) {
                    return new LoaderPayload(3, Integer.valueOf(availability.getUserCode()), availability.getUserFriendlyMessage());
                }
                return new LoaderPayload(0);
            } catch (ConnectionException ce) {
                return new LoaderPayload(1, ce.getStatusCode() == 150 ? -100 : 0);
            } catch (MaintenanceException me) {
                return new LoaderPayload(2, 1);
            }
        }
    }

    /**
     * Static nested loader that receives a snapshot of the form, card and payment values taken
     * when onCreateLoader ran.
     */
    public static class AsyncMlhCreateBooking extends AsyncLoader<LoaderPayload> {

        String quoteId;
        String hotelId;
        Integer mCardId;
        String payment_method;
        String tracking_info;
        String mCvv;
        String guestFirstName;
        String guestLastName;
        String cardHolderFirstName;
        String cardHolderLastName;
        String cardHolderPhoneNumber;
        String specialRequest;
        int marketType;
        private CreditCardEntity activeCardEntity;
        private PayPalUserInfo payPalUserInfo;

        public AsyncMlhCreateBooking(Context context, String quoteId, String hotelId,
                                     Integer mCardId, String payment_method, String tracking_info, String mCvv, String guestFirstName, String guestLastName,
                                     String cardHolderFirstName, String cardHolderLastName, String cardHolderPhoneNumber, String specialRequest,
                                     int marketType, CreditCardEntity activeCardEntity,
                                     PayPalUserInfo payPalUserInfo) {
            super(context);
            this.quoteId = quoteId;
            this.hotelId = hotelId;
            this.mCardId = mCardId;
            this.payment_method = payment_method;
            this.tracking_info = tracking_info;
            this.mCvv = mCvv;
            this.guestFirstName = guestFirstName;
            this.guestLastName = guestLastName;
            this.cardHolderFirstName = cardHolderFirstName;
            this.cardHolderLastName = cardHolderLastName;
            this.cardHolderPhoneNumber = cardHolderPhoneNumber;
            this.specialRequest = specialRequest;
            this.marketType = marketType;
            this.activeCardEntity = activeCardEntity;
            this.payPalUserInfo = payPalUserInfo;
        }

        @Override
        public LoaderPayload loadInBackground() {
            // The site edition comes from the stored country preference, defaulting to 1.
            int siteEdition = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", 1);
            ServiceManager service = ServiceManager.getInstance();
            try {
                User user = UserUtils.hasLoginCredentials();
                BookingCreate book = null;
                // The shared static error state and PayPal token are cleared before each run so
                // onLoadFinished does not act on a previous attempt.
                errorMessage = null;
                errorCode = -1;
                ConfirmBookingFragment.PayPalUrlToken = null;
                final String cvv = TextUtils.isEmpty(CreateCardActivity.creditCardNumber) ? "" : CreateCardActivity.creditCardNumber;

                if ((activeCardEntity != null) && (activeCardEntity.paymentMethodId == 0)) { // Paypal
                    // The booking is created only when PayPal user info is present. Guest users
                    // take the PayPal billing email first, and code 300 is not treated as an
                    // error, so its URL token and pgid are stored. This branch then ends with
                    // status 0 and an empty reference.
                    if (payPalUserInfo!= null) {
                        if (!user.isAuthUser()) {
                            user.setEmail(payPalUserInfo.getBillingEmail());
                        }
                        book = service.mlhBookingCreate(user, siteEdition, cardHolderFirstName, cardHolderLastName, cardHolderPhoneNumber, guestFirstName, guestLastName, cvv, mCvv, quoteId, specialRequest, payment_method, tracking_info, hotelId);
                        if (book != null) {
                            if ((book.getErr() != null)&&(book.getCod()!=300)) {
                                errorMessage = book.getErr().getMsg();
                                errorCode = book.getCod();
                            } else {
                                ConfirmBookingFragment.PayPalUrlToken = book.getPsurl();
                                ConfirmBookingFragment.TRANZACTION_ID = book.getPgid();
                            }
                        }
                    }
                } else if((activeCardEntity != null) && (activeCardEntity.paymentMethodId != 31 ) ){
                    book = service.mlhBookingCreate(user, siteEdition, cardHolderFirstName, cardHolderLastName, cardHolderPhoneNumber, guestFirstName, guestLastName, cvv, mCvv, quoteId, specialRequest, payment_method, tracking_info, hotelId);
                    if (book != null) {
                        if (book.getErr() != null) {
                            errorMessage = book.getErr().getMsg();
                            errorCode = book.getCod();
                        } else {
                            ConfirmBookingFragment.TRANZACTION_ID = book.getPgid();
                        }
                    }
                    String bookingReference = (book == null || TextUtils.isEmpty(book.getRef())) ? "" : book.getRef();
                    return new LoaderPayload(0, bookingReference);
                } else if(activeCardEntity != null){
                    if (payPalUserInfo!= null) {
                        if (!user.isAuthUser()) {
                            user.setEmail(payPalUserInfo.getBillingEmail());
                        }
                        book = service.mlhBookingCreate(user, siteEdition, cardHolderFirstName, cardHolderLastName, cardHolderPhoneNumber, guestFirstName, guestLastName, cvv, mCvv, quoteId, specialRequest, payment_method, tracking_info, hotelId);
                        if (book != null) {
                            if ((book.getErr() != null)&&(book.getCod()!=252)) {
                                errorMessage = book.getErr().getMsg();
                                errorCode = book.getCod();
                            } else if((book.getPor()!= null) && (book.getPor().getAlipay()!= null)){
                                ConfirmBookingFragment.TRANZACTION_ID = book.getPgid();
                                return new LoaderPayload(0, 201, book.getPor().getAlipay());
                            }
                        }
                    }
                } else {
                    // No active card entity yields status 1 with reason 0, which opens the retry
                    // dialog.
                    return new LoaderPayload(1, 0);
                }
                return new LoaderPayload(0, "");
            } catch (ConnectionException e) {
                // Same exception mapping as the availability loader: status 150 gives reason -100,
                // maintenance gives status 2 with reason 1.
                return new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : 0);
            } catch (MaintenanceException e) {
                return new LoaderPayload(2, 1);
            }
        }
    }

    /**
     * Compares the static hotel source id in DealInfoActivity with 10; initSupplierInfo uses it to
     * decide whether the rate description is shown.
     */
    public boolean isExpedia() {
        return DealInfoActivity.hotelSid == 10;
    }

    public boolean isTourico() {
        return DealInfoActivity.hotelSid == 11;
    }

    public boolean isGetaroom() {
        return DealInfoActivity.hotelSid == 8;
    }

}
