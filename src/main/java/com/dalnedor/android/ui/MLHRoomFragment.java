/*
 * Shows the booking form for one hotel room quote and submits the booking. On creation it asks the
 * service whether the quote is still available. When that check succeeds, it reads the hotel,
 * room, VIP benefit and payment-method rows from the local content provider in a fixed chain,
 * while saved cards, fees and taxes load alongside, and it fills the form from them. During a
 * details load the loading view stays up until the four chained loaders have reported, as counted
 * in finishedCursorLoadersCount. Book now checks the card, names, phone and security code, then a
 * background loader creates the booking with the saved card; on success analytics are sent and the
 * booking details screen opens. mlhSearchData carries the search state in and gains prices,
 * policies and the booking result on the way out.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.Html;
import android.text.TextUtils;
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

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.kahuna.sdk.KahunaAnalytics;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AdapterLDTextList;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.AltEditText;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.model.CreditCard;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.UserUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The form's inputs come from mlhSearchData, which this class reads throughout and also extends
 * with prices, policies and booking results. The inherited list view is kept hidden inside a
 * holder, and the visible form comes from the mlh_room_fragment layout.
 */
public class MLHRoomFragment extends MLHListFragment {

    /**
     * Bound to the hotel cursor in the hotel-details branch of the cursor callbacks, and cleared
     * with a null swap in onLoaderReset.
     */
    private AltCursorAdapter hotelAdapter;
    /**
     * Holds the VIP benefits cursor for this quote. The cursor is also read directly by
     * initRoomVipBenefitsUI to build the included-extras list.
     */
    private AltCursorAdapter roomVipBenefitsAdapter;
    /**
     * Holds the payment-method cursor for this quote. Besides display, its cursor is searched by
     * name in three places: to find the payment method id for the booking request, to match a
     * newly entered card, and to build the supported-card list for the add-card screen.
     */
    private AltCursorAdapter roomPaymentMethodsAdapter;
    /**
     * bookNow checks this first, and false stops the booking with a "no longer available" toast.
     * The value survives recreation through onSaveInstanceState and onViewStateRestored, which use
     * the isRoomAvailable key.
     */
    private boolean isAvailable = true;
    /**
     * Sent to the booking details screen as its bookingId.
     */
    private int createdBookingId = 0;
    /**
     * When it is non-null, this scroll state is restored into the list view once all four chained
     * row loaders have reported.
     */
    private Parcelable listState;
    public int currentPage = 0;
    /**
     * This is the number of chained row loaders (hotel, room, VIP benefits, payment methods) that
     * must finish before the details are shown.
     */
    private static final int CURSORS_TO_LOAD = 4;
    /**
     * Set from checkIsGar every time the room row loads, so it always reflects the latest room
     * cursor.
     */
    private boolean isGar;

    /**
     * The card type of the chosen saved card. The create-booking loader compares it, by exact
     * string equality, with each payment method name to pick mMlhPaymentMethodId.
     */
    private String mCardType;
    /**
     * The row text for the chosen card, showing an asterisk and four digits or the add-card
     * prompt. It is assigned in initHotelUI and must be set before the saved-cards callback writes
     * to it.
     */
    private TextView mCard;
    /**
     * The saved card id sent with the booking. It is null when no unexpired card exists, and
     * bookNow refuses to continue while it is null or empty.
     */
    private String mCardId;
    /**
     * The cardholder first and last names stored with the chosen card. When they are non-empty,
     * they are copied into the booking name fields.
     */
    private String mFirstNameCreditCard;
    private String mLastNameCreditCard;
    private String mPhoneNumberCreditCard;
    /**
     * The first name, last name and phone that bookNow reads from the form. They are used only to
     * check that each one is non-empty.
     */
    private String mFirstName;
    private String mLastName;
    private String mPhone;
    /**
     * The payment method id sent with the booking. It is 0 until a payment-method row's name
     * equals mCardType. A later booking attempt that finds no match keeps the previous value.
     */
    private int mMlhPaymentMethodId = 0;

    /**
     * The request code whose result carries a CreditCard parcel under the creditCardData extra.
     * onActivityResult handles it.
     */
    private static final int REQUEST_CODE_ENTER_CC_DETAILS = 8;
    /**
     * The security code, read from the form by bookNow just before the booking request. The
     * background create-booking loader then sends it.
     */
    private String mCvv;
    /**
     * Set by the create-booking loader from the response's auxiliary data; it falls back to ""
     * when that data is missing or is not a String. It is then passed to the details screen as
     * bookingReference.
     */
    private String createBookingReference = "";

    /**
     * Wraps the caller's search bundle inside a new arguments bundle under the MLHListFragment
     * search-data key. The caller's bundle is stored as given, not copied.
     */
    public static MLHRoomFragment newInstance(Bundle mlhSearchData) {
        Bundle init = new Bundle();
        init.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        MLHRoomFragment fragment = new MLHRoomFragment();
        fragment.setArguments(init);
        return fragment;
    }

    /**
     * Inflates the form layout and adds the inherited list view to it inside a holder, so
     * list-fragment code still finds its list while the form is what the user sees.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.mlh_room_fragment, container, false);
        // The superclass builds its usual list content, and it is then placed inside rlListHolder
        // instead of being returned directly.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        RelativeLayout rlListHolder = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Places the list holder below the Book Now button in the form's RelativeLayout. The
        // holder is hidden straight away.
        lp.addRule(RelativeLayout.BELOW, R.id.btnBookNow);
        rlListHolder.setLayoutParams(lp);
        rlListHolder.addView(v);
        rlListHolder.setVisibility(View.GONE);
        parent.addView(rlListHolder);
        return parent;
    }

    /**
     * Every time the host activity is created, including after recreation, the availability check
     * runs again before any details load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestCheckRoomAvailability();
    }

    /**
     * Besides the inherited behaviour, switches between the loading view and the details container
     * and shows the Book Now button only with the details. getView() must already exist when this
     * runs.
     */
    @Override
    public void setListShown(boolean b) {
        super.setListShown(b);
        getView().findViewById(R.id.rlRoomDetailsLoader).setVisibility(b ? View.GONE : View.VISIBLE);
        getView().findViewById(R.id.rlRoomDetailsContainer).setVisibility(b ? View.VISIBLE : View.GONE);
        Button btnBookNow = (Button) getView().findViewById(R.id.btnBookNow);
        // The button is looked up defensively, so a layout without it still toggles the loader and
        // the container.
        if (btnBookNow != null) {
            btnBookNow.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * isAvailable is read before the superclass restores its view state. When there is no saved
     * state, the field keeps its current value, which starts as true.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            isAvailable = savedInstanceState.getBoolean("com.dalnedor.android.ui.MLHListFragment.isRoomAvailable");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onViewStateRestored reads.
        outState.putBoolean("com.dalnedor.android.ui.MLHListFragment.isRoomAvailable", isAvailable);
    }

    /**
     * restartLoader throws away any earlier availability result, so each call makes a fresh
     * service request. It is called on activity creation and from the Retry button of the error
     * dialogs.
     */
    public void requestCheckRoomAvailability() {
        setListShown(false);
        LoaderManager lm = getLoaderManager();
        lm.restartLoader(LoaderIds.ASYNC_MLH_CHECK_ROOM_AVAILABILITY, null, loaderCallbacks);
    }

    /**
     * Hides the form, then restarts the create-booking loader so that each tap sends a new request
     * instead of reusing a previous payload.
     */
    public void requestCreateBooking() {
        setListShown(false);
        LoaderManager lm = getLoaderManager();
        lm.restartLoader(LoaderIds.ASYNC_MLH_CREATE_BOOKING, null, loaderCallbacks);
    }

    /**
     * Runs when the create-booking loader reports status 0. It records revenue and user attributes
     * for analytics, then opens the booking details screen.
     */
    public void showBookingSuccessMsg() {
        String moneyString = mlhSearchData.getString("HOTEL_CURRENCY");
        moneyString = moneyString == null ? "" : moneyString.replaceAll("[^\\d.,]", "");
        // The pattern matches only when a comma is followed by one or two final digits. For
        // example, "1.234,50" matches and is read as a decimal comma, while "1,234.50" does not
        // match, so its commas are removed as thousands separators.
        if (moneyString.matches(".*,\\d{1,2}")) {
            moneyString = moneyString.replace(".", "").replace(',', '.');
        } else {
            moneyString = moneyString.replace(",", "");
        }
        // The stored total is turned into hundredths for the analytics value. Characters other
        // than digits, dots and commas are dropped first, and a comma before one or two final
        // digits is read as the decimal point: "USD 1,234.50" and "1.234,50" both become
        // "1234.50", and 1234.5 × 100 rounds to 123450. A missing or unreadable total gives 0.
        // The string is HOTEL_CURRENCY, written by initRoomUI.
        int totalHotelPrice = 0;
        try {
            // Math.round of a float returns an int, and that int is turned back into a string for
            // Integer.parseInt. A total too large for int is clamped by Math.round rather than
            // failing.
            totalHotelPrice = Integer.parseInt(""+Math.round(Float.parseFloat(moneyString)*100));
        } catch (NumberFormatException e) {
            totalHotelPrice = 0;
        }
        // Sends the booking event with a count of 1 and the total expressed in hundredths.
        KahunaAnalytics.trackEvent("complete_hotel_booking", 1, totalHotelPrice);
        Map<String, String> attributes = new HashMap<String, String>();
        // The hotel name and location are read from static fields of MLHHotelActivity. They hold
        // whatever that activity last stored.
        attributes.put("last_hotel_booked_name", MLHHotelActivity.hotelName);
        attributes.put("last_hotel_booked_id", mlhSearchData.getString("HotelId"));
        attributes.put("last_hotel_booked_city", MLHHotelActivity.hotelLocation);
        // The check-in and check-out times are stored in mlhSearchData as epoch milliseconds and
        // formatted here as yyyy/MM/dd.
        attributes.put("last_hotel_booked_date_from", TimeUtils.getFormattedDate(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"), "yyyy/MM/dd"));
        attributes.put("last_hotel_booked_date_to", TimeUtils.getFormattedDate(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"), "yyyy/MM/dd"));
        attributes.put("complete_hotel_booking_date", TimeUtils.getFormattedDate(new Date().getTime(), "yyyy/MM/dd"));
        // The revenue attribute keeps the raw HOTEL_CURRENCY string, not the parsed number sent
        // with the event.
        attributes.put("hotel_booking_revenue", mlhSearchData.getString("HOTEL_CURRENCY"));
        KahunaAnalytics.setUserAttributes(attributes);
        // The details screen needs a live activity. If the fragment has been detached when the
        // booking result arrives, only the analytics are sent.
        if (getActivity() != null && isAdded()) {
            startBookingDetailsActivity();
        }
    }

    /**
     * mlhSearchData is marked as a confirmation and given the booking id and reference before it
     * is handed on. The activity's startActivityForResult is used, so the result goes to
     * the activity, not to this fragment's onActivityResult.
     */
    public void startBookingDetailsActivity() {

        // These three entries are written into the shared mlhSearchData, so they stay there for
        // any later use of the same bundle in this fragment.
        mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.bookingId", createdBookingId);
        mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.bookingReference", createBookingReference);
        mlhSearchData.putBoolean("com.dalnedor.android.ui.MLHListFragment.isForBookingConfirmation", true);

        String hotelId = String.valueOf(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId"));
        Intent intent = new Intent(getActivity(), MLHBookingActivity.class);
        // Uses the same BACK action that the other screens opened from this form use.
        intent.setAction("app.activity.action.BACK");
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        // Uses the MLH activity request code, so the host activity, not this fragment, handles the
        // result.
        getActivity().startActivityForResult(intent, MLHActivity.REQUEST_CODE_MLH_ACTIVITY);
    }

    /**
     * The availability loader checks room availability and the create-booking loader creates the
     * booking. Both run network calls off the main thread and report a LoaderPayload status.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        // Builds one AsyncLoader for each of the two known ids. Any other id returns null.
        @Override
        public Loader<LoaderPayload> onCreateLoader(int loaderId, Bundle data) {
            AsyncLoader loader = null;

            switch (loaderId) {

                case LoaderIds.ASYNC_MLH_CHECK_ROOM_AVAILABILITY:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            LoaderPayload payload = null;
                            // The country id comes from default preferences and defaults to 0
                            // here. initRoomUI and the link handlers default the same key to 1.
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                            int countryId = prefs.getInt("country", 0);
                            ServiceManager srvManager = ServiceManager.getInstance();
                            try {
                                User user = UserUtils.hasLoginCredentials();

                                // The market type depends on whether the host activity was opened
                                // from travel deals: "2" when it was, "1" otherwise. The
                                // create-booking loader sends the same choice as an int.
                                Boolean isFromTravelDeals = MLHRoomFragment.this.getActivity().getIntent().getBooleanExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", false);
                                String marketType;
                                if (isFromTravelDeals) {
                                    marketType = "2";
                                } else {
                                    marketType = "1";
                                }
                                // The quote id from mlhSearchData identifies the room rate whose
                                // availability is checked.
                                String quoteId = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.quoteId");
                                CollectedData cData = srvManager.mlhRoomAvailabilitySearch(user, countryId, quoteId, marketType);

                                // A response with a user-friendly message becomes status 3,
                                // carrying the server's user code as an Integer plus the message.
                                // Getting to this point without such a message counts as
                                // available, status 0.
                                payload = (cData != null && !TextUtils.isEmpty(cData.getUserFriendlyMessage())) ? new LoaderPayload(3, Integer.valueOf(cData.getUserCode()), cData.getUserFriendlyMessage()) : new LoaderPayload(
                                        0);

                            } catch (ConnectionException e) {
                                // A connection failure becomes status 1, carrying -100 when the
                                // exception's status code is 150 and 0 otherwise. The error
                                // dialogs choose their fragment tag by checking whether this value
                                // is non-zero.
                                int errorCode = e.getStatusCode() == 150 ? -100 : 0;
                                payload = new LoaderPayload(1, errorCode);
                            } catch (MaintenanceException e) {
                                // Maintenance becomes status 2 with the value 1, so it is shown
                                // through the same error dialog path as status 1.
                                payload = new LoaderPayload(2, 1);
                            }

                            return payload;
                        }
                    };
                    break;

                case LoaderIds.ASYNC_MLH_CREATE_BOOKING:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            LoaderPayload payload = null;
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                            int countryId = prefs.getInt("country", 0);
                            ServiceManager srvManager = ServiceManager.getInstance();

                            try {
                                User user = UserUtils.hasLoginCredentials();

                                // The booking fields are read from the form's EditTexts when the
                                // loader runs: guest names, cardholder names, phone and special
                                // request.
                                String guestFirstName = ((EditText) getView().findViewById(R.id.edtGuestFirstName)).getText().toString();
                                String guestLastName = ((EditText) getView().findViewById(R.id.edtGuestLastName)).getText().toString();
                                String cardHolderFirstName = ((EditText) getView().findViewById(R.id.edtFirstNameCreditCard)).getText().toString();
                                String cardHolderLastName = ((EditText) getView().findViewById(R.id.edtLastNameCreditCard)).getText().toString();
                                String cardHolderPhoneNumber = ((EditText) getView().findViewById(R.id.edtPhoneNumber)).getText().toString();
                                String specialRequest = ((EditText) getView().findViewById(R.id.EANSpecialRequestEditText)).getText().toString();
                                // A special request longer than 256 characters once newlines are
                                // removed stops the booking with status 5, and no request is sent.
                                if (checkSpecialRequestText(specialRequest)) {
                                    specialRequest = removeUnvantedChars(specialRequest);
                                    // Searches the payment methods for this quote for the one
                                    // whose name equals the chosen card's type. If several names
                                    // match, the last one wins.
                                    Cursor c = roomPaymentMethodsAdapter.getCursor();
                                    if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                                        DatabaseUtils.dumpCursorToString(c);
                                        while (!c.isAfterLast()) {
                                            // compareTo returning 0 means the two strings are
                                            // exactly equal, case included.
                                            if (c.getString(c.getColumnIndex("mlh_hotel_room_payment_methods_name")).compareTo(mCardType) == 0) {
                                                mMlhPaymentMethodId = c.getInt(c.getColumnIndex("mlh_hotel_room_payment_methods_id"));
                                            }
                                            c.moveToNext();
                                        }
                                    }
                                    Boolean isFromTravelDeals = MLHRoomFragment.this.getActivity().getIntent()
                                            .getBooleanExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", false);
                                    int marketType;
                                    if (isFromTravelDeals) {
                                        marketType = 2;
                                    } else {
                                        marketType = 1;
                                    }
                                    String quoteId = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.quoteId");
                                    // Creates the booking against the saved card, using its id and
                                    // the security code entered in bookNow, along with the guest
                                    // and cardholder details and the cleaned special request.
                                    CollectedData cData = srvManager.mlhBookingCreateWithSavedCreditCard(user, countryId, cardHolderFirstName, cardHolderLastName, cardHolderPhoneNumber, guestFirstName, guestLastName,
                                            mMlhPaymentMethodId, mCardId, mCvv, quoteId, specialRequest, marketType);
                                    // The booking reference comes from the response's auxiliary
                                    // data. A value that is not a String fails the cast and leaves
                                    // the reference empty.
                                    if (cData != null && cData.getAuxData() != null) {
                                        try {
                                            createBookingReference = (String) cData.getAuxData();
                                        } catch (Exception e) {
                                            createBookingReference = "";
                                        }
                                    } else {
                                        createBookingReference = "";
                                    }
                                    // Here status 3 carries only the message, with no code. The
                                    // create-booking branch of onLoadFinished toasts it and shows the form
                                    // again.
                                    payload = (cData != null && !TextUtils.isEmpty(cData.getUserFriendlyMessage())) ? new LoaderPayload(3, null,
                                            cData.getUserFriendlyMessage()) : new LoaderPayload(0);
                                } else
                                    payload = new LoaderPayload(5);
                            } catch (ConnectionException e) {
                                // Connection and maintenance failures map to the same statuses and
                                // values as in the availability loader.
                                int errorCode = e.getStatusCode() == 150 ? -100 : 0;
                                payload = new LoaderPayload(1, errorCode);
                            } catch (MaintenanceException e) {
                                payload = new LoaderPayload(2, 1);
                            }

                            return payload;
                        }

                    };
                    break;
            }
            return loader;
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {

        }

        // Routes each finished payload by loader id. The availability branch decides whether the
        // details load, and the booking branch decides whether the success path runs.
        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
            switch (loader.getId()) {
                case LoaderIds.ASYNC_MLH_CHECK_ROOM_AVAILABILITY:
                    // Status 3 carries a server-provided message. The no-data-in-cache code keeps the screen open
                    // behind a dialog; any other code toasts the message and closes the screen.
                    if ((payload.getStatus() == 3) && !TextUtils.isEmpty(payload.getErrorMessage())) {
						// The server's user code travels as an Integer, and only the
						// no-data-in-cache code keeps the screen open.
						if (payload.getData() instanceof Integer && (int) payload.getData() == ErrorDialogFragment.NO_DATA_IN_AVAILABILITY_CACHE_CODE) {
                            // hotel cache expired
                            Handler h = new Handler();
                            // Posting defers the dialog until after onLoadFinished returns,
                            // because fragment transactions cannot be committed inside a loader
                            // callback. Every dialog branch in this method posts for the same
                            // reason.
                            h.post(new Runnable() {
                                @Override
                                public void run() {
                                    ErrorDialogFragment edf = new ErrorDialogFragment(ErrorDialogFragment.NO_DATA_IN_AVAILABILITY_CACHE_CODE, new ErrorDialogFragment.OnErrorDialogListener() {
                                        @Override
                                        public void onRetryClick() {

                                        }

                                        @Override
                                        public void onCancelClick() {
                                            // Cancel returns RESULT_CODE_CACHE_EXPIRED to an MLHActivity host
                                            // and closes it. The guard skips this when the
                                            // fragment is detached or the host is another activity
                                            // type.
                                            if (getActivity() != null && isAdded() && getActivity() instanceof MLHActivity) {
                                                ((MLHActivity) getActivity()).returnActivityResult(RESULT_CODE_CACHE_EXPIRED);
                                                // Closes the host after it has set the cache-expired
                                                // result, so the caller receives that code.
                                                getActivity().finish();
                                            }
                                        }

                                        @Override
                                        public void onSettingsClick() { }
                                    });
                                    edf.show(getFragmentManager(), "dialog_error_cache_expired");
                                }
                            });
                        } else {
							// Any other server message is shown briefly and the screen closes. The
							// break leaves the switch, so the status checks below are skipped.
							Toast.makeText(getActivity(), payload.getErrorMessage(), Toast.LENGTH_SHORT).show();
							getActivity().finish();
							break;
                        }
                    }
                    // Only status 0 loads the room details. For any other status, a retry dialog
                    // appears for a connection or maintenance failure, or when
                    // IntroActivity.isOnline() is false. The two dialog branches below differ only
                    // in the fragment tag.
                    if (payload.getStatus() == 0) {
                        loadHotelRoomDetails();
                    } else {
                        // A dialog is offered when the device is offline, or when the payload
                        // reports a connection failure (status 1) or maintenance (status 2).
                        if (!IntroActivity.isOnline() || payload.getStatus() == 1 || payload.getStatus() == 2) {

                            if (payload.getReason() != 0) {
                                Handler h = new Handler();
                                h.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The dialog's code depends only on whether the device is
                                        // online when the dialog is built.
                                        ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0,
                                                new ErrorDialogFragment.OnErrorDialogListener() {
                                                    @Override
                                                    public void onRetryClick() {
                                                        // Retry runs the availability check again, which
                                                        // hides the form and restarts the loader.
                                                        requestCheckRoomAvailability();
                                                    }

                                                    @Override
                                                    public void onCancelClick() {
                                                        // Cancel goes ahead and loads the cached room
                                                        // details without a successful availability check.
                                                        loadHotelRoomDetails();
                                                    }

                                                    @Override
                                                    public void onSettingsClick() {
                                                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                        // Opens the system settings with request code 200.
                                                        // When the user comes back, onActivityResult reloads
                                                        // the room details.
                                                        startActivityForResult(intent, 200);
                                                    }
                                                });
                                        edf.show(getFragmentManager(), "dialog_error_timeout");

                                    }
                                });
                            } else {
                                Handler h = new Handler();
                                h.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0,
                                                new ErrorDialogFragment.OnErrorDialogListener() {
                                                    @Override
                                                    public void onRetryClick() {
                                                        requestCheckRoomAvailability();
                                                    }

                                                    @Override
                                                    public void onCancelClick() {
                                                        loadHotelRoomDetails();
                                                    }

                                                    @Override
                                                    public void onSettingsClick() {
                                                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                        startActivityForResult(intent, 200);
                                                    }
                                                });
                                        edf.show(getFragmentManager(), "dialog_error");

                                    }
                                });
                            }
                        }

                    }

                    break;

                case LoaderIds.ASYNC_MLH_CREATE_BOOKING:

                    // Status 5 means the special request was too long. The form comes back so the
                    // user can shorten it.
                    if ((payload.getStatus() == 5)) {
                        Toast.makeText(getContext(), getString(R.string.ean_special_request_error), Toast.LENGTH_SHORT).show();
                        setListShown(true);

                    } else if ((payload.getStatus() == 3) && !TextUtils.isEmpty(payload.getErrorMessage())) {
						// A server message from the booking attempt is shown, and the form is made
						// visible again so the user can correct the input and retry.
						Toast.makeText(getActivity(), payload.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        setListShown(true);

                    } else if (payload.getStatus() == 0) {
						// Status 0 means the booking was created. createBookingReference was
						// already set by the loader before this runs.
						showBookingSuccessMsg();

                    } else {
                        // For the booking branch, the retry dialogs appear only when
                        // IntroActivity.isOnline() is false.
                        if (!IntroActivity.isOnline()) {

                            if (payload.getReason() != 0) {
                                Handler h = new Handler();
                                h.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0,
                                                new ErrorDialogFragment.OnErrorDialogListener() {
                                                    @Override
                                                    public void onRetryClick() {
                                                        // Retry sends the same booking request again,
                                                        // rereading the form fields.
                                                        requestCreateBooking();
                                                    }

                                                    @Override
                                                    public void onCancelClick() {
                                                        // Cancel reloads the room details instead of
                                                        // resubmitting the booking.
                                                        loadHotelRoomDetails();
                                                    }

                                                    @Override
                                                    public void onSettingsClick() {
                                                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                        startActivityForResult(intent, 200);
                                                    }
                                                });
                                        edf.show(getFragmentManager(), "dialog_error_timeout");

                                    }
                                });

                            } else {
                                Handler h = new Handler();
                                h.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0,
                                                new ErrorDialogFragment.OnErrorDialogListener() {
                                                    @Override
                                                    public void onRetryClick() {
                                                        requestCreateBooking();
                                                    }

                                                    @Override
                                                    public void onCancelClick() {
                                                        loadHotelRoomDetails();
                                                    }

                                                    @Override
                                                    public void onSettingsClick() {
                                                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                        startActivityForResult(intent, 200);
                                                    }
                                                });
                                        edf.show(getFragmentManager(), "dialog_error");

                                    }
                                });
                            }
                        }

                    }
                    break;
            }

        }
    };

    /**
     * Starts the chained row loads from the hotel row. The count reset here must happen before the
     * chain reports, so the loading view returns until four fresh deliveries arrive.
     */
    public void loadHotelRoomDetails() {
        finishedCursorLoadersCount = 0;
        if (getActivity() != null) {
            // The form is hidden on the UI thread. Any exception there, for example when the view
            // is already gone, is swallowed so the loader still starts.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        setListShown(false);
                    } catch (Exception e) {}
                }
            });
        }
        LoaderManager lm = getLoaderManager();
        // initLoader reuses an existing hotel-details loader instead of querying again. Its
        // onLoadFinished then starts the next link of the chain.
        lm.initLoader(LoaderIds.CURSOR_MLH_HOTEL_ROOM_HOTEL_DETAILS, null, cursorCallbacks);
    }

    /**
     * Builds the three cursor adapters, styles the inherited list, records the begin-booking
     * analytics and wires Book Now. It is called by the list superclass.
     */
    @Override
    protected void initUI() {
        getListView().setItemsCanFocus(false);
        // Each adapter starts with a null cursor. The cursor callbacks swap in real cursors as the
        // loaders deliver them.
        hotelAdapter = new AltCursorAdapter(getActivity(), new int[] { R.layout.mlh_room_hotel_item }, null, new String[] { "mlh_hotels_name" }, new int[] { R.id.txtHotelName });
        hotelAdapter.setViewBinder(new BinderMLHHotelRoomHotelDetails());

        roomVipBenefitsAdapter = new AltCursorAdapter(getActivity(), new int[] { R.layout.mlh_vip_benefits_item }, null, new String[] { "mlh_hotel_vip_benefits_description" },
                new int[] { R.id.txtVipBenefitDescription });
        roomVipBenefitsAdapter.setViewBinder(new BinderMLHHotelVIPBenefits());

        roomPaymentMethodsAdapter = new AltCursorAdapter(getActivity(), new int[] { R.layout.mlh_room_payment_method_item }, null, new String[] {
                "mlh_hotel_room_payment_methods_icon_url", "mlh_hotel_room_payment_methods_name" }, new int[] {
                R.id.imgPaymentMethodIcon, R.id.txtPaymentMethodName });

        roomPaymentMethodsAdapter.setViewBinder(new BinderMLHHotelRoomPaymentMethods(getActivity()));

        setListShown(false);

        // Using white as the cache colour hint keeps the list from drawing a dark background while
        // it scrolls over its white fill.
        int white = getResources().getColor(android.R.color.white);
        getListView().setCacheColorHint(white);

        getListView().setBackgroundColor(white);

        // removes selection indicator
        getListView().setSelector(R.color.transparent);

        // Dividers are transparent, one pixel high, so the rows are spaced apart but no line is
        // drawn.
        getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));

        getListView().setDividerHeight(1);

        // Records that a booking has started. The hotel attributes mirror the ones set later on
        // success.
        KahunaAnalytics.trackEvent("begin_hotel_booking");
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("last_hotel_begin_booking_name", MLHHotelActivity.hotelName);
        attributes.put("last_hotel_begin_booking_id", mlhSearchData.getString("HotelId"));
        attributes.put("last_hotel_begin_booking_city", MLHHotelActivity.hotelLocation);
        KahunaAnalytics.setUserAttributes(attributes);

        // The button is found in the fragment's own view, so this must run after onCreateView has
        // returned its layout.
        Button btnBookNow = (Button) getView().findViewById(R.id.btnBookNow);
        btnBookNow.setOnClickListener(clBookNow);

    }

    /**
     * Fills the hotel header from the first row of the hotel cursor, starts the saved-cards load,
     * adds the customer service fragment and assigns the card and booking-name views. An empty
     * cursor changes nothing.
     */
    public void initHotelUI(Cursor c) {
        if (c.moveToFirst()) {
            LoaderManager lm = getLoaderManager();
            // If a saved-cards loader already exists it is restarted, so a new hotel delivery
            // always queries the cards again.
            Loader<Cursor> loader = lm.getLoader(LoaderIds.CURSOR_USER_CREDIT_CARDS);
            if (loader == null) {
                lm.initLoader(LoaderIds.CURSOR_USER_CREDIT_CARDS, null, cursorCallbacks);
            } else {
                lm.restartLoader(LoaderIds.CURSOR_USER_CREDIT_CARDS, null, cursorCallbacks);
            }

            TextView txtHotelName = (TextView) getActivity().findViewById(R.id.txtHotelName);

            // The display-name column is used for the title. An empty value leaves whatever text
            // the view already had.
            final int colDName = c.getColumnIndex("mlh_hotels_display_name");
            final String hotelName = c.getString(colDName);
            if (!TextUtils.isEmpty(hotelName)) {
                txtHotelName.setText(hotelName.trim());
            }

            final int colLoc = c.getColumnIndex("mlh_hotels_line_1");
            final int colZip = c.getColumnIndex("mlh_hotels_postal_code");
            final int colCity = c.getColumnIndex("mlh_hotels_city");
            final int colCountry = c.getColumnIndex("mlh_hotels_country");

            // Builds the address from four columns joined by ", " in the order street line, postal
            // code, city, country.
            String address = c.getString(colLoc) + ", " + c.getString(colZip) + ", " + c.getString(colCity) + ", " + c.getString(colCountry);
            TextView txtHoteladdress = (TextView) getActivity().findViewById(R.id.txtHotelAddress);
            if (!TextUtils.isEmpty(address)) {
                txtHoteladdress.setText(address.trim());
            }

            final LinearLayout llCustomerService = (LinearLayout) getView().findViewById(R.id.llCustomerService);
            Handler hnd = new Handler();
            // Posted so the fragment transaction runs after the loader callback returns. The
            // fragment is added only if no fragment with its tag exists yet.
            hnd.post(new Runnable() {

                @Override
                public void run() {
                    if (getFragmentManager() != null) {
                        MLHServiceFragment mServiceFragment = (MLHServiceFragment) getFragmentManager().findFragmentByTag(MLHServiceFragment.FRAGMENT_TAG);
                        if (mServiceFragment == null) {
                            FragmentManager fm = getFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();

                            Bundle bundle = getMlhSearchData();
                            // The show-icons flag is put into the bundle returned by
                            // getMlhSearchData before the service fragment is created from that
                            // accessor.
                            bundle.putBoolean(MLHServiceFragment.EXTRA_SHOW_ICONS, true);

                            mServiceFragment = MLHServiceFragment.newInstance(getMlhSearchData());
                            ft.replace(R.id.rlContainerService, mServiceFragment).commit();
                        }
                        if (mServiceFragment != null) {
                            // The customer service row is shown whenever the service fragment
                            // exists, whether it was found or just created.
                            llCustomerService.setVisibility(View.VISIBLE);
                        }
                    }

                }
            });

            // The saved-cards loader, started above, delivers its result after this method returns. Its
            // callback relies on mCard and the booking name fields assigned here.
            mCard = (TextView) getActivity().findViewById(R.id.selected_credit_card);
            // In China the saved-card row is hidden.
            if (CountryUtils.isChina()) {
                mCard.setVisibility(View.GONE);
            }
            // These fields are read by the saved-cards callback, which fills them with the
            // cardholder names from the chosen card.
            mBookingFirstName = (AltEditText) getActivity().findViewById(R.id.edtFirstNameCreditCard);
            mBookingLastName = (AltEditText) getActivity().findViewById(R.id.edtLastNameCreditCard);

            mBookingPhone = (AltEditText) getActivity().findViewById(R.id.edtPhoneNumber);
            // The pay-with section is hidden on this form.
            LinearLayout llPayWith = (LinearLayout) getActivity().findViewById(R.id.llPayWith);
            llPayWith.setVisibility(View.GONE);

        }

    }

    /**
     * True when the room's supplier column contains a fixed substring. initRoomUI then calls
     * initEAN. A null or empty supplier gives false.
     */
    public boolean checkIsEAN(Cursor c) {
        final int colPaymentsupplier = c.getColumnIndex("mlh_hotel_rooms_supplier");
        String supplier = c.getString(colPaymentsupplier);

        return !TextUtils.isEmpty(supplier) && supplier.contains("Expedia");

    }

    /**
     * The same kind of test as checkIsEAN, but with a different supplier substring. A true result
     * selects initGar and sets isGar.
     */
    public boolean checkIsGar(Cursor c) {
        final int colPaymentsupplier = c.getColumnIndex("mlh_hotel_rooms_supplier");
        String supplier = c.getString(colPaymentsupplier);

        return !TextUtils.isEmpty(supplier) && supplier.contains("Getaroom");

    }

    /**
     * Rebuilds the fees container from the fees cursor, with one inflated row per fee showing its
     * name and amount parsed as HTML.
     */
    private void initHotelFees(Cursor c) {
        final LinearLayout ln = (LinearLayout) getActivity().findViewById(R.id.ll_Fess);
        ln.removeAllViews();
        // For an empty cursor moveToFirst fails, but isAfterLast is then true, so the loop adds
        // nothing and the container is simply left empty.
        c.moveToFirst();

        while (!c.isAfterLast()) {
            // Rows are inflated with a null parent, so they use default layout parameters when
            // they are added to the LinearLayout.
            View content = getActivity().getLayoutInflater().inflate(R.layout.mhl_hotel_fees_gray, null);

            final int colfeesName = c.getColumnIndex("mlh_hotel_fees_fees_name");
            String feesName = c.getString(colfeesName);

            final int colfeesAmountCurrency = c.getColumnIndex("mlh_hotel_fees_fees_amount_currency");
            String feesAmountCurrency = c.getString(colfeesAmountCurrency);

            TextView txtfeesName = (TextView) content.findViewById(R.id.txtFeesName);
            TextView txtfeesAmountCurrency = (TextView) content.findViewById(R.id.txtFeesAmountCurrency);

            txtfeesName.setText(Html.fromHtml(feesName));
            txtfeesAmountCurrency.setText(Html.fromHtml(feesAmountCurrency));

            ln.addView(content);
            c.moveToNext();
        }

    }

    /**
     * Each tax row is inflated twice: once into the general fees list and once into the EAN fees
     * list. initEAN shows the second list and hides the first, so both must be filled.
     */
    private void initHotelTaxes(Cursor c) {
        final LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(R.id.ll_Fees);
        final LinearLayout llFeesEAN = (LinearLayout) getActivity().findViewById(R.id.llFeesEAN);
        // Both containers are cleared first, so a repeat delivery replaces the rows instead of
        // adding them again.
        linearLayout.removeAllViews();
        llFeesEAN.removeAllViews();
        c.moveToFirst();

        while (!c.isAfterLast()) {
            View content = LayoutInflater.from(getActivity()).inflate(R.layout.mhl_hotel_fees_gray, null);

            final int colfeesName = c.getColumnIndex("mlh_hotel_taxes_fees_name");
            String feesName = c.getString(colfeesName);

            final int colfeesAmountCurrency = c.getColumnIndex("mlh_hotel_taxes_fees_amount_currency");
            String feesAmountCurrency = c.getString(colfeesAmountCurrency);

            TextView txtfeesName = (TextView) content.findViewById(R.id.txtFeesName);
            TextView txtfeesAmountCurrency = (TextView) content.findViewById(R.id.txtFeesAmountCurrency);

            txtfeesName.setText(Html.fromHtml(feesName));
            txtfeesAmountCurrency.setText(Html.fromHtml(feesAmountCurrency));

            linearLayout.addView(content);

            View contentEAN = LayoutInflater.from(getActivity()).inflate(R.layout.mhl_hotel_fees_gray, null);

            TextView txtfeesNameEAN = (TextView) contentEAN.findViewById(R.id.txtFeesName);
            TextView txtfeesAmountCurrencyEAN = (TextView) contentEAN.findViewById(R.id.txtFeesAmountCurrency);

            txtfeesNameEAN.setText(Html.fromHtml(feesName));
            txtfeesAmountCurrencyEAN.setText(Html.fromHtml(feesAmountCurrency));

            llFeesEAN.addView(contentEAN);

            c.moveToNext();
        }

    }

    /**
     * Returns true when the text, with newlines removed, is at most 256 characters long. The
     * loader uses false to send status 5 and skip the request.
     */
    private boolean checkSpecialRequestText(String text) {
        String modifiedSrtring = removeUnvantedChars(text);
        boolean isDimsmissed = modifiedSrtring.length() <= 256 ? true : false;
        return isDimsmissed;
    }

    /**
     * Removes every "\n", then every match of the platform line separator used as a regular
     * expression. For example, "a\nb" becomes "ab".
     */
    private String removeUnvantedChars(String text) {
        String modifiedSrtring = text;
        modifiedSrtring = modifiedSrtring.replaceAll("\n", "");

        modifiedSrtring = modifiedSrtring.replaceAll(System.getProperty("line.separator"), "");
        return modifiedSrtring;
    }

    /**
     * Sets up the supplier section for a room that matched checkIsEAN. It switches to the EAN fee
     * list, shows the special-request panel, sets the supplier legal text and picks the total
     * labels by who collects payment.
     */
    private void initEAN(Cursor c) {
        LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(R.id.ll_Fees);
        LinearLayout llFeesEAN = (LinearLayout) getActivity().findViewById(R.id.llFeesEAN);
        linearLayout.setVisibility(View.GONE);
        llFeesEAN.setVisibility(View.VISIBLE);
        final int col1 = c.getColumnIndex("mlh_hotel_rooms_supplier");

        final String supplier = c.getString(col1);

        final int col2 = c.getColumnIndex("mlh_hotel_rooms_supplier_legal_message");
        final String supplierLegalMessage = c.getString(col2);

        final int col3 = c.getColumnIndex("mlh_hotel_rooms_collected_by");

        final String collectedBy = c.getString(col3);
        // Payment is treated as collected by the hotel when the collected-by column contains
        // "Hotel". This call expects that column to be non-null.
        final boolean isHotelCollected = collectedBy.contains("Hotel") ? true : false;

        TextView txtSupplier = (TextView) getActivity().findViewById(R.id.txtSupplier);
        TextView txtExpediaCollect = (TextView) getActivity().findViewById(R.id.ean_expedia_collect);
        TextView txtBooking = (TextView) getView().findViewById(R.id.txtBookingConditions_cncellationPolicy);

        showEANSpecialRequest();
        if (!isHotelCollected) {
            txtExpediaCollect.setVisibility(View.VISIBLE);
            // Appends to the booking conditions that initRoomUI set just before this call. That
            // order is needed, because setting the text after this would drop the extra line.
            txtBooking.append("\n" + getString(R.string.ean_expedia_collect_booking_conditions));
        } else {
            txtExpediaCollect.setVisibility(View.GONE);
        }

        LinearLayout ll_Supplier = (LinearLayout) getActivity().findViewById(R.id.ll_Supplier);
        ll_Supplier.setVisibility(View.VISIBLE);
        txtSupplier.setText(Html.fromHtml(supplierLegalMessage));

        TextView txtTotalPriceInHotelCurrencyLabel = (TextView) getActivity().findViewById(R.id.txtTotalPriceInHotelCurrencyLabel);
        View llTotalFeesInHotelCurrency = getActivity().findViewById(R.id.llTotalFeesInHotelCurrency);
        TextView txtTotalFeesLabel = (TextView) getView().findViewById(R.id.txtTotalFessInHotelCurrencyLabel);
        TextView txtTotalFees = (TextView) getView().findViewById(R.id.txtTotalFessInHotelCurrency);
        // The total-fees value is hidden by default. Only the branch where the hotel does not
        // collect payment shows it.
        txtTotalFees.setVisibility(View.GONE);

        final String totalFees = c.getString(c.getColumnIndex("mlh_hotel_rooms_total_hotel_fees_amount_currency"));
        if (!TextUtils.isEmpty(totalFees)) {
            // The fees row appears only when the room has a total-fees string.
            llTotalFeesInHotelCurrency.setVisibility(View.VISIBLE);
        } else {
            llTotalFeesInHotelCurrency.setVisibility(View.GONE);
        }
        if (isHotelCollected) {
            // Hotel-collected rooms label the total as the room total, with fees payable at the
            // hotel. Otherwise the total is payable now and the fee amount is shown.
            txtTotalPriceInHotelCurrencyLabel.setText(getString(R.string.ean_roomtotal));
            txtTotalFeesLabel.setText(Html.fromHtml("<b>" + getString(R.string.ean_to_pay_at_hotel) + "</b>"));

        } else {
            txtTotalPriceInHotelCurrencyLabel.setText(getString(R.string.ean_total_to_pay_now));
            txtTotalFeesLabel.setText(Html.fromHtml("<b>" + getString(R.string.ean_total_to_pay_hotel) + "</b>"));
            Functions.setTextFromHtmlString(txtTotalFees, totalFees, true);
            txtTotalFees.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Sets up the supplier section for a room that matched checkIsGar. It uses only the legal
     * message text before its first HTML tag, followed by the supplier name, and shows any total
     * fees.
     */
    private void initGar(Cursor c) {
        final int col1 = c.getColumnIndex("mlh_hotel_rooms_supplier");

        final String supplier = c.getString(col1);

        final int col2 = c.getColumnIndex("mlh_hotel_rooms_supplier_legal_message");
        String supplierLegalMessage = c.getString(col2);

        TextView txtSupplier = (TextView) getActivity().findViewById(R.id.txtSupplier);
        LinearLayout ll_Supplier = (LinearLayout) getActivity().findViewById(R.id.ll_Supplier);
        ll_Supplier.setVisibility(View.VISIBLE);
        // tagIndex is the position of the first "<", or the whole length when there is none or the
        // message is empty. For example, "Sold by X<p>terms" gives 9, so "Sold by X" is kept and
        // "<br />" is added after it.
        final int tagIndex = TextUtils.isEmpty(supplierLegalMessage) || supplierLegalMessage.indexOf("<") < 0
                ? (supplierLegalMessage == null ? 0 : supplierLegalMessage.length()) : supplierLegalMessage.indexOf("<");
        // A missing message, or one that starts with a tag, leaves nothing before the tag, so only
        // the supplier name is shown.
        if (TextUtils.isEmpty(supplierLegalMessage) ||
                TextUtils.isEmpty(supplierLegalMessage.substring(0, tagIndex))) {
            supplierLegalMessage = "";
        } else {
            supplierLegalMessage = supplierLegalMessage.substring(0, tagIndex) + "<br />";
        }

        txtSupplier.setText(Html.fromHtml(supplierLegalMessage + supplier));

        TextView txtTotalPriceInHotelCurrencyLabel = (TextView) getActivity().findViewById(R.id.txtTotalPriceInHotelCurrencyLabel);
        txtTotalPriceInHotelCurrencyLabel.setText(getString(R.string.gar_total_to_pay_now));

        View llTotalFeesInHotelCurrency = getActivity().findViewById(R.id.llTotalFeesInHotelCurrency);
        TextView txtTotalFees = (TextView) getView().findViewById(R.id.txtTotalFessInHotelCurrency);

        // The fees row is shown, with the amount set as HTML, only when a total-fees string
        // exists.
        final String totalFees = c.getString(c.getColumnIndex("mlh_hotel_rooms_total_hotel_fees_amount_currency"));
        if (!TextUtils.isEmpty(totalFees)) {
            llTotalFeesInHotelCurrency.setVisibility(View.VISIBLE);

            Functions.setTextFromHtmlString(txtTotalFees, totalFees, true);

        } else {
            llTotalFeesInHotelCurrency.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the price-changed flag from the room row. 1 shows a red price-up alert, -1 shows a
     * green price-down alert, and any other value hides the alert.
     */
    public void showPriceChangeAlert(Cursor c) {

        int priceChhanged = c.getInt(c.getColumnIndex("mlh_hotel_rooms_price_changed"));
        TextView txtAlerMessageTitle = (TextView) getActivity().findViewById(R.id.txtPriceAlertTitle);
        TextView txtAlerMessageText = (TextView) getActivity().findViewById(R.id.txtPriceAlertText);

        LinearLayout messageAlert = (LinearLayout) getActivity().findViewById(R.id.llPriceChangeAlert);
        if (priceChhanged == 1) {
            messageAlert.setVisibility(View.VISIBLE);
            txtAlerMessageTitle.setText(R.string.prince_alert_title_priceUp);
            txtAlerMessageTitle.setTextColor(getResources().getColor(R.color.update_red));
            txtAlerMessageText.setText(R.string.prince_alert_mesaje_priceUp);

        } else if (priceChhanged == -1) {
            messageAlert.setVisibility(View.VISIBLE);
            txtAlerMessageTitle.setText(R.string.prince_alert_title_priceDown);
            txtAlerMessageTitle.setTextColor(getResources().getColor(R.color.text_green));
            txtAlerMessageText.setText(R.string.prince_alert_mesaje_priceDown);

        } else {
            messageAlert.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the room part of the form from the first room row and saves prices and policies into
     * mlhSearchData. It then restarts the fees and taxes loaders and applies the supplier-specific
     * setup. A null or empty cursor leaves the form unchanged.
     */
    private void initRoomUI(Cursor c) {
        if (c != null && c.moveToFirst()) {

            // Price alert:
            showPriceChangeAlert(c);

            TextView txtFeePolicy = (TextView) getActivity().findViewById(R.id.txtFeePolicy);
            TextView txtRoomName = (TextView) getActivity().findViewById(R.id.txtRoomName);
            final int colRoomName = c.getColumnIndex("mlh_hotel_rooms_group_name");
            String roomName = c.getString(colRoomName);
            txtRoomName.setText(roomName);

            ImageView rooo_image = (ImageView) getView().findViewById(R.id.room_image);
            final ImageDownloader mImageDownloader = new ImageDownloader();
            final float mDensity = getResources().getDisplayMetrics().density;
            final int colImageUrl = c.getColumnIndex("mlh_hotel_rooms_group_image_url");
            String imageUrl = c.getString(colImageUrl);
            WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            if (!TextUtils.isEmpty(imageUrl)) {
                // When the column holds several comma-separated image URLs, only the first one is
                // used.
                if (imageUrl.contains(",")) {
                    imageUrl = imageUrl.split(",")[0];
                }
                // Starts the image download into the room image view, with a 124 by 62 size and
                // the app's external cache folder.
                mImageDownloader.getPicture(rooo_image, imageUrl, 124, 62, mDensity, "/Android/data/com.dalnedor.android/cache/", -1, false);
                rooo_image.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) rooo_image.getLayoutParams();
                // The image spans the display width in portrait and the display height in
                // landscape, and is always half as tall as it is wide. For example, a 1080-pixel
                // width gives 1080 by 540.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    p1.width = DisplayHelper.getWidth(display);
                    p1.height = DisplayHelper.getWidth(display) / 2;
                } else {
                    p1.width = DisplayHelper.getHeight(display);
                    p1.height = DisplayHelper.getHeight(display) / 2;
                }
                rooo_image.setLayoutParams(p1);

                p1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rooo_image.setScaleType(ImageView.ScaleType.FIT_XY);
                // If the downloader has not yet set a bitmap, the loading indicator in the same
                // RelativeLayout is brought in front of the image.
                if (!(rooo_image.getDrawable() instanceof BitmapDrawable)) {
                    RelativeLayout rl = (RelativeLayout) rooo_image.getParent();
                    rl.bringChildToFront(rl.findViewById(R.id.intro_loading));
                }
            } else {
                ((RelativeLayout) rooo_image.getParent()).setVisibility(View.GONE);
            }

            // For a logged-in user, the guest name fields are filled from the userName and
            // userLastname preferences.
            User user = UserUtils.hasLoginCredentials();

            if (user != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                String userName = prefs.getString("userName", "");
                String userLastName = prefs.getString("userLastname", "");
                ((EditText) getView().findViewById(R.id.edtGuestFirstName)).setText(userName);
                ((EditText) getView().findViewById(R.id.edtGuestLastName)).setText(userLastName);
            }
            TextView txtRateNameAndPrice = (TextView) getView().findViewById(R.id.txtRateNameAndPrice);
            TextView txtPricePerNight = (TextView) getView().findViewById(R.id.txtPricePerNight);
            final int colRateName = c.getColumnIndex("mlh_hotel_rooms_rate_name");
            String rateName = c.getString(colRateName);
            final int colpricePerNight = c.getColumnIndex("mlh_hotel_rooms_average_nightly_price_including_taxes");
            String pricePerNight = c.getString(colpricePerNight);
            // Both the rate name and the nightly price must be present; if either is empty, both
            // views are hidden.
            if (TextUtils.isEmpty(rateName) || TextUtils.isEmpty(pricePerNight)) {
                txtRateNameAndPrice.setVisibility(View.GONE);
                txtPricePerNight.setVisibility(View.GONE);
            } else {
                txtRateNameAndPrice.setText(rateName);
                txtPricePerNight.setText(Html.fromHtml(pricePerNight + getString(R.string.price_per_night)));
            }

            final int colFeePolicy = c.getColumnIndex("mlh_hotel_rooms_fee_policy");

            String feePolicy = c.getString(colFeePolicy);
            if (!TextUtils.isEmpty(feePolicy)) {
                txtFeePolicy.setText(Html.fromHtml(feePolicy));
                txtFeePolicy.setVisibility(View.VISIBLE);
            } else {
                txtFeePolicy.setVisibility(View.GONE);
            }
            TextView txtPricePerNights = (TextView) getView().findViewById(R.id.txtPricePerNights);
            final int colpricePerNights = c.getColumnIndex("mlh_hotel_rooms_total_price_excluding_taxes");
            String pricePerNights = c.getString(colpricePerNights);
            // When a price string is empty, the parent row of that price is hidden instead of
            // showing a blank value.
            if (!TextUtils.isEmpty(pricePerNights)) {
                Functions.setTextFromHtmlString(txtPricePerNights, pricePerNights, true);
            } else {
                ((ViewGroup) txtPricePerNights.getParent()).setVisibility(View.GONE);
            }
            TextView txtTotalPrice = (TextView) getView().findViewById(R.id.txtTotalPrice);
            final int colTotalPrice = c.getColumnIndex("mlh_hotel_rooms_total_price_including_taxes");
            String totalPrice = c.getString(colTotalPrice);
            // HOTEL_CURRENCY holds the total price string, including taxes, in the user's
            // currency. showBookingSuccessMsg parses it later for analytics.
            mlhSearchData.putString("HOTEL_CURRENCY", totalPrice);
            if (!TextUtils.isEmpty(totalPrice)) {
                Functions.setTextFromHtmlString(txtTotalPrice, totalPrice, true);
            } else {
                ((ViewGroup) txtTotalPrice.getParent()).setVisibility(View.GONE);
            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            // The user's currency comes from the country preference, which defaults to 1 here.
            int countryId = prefs.getInt("country", 1);
            String userCurrencyCode = CountryUtils.getCurrencyCode(countryId);
            String hotelCurrencyCode = c.getString(c.getColumnIndex("mlh_hotel_rooms_total_price_including_taxes_currency"));
            if (!TextUtils.isEmpty(hotelCurrencyCode)) {
                hotelCurrencyCode = hotelCurrencyCode.toUpperCase(Locale.ROOT);
            }
            TextView txtTotalPriceInHotelCurrency = (TextView) getView().findViewById(R.id.txtTotalPriceInHotelCurrency);
            // The price in the hotel's currency is shown only when the hotel currency code,
            // uppercased, differs from the user's currency code and a value for it exists.
            if (TextUtils.isEmpty(hotelCurrencyCode) || hotelCurrencyCode.compareTo(userCurrencyCode) == 0) {
                ((ViewGroup) txtTotalPriceInHotelCurrency.getParent()).setVisibility(View.GONE);
            } else {
                String totalPriceInHotelCurrency = c.getString(c.getColumnIndex("mlh_hotel_rooms_total_price_including_taxes_in_hotel_currency"));
                if (!TextUtils.isEmpty(totalPriceInHotelCurrency)) {
                    Functions.setTextFromHtmlString(txtTotalPriceInHotelCurrency, totalPriceInHotelCurrency, true);
                } else {
                    ((ViewGroup) txtTotalPriceInHotelCurrency.getParent()).setVisibility(View.GONE);
                }
            }

            String dates = null;
            TextView txtCheckDate = (TextView) getView().findViewById(R.id.txtCheckDate);
            // A missing check-in or check-out time falls back to the current time, so both dates
            // are normally present.
            String checkIn = TimeUtils.getMLHFormattedDateMonthAndDay(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate", (new Date()).getTime()));
            String checkOut = TimeUtils.getMLHFormattedDateMonthAndDay(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate", (new Date()).getTime()));
            if (!TextUtils.isEmpty(checkIn) && !TextUtils.isEmpty(checkOut)) {
                dates = checkIn + " - " + checkOut;
            }

            String noOfNightsText = null;
            TextView txtNoOfNights2 = (TextView) getView().findViewById(R.id.txtNoOfNights2);
            // The nights text is shown on its own line and is also reused in the combined date
            // line below. A stay of zero or less hides the nights line.
            int noOfNights = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.stayDuration");
            if (noOfNights > 0) {
                noOfNightsText = Functions.getNightsText(getActivity(), noOfNights);
                txtNoOfNights2.setText(Functions.getNightsText(getActivity(), noOfNights));
            } else {
                txtNoOfNights2.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(dates) && TextUtils.isEmpty(noOfNightsText)) {
                txtCheckDate.setVisibility(View.GONE);
            } else {
                // Joins the date range and nights as "from - to (nights)". When only one of them
                // is available, only that part is shown.
                String text = (TextUtils.isEmpty(dates) ? "" : dates + " ") + "" + (TextUtils.isEmpty(noOfNightsText) ? "" : "(" + noOfNightsText + ")");
                txtCheckDate.setText(text);
            }

            TextView txtNoOfAdults = (TextView) getView().findViewById(R.id.txtNoOfAdults);
            int noOfAdults = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults");
            if (noOfAdults > 0) {
                txtNoOfAdults.setText(Functions.getAdultsText(getActivity(), noOfAdults));
            } else {
                txtNoOfAdults.setVisibility(View.GONE);
            }

            TextView txtNoOfChildren = (TextView) getView().findViewById(R.id.txtNoOfChildren);

            // The children line is always hidden on this form.
            txtNoOfChildren.setVisibility(View.GONE);

            Button btnChangeRoom = (Button) getView().findViewById(R.id.btnChangeRoom);
            // The handler reads mlhSearchData from the host, which is cast to MLHRoomActivity. The
            // button is hidden just below, so the handler is registered but cannot be reached.
            btnChangeRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MyApp app = (MyApp) getActivity().getApplication();
                    Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
                    easyTracker.send(AnalyticsUtils.createEvent("Confirm Booking", "TAP", "Change Room", null));
                    FlurryAgent.logEvent("Confirm Booking - Change Room");

                    Intent intent = new Intent(getActivity(), MLHRoomsActivity.class);
                    intent.setAction("app.activity.action.BACK");
                    intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", ((MLHRoomActivity) getActivity()).mlhSearchData);

                    Boolean isFromTravelDeals = MLHRoomFragment.this.getActivity().getIntent().getBooleanExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", false);
                    intent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", isFromTravelDeals);

                    startActivityForResult(intent, MLHActivity.REQUEST_CODE_CHANGE_ROOM);
                }
            });
            btnChangeRoom.setVisibility(View.GONE);

            TextView txtBooking = (TextView) getView().findViewById(R.id.txtBookingConditions_cncellationPolicy);

            final int colDepositPolicy = c.getColumnIndex("mlh_hotel_rooms_deposit_policy");
            String bookingConditions = c.getString(colDepositPolicy);

            // The deposit and cancellation policies are stored in mlhSearchData for later screens,
            // and shown together here separated by a line break.
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.bookingConditions", bookingConditions);

            final int colCancellationPolicy = c.getColumnIndex("mlh_hotel_rooms_cancellation_policy");
            String cancellationPolicy = c.getString(colCancellationPolicy);
            // The booking conditions text is set here. When it runs, initEAN may append a line to
            // it.
            Functions.setTextFromHtmlString(txtBooking, bookingConditions + "<br />" + cancellationPolicy, false);
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.cancellationPolicy", cancellationPolicy);

            LinearLayout llCustomerService = (LinearLayout) getView().findViewById(R.id.llCustomerService);
            // Opens customer service with the MLH activity request code.
            llCustomerService.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MLHCustomerServiceActivity.class);
                    intent.setAction("app.activity.action.BACK");
                    startActivityForResult(intent, MLHActivity.REQUEST_CODE_MLH_ACTIVITY);

                }
            });

            LinearLayout llfaq = (LinearLayout) getView().findViewById(R.id.llFAQ);
            llfaq.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The FAQ link gets a country path segment for the UK, Canada and Germany.
                    // Every other country uses the bare path on the mobile site host.
                    String faqLink;
                    String pathFaq = "/faq/hotelbookings/";
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                    int locale = prefs.getInt("country", 1);

                    switch (locale) {
                    case CountryUtils.LOCALE_UK:
                        faqLink = ServiceManager.getMobileSiteHost() + "/uk" + pathFaq;
                        break;
                    case CountryUtils.LOCALE_CA:
                        faqLink = ServiceManager.getMobileSiteHost() + "/ca" + pathFaq;
                        break;
                    case CountryUtils.LOCALE_DE:
                        faqLink = ServiceManager.getMobileSiteHost() + "/de" + pathFaq;
                        break;
                    default:
                        faqLink = ServiceManager.getMobileSiteHost() + pathFaq;
                    }

                    Intent iDealInfo = new Intent(getActivity(), MLHBookingFAQActivity.class);
                    iDealInfo.setAction("app.activity.action.BACK");
                    iDealInfo.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.URL", faqLink);
                    iDealInfo.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.TITLE", getString(R.string.faqs));
                    iDealInfo.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.FAQScreen", true);
                    // Opened with startActivity, because no result is expected from the FAQ
                    // screen.
                    startActivity(iDealInfo);

                }
            });

            LinearLayout llTermsCondition = (LinearLayout) getView().findViewById(R.id.llTermsCondition);
            // Builds the terms link with the same country rules as the FAQ link and opens it in
            // the same activity, with a different title and screen flag.
            llTermsCondition.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    String termsOfConditionsURL;
                    String tAndCUrl = "/terms-and-conditions/#body";

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                    int locale = prefs.getInt("country", 1);
                    switch (locale) {
                    case CountryUtils.LOCALE_UK:
                        termsOfConditionsURL = ServiceManager.getMobileSiteHost() + "/uk" + tAndCUrl;
                        break;
                    case CountryUtils.LOCALE_CA:
                        termsOfConditionsURL = ServiceManager.getMobileSiteHost() + "/ca" + tAndCUrl;
                        break;
                    case CountryUtils.LOCALE_DE:
                        termsOfConditionsURL = ServiceManager.getMobileSiteHost() + "/de" + tAndCUrl;
                        break;
                    default:
                        termsOfConditionsURL = ServiceManager.getMobileSiteHost() + tAndCUrl;
                    }

                    Intent iDealInfo = new Intent(getActivity(), MLHBookingFAQActivity.class);
                    iDealInfo.setAction("app.activity.action.BACK");
                    iDealInfo.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.URL", termsOfConditionsURL);
                    iDealInfo.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.TITLE", getString(R.string.terms_conditions));
                    iDealInfo.putExtra("com.dalnedor.android.ui.MLHBookingFAQActivity.TERMSCONDITIONScreen", true);
                    startActivity(iDealInfo);
                }
            });

            // #whats included
            final LinearLayout llWhatsIncluded = (LinearLayout) getActivity().findViewById(R.id.llWhatsIncluded);
            final int col = c.getColumnIndex("mlh_hotel_rooms_whats_included_rate_level");
            String whatsIncluded = c.getString(col);
            // Splits the rate-level HTML on "</li>" and keeps each piece whose text, with HTML
            // stripped, is not empty. The raw HTML pieces are kept. For example,
            // "<li>WiFi</li><li>Breakfast</li>" yields "<li>WiFi" and "<li>Breakfast".
            if (whatsIncluded != null && whatsIncluded.length() > 0) {
                List<String> tagValues = new ArrayList<String>();
                String[] liList = whatsIncluded.split("</li>");
                for (String curr : liList) {

                    String val = Html.fromHtml(curr).toString();
                    if (val.length() > 0) {
                        tagValues.add(curr);
                    }
                }
                showToWhatsIncludedUI(tagValues, getResources().getString(R.string.whatsincluded_small));

            } else {
                // An empty rate-level list hides the section, which lets the VIP benefits fill it
                // later.
                llWhatsIncluded.setVisibility(View.GONE);
            }

            // #fees
            final LoaderManager lm = getLoaderManager();
            // Fees and taxes are restarted every time the room row is delivered, so their rows
            // always match the current quote.
            lm.restartLoader(LoaderIds.CURSOR_MLH_HOTEL_FEES, null, cursorCallbacks);
            lm.restartLoader(LoaderIds.CURSOR_MLH_TAXES, null, cursorCallbacks);

            // The two supplier checks are independent, so a supplier string that matches both
            // would run both setups, with initEAN running second.
            isGar = checkIsGar(c);
            if (isGar) {
                initGar(c);
            }
            if (checkIsEAN(c)) {

                initEAN(c);

            }
        }

    }

    /**
     * VIP benefits fill the section only when the rate-level "what's included" list has not
     * already made it visible. The VIP benefits loader is started only after initRoomUI has run, so the
     * rate-level list wins when both exist.
     */
    public void initRoomVipBenefitsUI(Cursor c) {
        final LinearLayout llWhatsIncluded = (LinearLayout) getActivity().findViewById(R.id.llWhatsIncluded);
        // Visibility is used as the signal, because showToWhatsIncludedUI makes the section
        // visible only when it has at least one item.
        if (llWhatsIncluded.getVisibility() != View.VISIBLE) {
            if (c.moveToFirst()) {

                List<String> tagValues = new ArrayList<String>();
                // Every benefit description is collected in cursor order, with no filtering of
                // empty values.
                while (!c.isAfterLast()) {
                    final int col = c.getColumnIndex("mlh_hotel_vip_benefits_description");
                    tagValues.add(c.getString(col));

                    c.moveToNext();
                }
                showToWhatsIncludedUI(tagValues, getResources().getString(R.string.includes_free_extras));
            }
        }
    }

    /**
     * Shows the special-request panel collapsed, with a tap on its header toggling the text area.
     */
    private void showEANSpecialRequest() {
        final LinearLayout llEANSpecialRequestPanelHolder = (LinearLayout) getView().findViewById(R.id.EANSpecialRequestPanelHolder);
        final LinearLayout etEANSpecialRequestEditText = (LinearLayout) getView().findViewById(R.id.llEANSpecialRequestTextContainer);
        etEANSpecialRequestEditText.setVisibility(View.VISIBLE);

        ViewTreeObserver roomDetailsObserver = etEANSpecialRequestEditText.getViewTreeObserver();

        // The text area is left visible until its first layout, so its real height can be
        // measured. The collapse animation needs that height.
        roomDetailsObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int height = etEANSpecialRequestEditText.getHeight();
                llEANSpecialRequestPanelHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The visibility is read before the toggle. GONE means the tap is
                        // expanding the area, so the up chevron is shown.
                        int visibility = etEANSpecialRequestEditText.getVisibility();
                        Functions.expandOrCollapseView(etEANSpecialRequestEditText, height);
                        ImageView imgToggle = (ImageView) llEANSpecialRequestPanelHolder.findViewById(R.id.imgEANDropdownState);
                        imgToggle.setImageDrawable(getResources().getDrawable((visibility == View.GONE ? R.drawable.chevron_top : R.drawable.chevron_bottom)));
                    }
                });
                // The listener is removed after the first layout, so the click handler is attached
                // only once and the area is hidden only once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    etEANSpecialRequestEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    etEANSpecialRequestEditText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                etEANSpecialRequestEditText.setVisibility(View.GONE);
            }
        });

        llEANSpecialRequestPanelHolder.setVisibility(View.VISIBLE);

    }

    /**
     * Rebuilds the included-items section from the given strings and title. An empty list leaves
     * the section untouched.
     */
    private void showToWhatsIncludedUI(List<String> tagValues, String title) {

        final LinearLayout llWhatsIncluded = (LinearLayout) getView().findViewById(R.id.llWhatsIncluded);
        final LinearLayout llWhatsIncludedContent = (LinearLayout) getView().findViewById(R.id.llWhatsIncludedContent);
        final TextView tvWhatsIncludedText = (TextView) getView().findViewById(R.id.tvWhatsIncludedText);

        llWhatsIncludedContent.removeAllViews();

        // AdapterLDTextList is used only to build the row views, which are added straight into a
        // LinearLayout with no list view.
        AdapterLDTextList adapterLDTextList = new AdapterLDTextList(getActivity(), tagValues, R.drawable.ic_bullet_black, null);
        adapterLDTextList.setViewType("VIP Extras");

        if (adapterLDTextList.getCount() > 0) {

            // When detached, a density of 2 is used. Vertical padding is 6 dp rounded, so density
            // 2 gives 12 px and density 1.5 gives 9 px. Horizontal padding always works out to 0.
            float density = 2;
            if (getActivity() != null) {
                density = getActivity().getResources().getDisplayMetrics().density;
            }
            int paddingHorizontal = (int) (0.0f * density + 0.5f);
            int paddingVertical = (int) (6.0f * density + 0.5f);
            for (int i = 0; i < adapterLDTextList.getCount(); i++) {
                View item = adapterLDTextList.getView(i, null, null);
                // The first row has no top padding and the last row has no bottom padding. A
                // single row counts as first, so it gets only bottom padding.
                if (i == 0) {
                    item.setPadding(paddingHorizontal, 0, paddingHorizontal, paddingVertical);
                } else {
                    if (i == adapterLDTextList.getCount() - 1) {
                        item.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, 0);
                    } else {
                        item.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                    }
                }

                llWhatsIncludedContent.addView(item);
            }
            llWhatsIncludedContent.setVisibility(View.VISIBLE);

            ViewTreeObserver roomDetailsObserver = llWhatsIncludedContent.getViewTreeObserver();

            // This follows the same measure-then-collapse steps as the special-request panel, so
            // the section starts collapsed with a known height for expanding.
            roomDetailsObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final int height = llWhatsIncludedContent.getHeight();
                    llWhatsIncluded.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int visibility = llWhatsIncludedContent.getVisibility();
                            Functions.expandOrCollapseView(llWhatsIncludedContent, height);
                            ImageView imgToggle = (ImageView) llWhatsIncluded.findViewById(R.id.imgDropdownState);
                            imgToggle.setImageDrawable(getResources().getDrawable((visibility == View.GONE ? R.drawable.chevron_top : R.drawable.chevron_bottom)));
                        }
                    });

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        llWhatsIncludedContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        llWhatsIncludedContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    llWhatsIncludedContent.setVisibility(View.GONE);
                }
            });

            tvWhatsIncludedText.setText(title);
            llWhatsIncluded.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles three request codes: 200 from settings, 556 from the card list, and card entry.
     * Other codes go straight to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from system settings, started by an error dialog, reloads the room details.
        if (requestCode == 200) {
            loadHotelRoomDetails();
        }

        if (requestCode == 556) {
            LoaderManager lm = getLoaderManager();
            Loader<Cursor> loader = lm.getLoader(LoaderIds.CURSOR_USER_CREDIT_CARDS);
            if (loader == null) {
                lm.initLoader(LoaderIds.CURSOR_USER_CREDIT_CARDS, null, cursorCallbacks);
            } else {
                // The card-list loader is destroyed and created again, instead of restarted, so
                // the saved cards are queried afresh.
                lm.destroyLoader(LoaderIds.CURSOR_USER_CREDIT_CARDS);
                lm.initLoader(LoaderIds.CURSOR_USER_CREDIT_CARDS, null, cursorCallbacks);
            }
        }

        if (requestCode == REQUEST_CODE_ENTER_CC_DETAILS && data != null && data.hasExtra("com.dalnedor.android.ui.MLHListFragment.creditCardData")) {
            CreditCard card = data.getParcelableExtra("com.dalnedor.android.ui.MLHListFragment.creditCardData");
            mlhSearchData.putParcelable("com.dalnedor.android.ui.MLHListFragment.creditCardData", card);
            // A card without a number, or with year 0, ends the method here, before the superclass
            // sees the result.
            if (!TextUtils.isEmpty(card.getNumber()) && card.getYear() != 0) {
                Cursor c = roomPaymentMethodsAdapter.getCursor();
                if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                    while (!c.isAfterLast()) {
                        // The entered card is matched to a payment method by exact name. The first
                        // match supplies its id, canonical name, icon and expiry year, and then
                        // the loop stops.
                        if (c.getString(c.getColumnIndex("mlh_hotel_room_payment_methods_name")).compareTo(card.getName()) == 0) {
                            card.setMlhPaymentMethodId(c.getInt(c
                                    .getColumnIndex("mlh_hotel_room_payment_methods_id")));
                            card.setName(c.getString(c.getColumnIndex("mlh_hotel_room_payment_methods_name")));
                            mlhSearchData.putParcelable("com.dalnedor.android.ui.MLHListFragment.creditCardData", card);
                            ImageView iView = (ImageView) getActivity().findViewById(R.id.imgPaymentMethodIcon);
                            String imageUrl = c.getString(c.getColumnIndex("mlh_hotel_room_payment_methods_icon_url"));
                            final ImageDownloader mImageDownloader;
                            mImageDownloader = new ImageDownloader();
                            float mDensity = getActivity().getResources().getDisplayMetrics().density;
                            // A missing icon URL shows the placeholder image. Otherwise the first
                            // of any comma-separated URLs is downloaded at 48 by 48.
                            if (TextUtils.isEmpty(imageUrl)) {
                                iView.setImageDrawable(MyApp.getContext().getResources().getDrawable(R.drawable.noimg_dalnedor));
                                iView.setScaleType(ImageView.ScaleType.FIT_XY);
                                iView.bringToFront();
                            } else {
                                if (imageUrl.contains(",")) {
                                    imageUrl = imageUrl.split(",")[0];
                                }
                                mImageDownloader.getPicture(iView, imageUrl, 48, 48, mDensity, "/Android/data/com.dalnedor.android/cache/", -1);
                                iView.setScaleType(ImageView.ScaleType.FIT_XY);
                                if (!(iView.getDrawable() instanceof BitmapDrawable)) {
                                    RelativeLayout rl = (RelativeLayout) iView.getParent();
                                    rl.bringChildToFront(rl.findViewById(R.id.intro_loading_payment_method));
                                }
                            }
                            TextView txtCCExpirationYear = (TextView) getActivity().findViewById(R.id.txtCCExpirationYear);
                            txtCCExpirationYear.setText(String.valueOf(card.getYear()));
                            break;
                        }
                        c.moveToNext();
                    }
                }
            } else {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks, in order: room availability, the chosen card, first name, last name, phone and
     * security code. Each failure shows one toast and stops; only when all pass is the booking
     * request sent.
     */
    private void bookNow() {

        if (!isAvailable) {
            Toast.makeText(getActivity(), getString(R.string.room_no_longer_available), Toast.LENGTH_LONG).show();
        } else
            if (mCardId == null || mCardId.length() == 0) {
                Toast.makeText(getActivity(), getString(R.string.enter_cc_info), Toast.LENGTH_LONG).show();
            } else {
                // The names and phone are read from the cardholder fields of the form, the same
                // fields the loader later sends as cardholder details.
                if (((TextView) getView().findViewById(R.id.edtFirstNameCreditCard)).getText() != null) {
                    mFirstName = ((TextView) getView().findViewById(R.id.edtFirstNameCreditCard)).getText().toString();
                }
                if (TextUtils.isEmpty(mFirstName)) {

                    Toast.makeText(getActivity(), getString(R.string.pls_enter_first_name), Toast.LENGTH_LONG).show();
                } else {

                    if (((TextView) getView().findViewById(R.id.edtLastNameCreditCard)).getText() != null) {
                        mLastName = ((TextView) getView().findViewById(R.id.edtLastNameCreditCard)).getText().toString();
                    }
                    if (TextUtils.isEmpty(mLastName)) {

                        Toast.makeText(getActivity(), getString(R.string.pls_enter_last_name), Toast.LENGTH_LONG).show();
                    } else {
                        if (((TextView) getView().findViewById(R.id.edtPhoneNumber)).getText() != null) {
                            mPhone = ((TextView) getView().findViewById(R.id.edtPhoneNumber)).getText().toString();
                        }

                        if (TextUtils.isEmpty(mPhone)) {
                            Toast.makeText(getActivity(), getString(R.string.pls_enter_phone), Toast.LENGTH_LONG).show();
                        } else {

                            // mCvv is kept in a field because the background loader reads it.
                            if (((TextView) getView().findViewById(R.id.credit_card_securitycode)).getText() != null) {
                                mCvv = ((TextView) getView().findViewById(R.id.credit_card_securitycode)).getText().toString();
                            }
                            if (mCvv == null || mCvv.length() == 0) {

                                Toast.makeText(getActivity(), getString(R.string.pls_enter_security_code_hint), Toast.LENGTH_LONG).show();

                            } else {

                                MyApp app = (MyApp) getActivity().getApplication();
                                Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
                                easyTracker.send(AnalyticsUtils.createEvent("booking", "TAP", "booking confirmed", null));

                                // Sends the booking analytics tap before starting the
                                // create-booking loader.
                                requestCreateBooking();
                            }
                        }
                    }
                }
            }
    }

    /**
     * Attached to Book Now in initUI.
     */
    View.OnClickListener clBookNow = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bookNow();
        }
    };

    /**
     * The booking name and phone fields. They are assigned in initHotelUI, and the saved-cards
     * callback overwrites the names with the chosen card's holder names.
     */
    private AltEditText mBookingFirstName;
    private AltEditText mBookingLastName;
    private AltEditText mBookingPhone;

    /**
     * The cursor loaders are: saved cards, room, VIP benefits, payment methods,
     * hotel, fees and taxes.
     */
    private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        // Builds a CursorLoader for each id, querying the content provider URI that matches the
        // id. An unknown id returns null.
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle data) {
            CursorLoader loader = null;
            switch (id) {
            case LoaderIds.CURSOR_USER_CREDIT_CARDS:
                // Reads every saved card except those whose id equals "0".
                loader = new CursorLoader(getActivity(), DB.UserCreditCard.CONTENT_URI, new String[] { "_id", "user_credit_cards_id",
                        "user_credit_cards_type", "user_credit_cards_holder", "user_credit_cards_last_digits",
                        "user_credit_cards_exp_date", "user_credit_cards_firstName", "user_credit_cards_lastName" },
                        "user_credit_cards_id != ?", new String[] { String.valueOf(0) }, null);
                break;
            case LoaderIds.CURSOR_MLH_HOTEL_ROOM_DETAILS:
                String[] projectionRooms = new String[] { "mlh_hotel_rooms._id",
                        "mlh_hotel_rooms_group_name", "mlh_hotel_rooms_average_nightly_price_including_taxes",
                        "mlh_hotel_rooms_total_price_including_taxes", "mlh_hotel_rooms_total_price_excluding_taxes",
                        "mlh_hotel_rooms_total_taxes_amount", "mlh_hotel_rooms_rate_name",
                        "mlh_hotel_rooms_collected_by", "mlh_hotel_rooms_fee_policy",
                        "mlh_hotel_rooms_total_price_including_taxes_in_hotel_currency", "mlh_hotel_rooms_total_price_including_taxes_currency",
                        "mlh_hotel_rooms_group_image_url", "mlh_hotel_rooms_cancellation_policy", "mlh_hotel_rooms_deposit_policy",
                        "mlh_hotel_rooms_whats_included_rate_level", "mlh_hotel_rooms_supplier",
                        "mlh_hotel_rooms_supplier_legal_message", "mlh_hotel_rooms_total_hotel_fees_amount_currency",
                        "mlh_hotel_rooms_price_changed"

                };

                String selectionRooms = "mlh_hotel_rooms_quote_id = ?";

                // The room, VIP benefits and payment-method queries are all filtered by the quote
                // id from mlhSearchData.
                String[] selectionArgsRooms = new String[] { mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.quoteId") };
                loader = new CursorLoader(getActivity(), DB.getROOMRATESURI(), projectionRooms, selectionRooms, selectionArgsRooms, null);

                break;
            case LoaderIds.CURSOR_MLH_HOTEL_ROOM_VIP_BENEFITS:
                String[] projectionVIPBenefits = new String[] { "_id", "mlh_hotel_vip_benefits_description" };
                String selectionVIPBenefits = "mlh_hotel_vip_benefits_room_quote_id = ?";
                String[] selectionArgsVIPBenefits = new String[] { mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.quoteId") };
                loader = new CursorLoader(getActivity(), DB.HotelVipBenefits.CONTENT_URI, projectionVIPBenefits, selectionVIPBenefits, selectionArgsVIPBenefits, null);
                break;
            case LoaderIds.CURSOR_MLH_HOTEL_ROOM_PAYMENT_METHODS:
                String[] projectionPaymentMethods = new String[] { "_id", "mlh_hotel_room_payment_methods_id",
                        "mlh_hotel_room_payment_methods_icon_url", "mlh_hotel_room_payment_methods_name" };
                String selectionPaymentMethods = "mlh_hotel_room_payment_methods_room_quote_id = ?";
                String[] selectionArgsPaymentMethods = new String[] { mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.quoteId") };
                loader = new CursorLoader(getActivity(), DB.HotelRoomsPaymentMethods.CONTENT_URI, projectionPaymentMethods, selectionPaymentMethods, selectionArgsPaymentMethods, null);
                break;
            case LoaderIds.CURSOR_MLH_HOTEL_ROOM_HOTEL_DETAILS:
                String[] projectionHotel = new String[] { "_id", "mlh_hotels_hotel_id", "mlh_hotels_name",
                        "mlh_hotels_display_name", "mlh_hotels_latitude", "mlh_hotels_longitude",
                        "mlh_hotels_distance", "mlh_hotels_star_rating", "mlh_hotels_feedback_rating",
                        "mlh_hotels_image_url", "mlh_hotels_review_feedback_count", "mlh_hotels_style", "mlh_hotels_line_1",
                        "mlh_hotels_postal_code", "mlh_hotels_city", "mlh_hotels_country" };
                String selectionHotel = "mlh_hotels_hotel_id = ?";
                // The hotel query filters by the int hotel id, converted to a string for the
                // selection argument.
                String[] selectionArgsHotel = new String[] { String.valueOf(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId")) };
                loader = new CursorLoader(getActivity(), DB.Hotels.CONTENT_URI, projectionHotel, selectionHotel, selectionArgsHotel, null);
                break;

            case LoaderIds.CURSOR_MLH_HOTEL_FEES:
                String[] projectionFees = new String[] { "_id", "mlh_hotel_fees_fees_amount_currency", "mlh_hotel_fees_fees_name" };
                String selectionFees = null;
                String[] selectionArgsFees = null;
                // Without a quote id, fees are looked up by booking reference instead. The taxes loader
                // does the same for taxes.
                if (TextUtils.isEmpty(mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.quoteId"))) {
                    selectionFees = "mlh_hotel_fees_booking_reference = ?";
                    selectionArgsFees = new String[] { mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.bookingReference") };
                } else {
                    selectionFees = "mlh_hotel_fees_room_quote_id = ?";
                    selectionArgsFees = new String[] { String.valueOf(mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.quoteId")) };
                }

                loader = new CursorLoader(getActivity(), DB.HotelFees.CONTENT_URI, projectionFees, selectionFees, selectionArgsFees, null);
                break;
            case LoaderIds.CURSOR_MLH_TAXES:
                String[] projectionTaxes = new String[] { "_id", "mlh_hotel_taxes_fees_amount_currency", "mlh_hotel_taxes_fees_name" };
                String selectionTaxes = null;
                String[] selectionTaxesArgs = null;
                if (TextUtils.isEmpty(mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.quoteId"))) {
                    selectionTaxes = "mlh_hotel_taxes_booking_reference = ?";
                    selectionTaxesArgs = new String[] { mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.bookingReference") };
                } else {
                    selectionTaxes = "mlh_hotel_taxes_room_quote_id = ?";
                    selectionTaxesArgs = new String[] { String.valueOf(mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.quoteId")) };
                }

                loader = new CursorLoader(getActivity(), DB.HotelTaxes.CONTENT_URI, projectionTaxes, selectionTaxes, selectionTaxesArgs, null);
                break;
            }
            return loader;
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Each adapter drops the cursor of its own loader so it is not used after the loader
            // closes it.
            switch (loader.getId()) {
            case LoaderIds.CURSOR_MLH_HOTEL_ROOM_HOTEL_DETAILS:
                hotelAdapter.swapCursor(null);
                break;
            case LoaderIds.CURSOR_MLH_HOTEL_ROOM_PAYMENT_METHODS:
                roomPaymentMethodsAdapter.swapCursor(null);
                break;
            case LoaderIds.CURSOR_MLH_HOTEL_ROOM_VIP_BENEFITS:
                roomVipBenefitsAdapter.swapCursor(null);
                break;
            }
        }

        // Applies each delivered cursor. The saved-cards branch picks the card to show, and the
        // chained branches fill the form and start the next loader.
        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
            switch (loader.getId()) {

            case LoaderIds.CURSOR_USER_CREDIT_CARDS:
                if (c != null) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // The selectedCard preference holds the id of the card chosen earlier, or ""
                    // when none has been chosen.
                    String selectedItem = prefs.getString("selectedCard", "");

                    // A non-empty card list shows the security code field and tries to choose a
                    // card. An empty list goes straight to the add-card state.
                    if (c.getCount() > 0) {
                        mCard.setTextColor(getResources().getColor(R.color.black));
                        View credit_card_securitycode = getView().findViewById(R.id.credit_card_securitycode);
                        credit_card_securitycode.setVisibility(View.VISIBLE);
                        c.moveToFirst();
                        boolean foundSelected = false;
                        boolean foundSelectedNonExpired = false;

                        while (!c.isAfterLast()) {
							// With no saved choice, only the first row is checked before breaking
							// out. foundSelected stays false, so the fallback below picks the
							// first unexpired card, which may be that same first row.
							if (selectedItem.equals("")) {
								String expirationDateStr = c.getString(c.getColumnIndex("user_credit_cards_exp_date"));
								if (!UserUtils.isCardExpired(expirationDateStr)) {
									String lastDigits = c.getString(c.getColumnIndex("user_credit_cards_last_digits"));
									// Left-pads the last digits to four characters with zeros. For
									// example, "7" becomes "0007". Longer values are unchanged,
									// because %4s only sets a minimum width.
									String lastDigitsFormatted = String.format("%4s", lastDigits).replace(' ', '0');
									mCardType = c.getString(c.getColumnIndex("user_credit_cards_type"));
									String selectedCardText = "*" + lastDigitsFormatted;
									mFirstNameCreditCard = c.getString(c.getColumnIndex("user_credit_cards_firstName"));
									mLastNameCreditCard = c.getString(c.getColumnIndex("user_credit_cards_lastName"));

									// The name fields are cleared first, so a card without stored
									// names leaves them empty instead of keeping another card's
									// names.
									mBookingFirstName.getText().clear();
									mBookingLastName.getText().clear();

									if (!TextUtils.isEmpty(mFirstNameCreditCard)) {
										mBookingFirstName.setText(mFirstNameCreditCard);
									}
									if (!TextUtils.isEmpty(mLastNameCreditCard)) {
										mBookingLastName.setText(mLastNameCreditCard);
									}
									mCard.setText(selectedCardText);
									Drawable listMore = getResources().getDrawable(R.drawable.ic_chevron_right_blue);
									Drawable imgCard = getResources().getDrawable(ImageUtils.getCardIconByName(c.getString(c.getColumnIndex("user_credit_cards_type"))));
									mCard.setCompoundDrawablesWithIntrinsicBounds(imgCard, null, listMore, null);
									mCardId = c.getString(c.getColumnIndex("user_credit_cards_id"));
								}
								break;
							} else {
								// Scans for the row whose id equals the saved choice. A match that
								// is expired breaks out with foundSelected still false, which
								// sends it to the fallback.
								if (c.getString(c.getColumnIndex("user_credit_cards_id")).equals(selectedItem)) {
									String expirationDateStr = c.getString(c.getColumnIndex("user_credit_cards_exp_date"));
									if (!UserUtils.isCardExpired(expirationDateStr)) {
										String lastDigits = c.getString(c.getColumnIndex("user_credit_cards_last_digits"));
										String lastDigitsFormatted = String.format("%4s", lastDigits).replace(' ', '0');
										mCardType = c.getString(c.getColumnIndex("user_credit_cards_type"));
										String selectedCardText = "*" + lastDigitsFormatted;
										mFirstNameCreditCard = c.getString(c.getColumnIndex("user_credit_cards_firstName"));
										mLastNameCreditCard = c.getString(c.getColumnIndex("user_credit_cards_lastName"));

										mBookingFirstName.getText().clear();
										mBookingLastName.getText().clear();

										if (!TextUtils.isEmpty(mFirstNameCreditCard)) {
											mBookingFirstName.setText(mFirstNameCreditCard);
										}
										if (!TextUtils.isEmpty(mLastNameCreditCard)) {
											mBookingLastName.setText(mLastNameCreditCard);
										}

										mCard.setText(selectedCardText);
										Drawable listMore = getResources().getDrawable(R.drawable.ic_chevron_right_blue);
										Drawable imgCard = getResources().getDrawable(ImageUtils.getCardIconByName(c.getString(c.getColumnIndex("user_credit_cards_type"))));
										mCard.setCompoundDrawablesWithIntrinsicBounds(imgCard, null, listMore, null);
										mCardId = c.getString(c.getColumnIndex("user_credit_cards_id"));
										foundSelected = true;
									}
									break;
								} else {
									c.moveToNext();
								}
							}
                        }
                        // Runs when no saved choice exists, when the saved card was not found, or
                        // when the saved card has expired.
                        if (!foundSelected) {
                            // there is no selected card pick the first one not expired
							c.moveToFirst();
							while (!c.isAfterLast()) {
								String expirationDateStr = c.getString(c.getColumnIndex("user_credit_cards_exp_date"));
								if (!UserUtils.isCardExpired(expirationDateStr)) {
									String lastDigits = c.getString(c.getColumnIndex("user_credit_cards_last_digits"));
									String lastDigitsFormatted = String.format("%4s", lastDigits).replace(' ', '0');
									mCardType = c.getString(c.getColumnIndex("user_credit_cards_type"));
									String selectedCardText = "*" + lastDigitsFormatted;
									mFirstNameCreditCard = c.getString(c.getColumnIndex("user_credit_cards_firstName"));
									mLastNameCreditCard = c.getString(c.getColumnIndex("user_credit_cards_lastName"));
									mBookingFirstName.getText().clear();
									mBookingLastName.getText().clear();
									if (!TextUtils.isEmpty(mFirstNameCreditCard)) {
										mBookingFirstName.setText(mFirstNameCreditCard);
									}
									if (!TextUtils.isEmpty(mLastNameCreditCard)) {
										mBookingLastName.setText(mLastNameCreditCard);
									}
									mCard.setText(selectedCardText);
									Drawable listMore = getResources().getDrawable(R.drawable.ic_chevron_right_blue);
									Drawable imgCard = getResources().getDrawable(ImageUtils.getCardIconByName(c.getString(c.getColumnIndex("user_credit_cards_type"))));
									mCard.setCompoundDrawablesWithIntrinsicBounds(imgCard, null, listMore, null);
									mCardId = c.getString(c.getColumnIndex("user_credit_cards_id"));
									foundSelectedNonExpired = true;
									break;
								}
								c.moveToNext();
							}
							// With no unexpired card, the row switches to the add-card prompt, the
							// security code is hidden and mCardId is cleared, so bookNow blocks
							// booking.
							if (!foundSelectedNonExpired) {
								credit_card_securitycode.setVisibility(View.GONE);
								mCard.setText(getString(R.string.add_new_credit_card));
								mCard.setTextColor(getResources().getColor(R.color.address_blue));
								mCardId = null;
								Drawable listMore = getResources().getDrawable(R.drawable.ic_chevron_right_blue);
								mCard.setCompoundDrawablesWithIntrinsicBounds(null, null, listMore, null);
								((View) mCard.getParent()).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										MyApp app = (MyApp) getActivity().getApplication();
										Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
										easyTracker.send(AnalyticsUtils.createEvent("Buy Deal", "TAP", "Add New Credit Card", null));
										FlurryAgent.logEvent("Buy Deal-Add New Credit Card");
										ArrayList<String> supportedCards = new ArrayList<String>();
										Cursor c = roomPaymentMethodsAdapter.getCursor();
										if (c != null && c.getCount() > 0 &&
												c.moveToFirst()) {
											while (!c.isAfterLast()) {
												supportedCards.add(c.getString(c.getColumnIndex("mlh_hotel_room_payment_methods_name")));
												c.moveToNext();
											}
										}
										Intent iCreateCard = new Intent(getActivity(), ActivityAddPaymentMethod.class);
										iCreateCard.putExtra("com.dalnedor.android.ui.CreateCardActivity.mlhSupportedCards", Functions.convertArrayToString(supportedCards.toArray(new String[0])));
										iCreateCard.putExtra("com.dalnedor.android.ui.ActivityAddPaymentMethod.EXTRA_FROM", "mlh");
										startActivityForResult(iCreateCard, 2);
									}
								});
							}
                        }
                        // When either path chose a card, tapping the row opens the card list with
                        // request code 556. onActivityResult then queries the saved cards again.
                        if (foundSelected || foundSelectedNonExpired) ((View) mCard.getParent()).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyApp app = (MyApp) getActivity().getApplication();
                                Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
                                easyTracker.send(AnalyticsUtils.createEvent("Buy Deal", "TAP", "Credit Cards", null));
                                FlurryAgent.logEvent("Buy Deal-Credit Cards");
                                Intent iCreateCard = new Intent(getActivity(), PaymentMethodActivity.class);
                                iCreateCard.setAction("app.activity.action.BACK");
                                iCreateCard.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivityForResult(iCreateCard, 556);
                            }
                        });
                    } else {
                        // An empty card list gives the same add-card state as the expired case,
                        // plus the fromHotelBooking extra set to 1.
                        View credit_card_securitycode = getView().findViewById(R.id.credit_card_securitycode);
                        credit_card_securitycode.setVisibility(View.GONE);
                        mCard.setText(getString(R.string.add_new_credit_card));
                        mCard.setTextColor(getResources().getColor(R.color.address_blue));
                        mCardId = null;
                        Drawable listMore = getResources().getDrawable(R.drawable.ic_chevron_right_blue);
                        mCard.setCompoundDrawablesWithIntrinsicBounds(null, null, listMore, null);
                        ((View) mCard.getParent()).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyApp app = (MyApp) getActivity().getApplication();
                                Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
                                easyTracker.send(AnalyticsUtils.createEvent("Buy Deal", "TAP", "Add New Credit Card", null));
                                FlurryAgent.logEvent("Buy Deal-Add New Credit Card");
                                ArrayList<String> supportedCards = new ArrayList<String>();
                                Cursor c = roomPaymentMethodsAdapter.getCursor();
                                if (c != null && c.getCount() > 0 &&
                                        c.moveToFirst()) {
                                    while (!c.isAfterLast()) {
                                        supportedCards.add(c.getString(c.getColumnIndex("mlh_hotel_room_payment_methods_name")));
                                        c.moveToNext();
                                    }
                                }
                                Intent iCreateCard = new Intent(getActivity(), ActivityAddPaymentMethod.class);
                                iCreateCard.putExtra("com.dalnedor.android.ui.CreateCardActivity.fromHotelBooking", 1);
                                iCreateCard.putExtra("com.dalnedor.android.ui.CreateCardActivity.mlhSupportedCards", Functions.convertArrayToString(supportedCards.toArray(new String[0])));
                                iCreateCard.putExtra("com.dalnedor.android.ui.ActivityAddPaymentMethod.EXTRA_FROM", "mlh");
                                startActivityForResult(iCreateCard, 2);
                            }
                        });
                    }
                }
                break;

            // This is the start of the load chain: hotel row, then room row, then VIP
            // benefits, then payment methods. Each step starts the next with
            // initLoader. So the room UI always runs before the benefits UI, and the
            // payment-method cursor is always the last to arrive.
            case LoaderIds.CURSOR_MLH_HOTEL_ROOM_HOTEL_DETAILS:
				// Each of the four chained branches adds one to the count. The hotel row is also
				// what starts the saved-cards load, inside initHotelUI.
				finishedCursorLoadersCount++;
                hotelAdapter.swapCursor(c);
                hotelAdapter.notifyDataSetChanged();
                initHotelUI(c);

                LoaderManager lm1 = getLoaderManager();
                // The room loader is started only after the hotel row has been applied.
                lm1.initLoader(LoaderIds.CURSOR_MLH_HOTEL_ROOM_DETAILS, null, cursorCallbacks);
                break;
            case LoaderIds.CURSOR_MLH_HOTEL_ROOM_DETAILS:
				finishedCursorLoadersCount++;
                // initRoomUI also restarts the fees and taxes loaders. Those do not count toward
                // the four.
                initRoomUI(c);

                LoaderManager lm2 = getLoaderManager();
                lm2.initLoader(LoaderIds.CURSOR_MLH_HOTEL_ROOM_VIP_BENEFITS, null, cursorCallbacks);
                break;

            case LoaderIds.CURSOR_MLH_HOTEL_ROOM_VIP_BENEFITS:
                roomVipBenefitsAdapter.swapCursor(c);
                roomVipBenefitsAdapter.notifyDataSetChanged();
				finishedCursorLoadersCount++;
                initRoomVipBenefitsUI(c);

                LoaderManager lm3 = getLoaderManager();
                // The payment methods load last, after the VIP benefits have been applied.
                lm3.initLoader(LoaderIds.CURSOR_MLH_HOTEL_ROOM_PAYMENT_METHODS, null, cursorCallbacks);
                break;

            case LoaderIds.CURSOR_MLH_HOTEL_ROOM_PAYMENT_METHODS:
                roomPaymentMethodsAdapter.swapCursor(c);
                roomPaymentMethodsAdapter.notifyDataSetChanged();
				finishedCursorLoadersCount++;
                // This is the fourth and last chained delivery, and it ends the chain.
                break;

            case LoaderIds.CURSOR_MLH_HOTEL_FEES:
                // Fees and taxes rebuild their containers each time they are delivered,
                // independently of the chain count.
                initHotelFees(c);
                break;

            case LoaderIds.CURSOR_MLH_TAXES:
                initHotelTaxes(c);
                break;

            }
			// The details appear only after all four chained row loaders have
			// reported. The saved-cards, fees and taxes loaders do not count. loadHotelRoomDetails resets the
			// count to zero, so a reload must see four deliveries again before the loading view
			// goes away.
			if (finishedCursorLoadersCount == CURSORS_TO_LOAD) {
				// restore scroll position
				if (listState != null) {
					getListView().onRestoreInstanceState(listState);
				}

				// finish initialization
				if (getActivity() != null) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setListShown(true);
						}
					});
				}
			}
        }
    };

    /**
     * Re-queries the saved cards after a card is chosen. It creates the loader the first time and
     * restarts it on later calls.
     */
    public void onCardSelected() {
        LoaderManager lm = getLoaderManager();
        Loader<Cursor> loader = lm.getLoader(LoaderIds.CURSOR_USER_CREDIT_CARDS);
        if (loader == null) {
            lm.initLoader(LoaderIds.CURSOR_USER_CREDIT_CARDS, null, cursorCallbacks);
        } else {
            lm.restartLoader(LoaderIds.CURSOR_USER_CREDIT_CARDS, null, cursorCallbacks);
        }
    }

    /**
     * Scrolling is delegated to the inherited list view, and the method reports false when there
     * is no list view.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return getListView() != null && getListView().canScrollVertically(direction);
    }
}
