/*
 * Holds the hotel search parameters in a Bundle (mlhSearchData), keeps that Bundle across
 * recreation, and passes it to every screen it opens. A hotel-details request goes out through the
 * injected view model (requestAsyncData) or through a loader (requestAsyncDataOld). Either result
 * sets hasRooms and calls goToRoomsAndRates, which opens MLHRoomsActivity or shows a no-rooms
 * toast. A chosen room leads to ConfirmBookingActivity for a signed-in, non-temporary user, and to
 * a login screen otherwise. onActivityResult routes the results of these screens. Injection must
 * run before super.onCreate, and the view model exists only after the first onStart, so
 * requestAsyncData must not run before that. A static helper also builds the styled price text.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.domain.IBookingRepository;
import com.dalnedor.model.User;
import com.dalnedor.model.hotel.GetHotelDetails;
import com.dalnedor.model.hotel.Rar;
import com.dalnedor.presentation.flow.BaseObserver;
import com.dalnedor.presentation.flow.ErrorModel;
import com.dalnedor.presentation.viewmodel.booking.BaseMLHVM;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.SLog;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.Loaders;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseMLHActivity extends BaseActivity
{
    public static final String TAG = "BaseMLHActivity";

    /**
     * ConfirmBookingActivity is started with this code; when it returns RESULT_OK, this activity
     * also finishes with RESULT_OK.
     */
    public static final int REQUEST_CODE_MLH_ACTIVITY = 1001;
    public static final int REQUEST_CODE_CHANGE_ROOM = 1002;

    /**
     * Entries use MLHListFragment keys such as checkInDate, checkOutDate, stayDuration and
     * hotelId. It can be null until it is read from extras or saved state; the replace helpers
     * create an empty Bundle when it is null.
     */
    protected Bundle mlhSearchData;

    /**
     * Set to true when request 1013 returns RESULT_OK, and sent with every later hotel-details
     * request; nothing here sets it back to false.
     */
    public boolean nullCheckInDateHack = false;
    /**
     * Sent to the rooms, calendar and details requests. Before each request, marketType 1 forces
     * it to false and 2 forces it to true; any other market type keeps the current value.
     */
    public boolean isCommisionable = false;

    /**
     * Written by both the view-model observer and the loader callback; goToRoomsAndRates reads it
     * to choose its branch.
     */
    public boolean hasRooms;

    /**
     * Passed unchanged to AsyncHotelDetails; nothing in this class changes it from 0.
     */
    Integer priceChanged = 0;

    /**
     * Set by BaseMLHActivity_MembersInjector.injectFactory during the inject call in onCreate.
     */
    @Inject
    protected ViewModelProvider.Factory factory;

    /**
     * Stays null until the first onStart, so requestAsyncData needs onStart to have run.
     */
    private BaseMLHVM viewModel;

    @Override
        public void onCreate(Bundle savedInstanceState) {
            // Injecting before super.onCreate means factory is already set when onStart builds the
            // view model.
            MyApp.getAppComponent(this).baseMLHComponent().create().inject(this);
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                // no saved state yet, read the data from the intent extras
                getBundleValues(getIntent().getExtras());
            } else {
                // if data from the saved instance state, get the data from this one
                getBundleValues(savedInstanceState);
            }
        }

    @Override
    protected void onStart()
    {
        super.onStart();
        // onStart runs each time the activity becomes visible; returning here keeps a second
        // observer from being added, which would handle each result twice.
        if (viewModel != null) {
            return;
        }
        viewModel = ViewModelProviders.of(this, factory).get(BaseMLHVM.class);

        viewModel.getHotelDetailsOperation.observe(this, new BaseObserver<Boolean>() {

            @Override
            public void onData(Boolean hasRoomsResularity)
            {
                // A null result counts as no rooms, so the warning toast is shown.
                hasRooms = hasRoomsResularity != null && hasRoomsResularity.booleanValue();

                goToRoomsAndRates();
            }

            @Override
            public void onError(ErrorModel errorModel)
            {
                // On error only the message is shown; hasRooms keeps its previous value and no
                // navigation happens.
                Toast.makeText(BaseMLHActivity.this, errorModel.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // The search data and commission flag are saved. getBundleValues reads these keys back on recreation.
        outState.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        outState.putBoolean("com.dalnedor.android.ui.MLHCalendarActivity.isCommisionable", isCommisionable);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // This runs after onCreate has already read the same Bundle, so it reloads the saved
        // values again before the base class restores view state.
        getBundleValues(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void returnActivityResult(int resultCode)
    {
        Intent returnIntent = new Intent();
        // When this activity is embedded in a parent, the result is set on the parent; the result
        // Intent carries no extras either way.
        if (getParent() == null)
        {
            setResult(resultCode, returnIntent);
        }
        else
        {
            getParent().setResult(resultCode, returnIntent);
        }
    }

    public void returnActivityResult()
    {
        returnActivityResult(Activity.RESULT_OK);
    }

    // remove the value from the bundle, creating the bundle if needed
    private void removeMlhSearchBundleValue(String key)
    {
        if (mlhSearchData == null)
        {
            mlhSearchData = new Bundle();
        }
        // Removing the key first also clears a value of a different type stored under the same
        // key.
        if (mlhSearchData.containsKey(key))
        {
            mlhSearchData.remove(key);
        }
    }

    /**
     * The long overload also keeps the derived keys in step. Setting checkInDate or checkOutDate
     * rewrites that date's UI string (flag true) and API string (flag false) and recomputes
     * stayDuration from both stored dates.
     */
    protected void replaceMlhSearchBundleValue(String key, long value)
    {
        removeMlhSearchBundleValue(key);
        mlhSearchData.putLong(key, value);

        if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkInDate") == 0)
        {
            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI", TimeUtils.getMLHFormattedDate(value, true));
            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI", TimeUtils.getMLHFormattedDate(value, false));
            // If the other date has not been stored yet, getLong returns 0, so the day count is
            // taken against time 0.
            int days = TimeUtils.daysBetween(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"), mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
            mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration", days);
        }
        if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkOutDate") == 0)
        {
            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI", TimeUtils.getMLHFormattedDate(value, true));
            removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI");
            mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI", TimeUtils.getMLHFormattedDate(value, false));
            int days = TimeUtils.daysBetween(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"), mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
            mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration", days);
        }
    }

    protected void replaceMlhSearchBundleValue(String key, int value)
    {
        removeMlhSearchBundleValue(key);
        mlhSearchData.putInt(key, value);
    }

    protected void replaceMlhSearchBundleValue(String key, String value)
    {
        removeMlhSearchBundleValue(key);
        mlhSearchData.putString(key, value);
    }

    /**
     * A null bundle changes nothing. Otherwise isCommisionable is always overwritten, with false
     * when the key is missing, while mlhSearchData changes only when its key is present.
     */
    protected void getBundleValues(Bundle bundle)
    {
        if (bundle != null)
        {
            isCommisionable = bundle.getBoolean("com.dalnedor.android.ui.MLHCalendarActivity.isCommisionable", false);
            if (bundle.containsKey("com.dalnedor.android.ui.MLHListFragment.mlhSearchData"))
            {
                mlhSearchData = bundle.getBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
            }
        }
    }

    @Override
    public void setTitle(CharSequence title)
    {
        // Only the action bar title is set, and super.setTitle is not called, so with no action
        // bar the call has no effect.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle(title);
        }
    }

    public boolean isFromTravelDeals()
    {
        // Read from the launching intent each time, not from saved state; the default is false.
        return getIntent().getBooleanExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", false);
    }

    public int marketType()
    {
        // The default is 0, which matches neither 1 nor 2, so isCommisionable is left as it is.
        return getIntent().getIntExtra("com.dalnedor.android.ui.MLHListFragment.marketType", 0);
    }

    public void goToRoomsAndRates()
    {
        if (hasRooms)
        {
            // putSiteEdition adds the site edition to the rooms intent before it starts.
            Intent clickIntent = prepareRoomRatesIntent();
            putSiteEdition(clickIntent);
            startActivity(clickIntent);
        }
        else
        {
            showNoRoomsWarning();
        }
    }

    protected Intent prepareRoomRatesIntent()
    {
        Intent clickIntent = new Intent(BaseMLHActivity.this, MLHRoomsActivity.class);
        // Every screen opened from this class uses the same action string.
        clickIntent.setAction("app.activity.action.BACK");
        clickIntent.putExtra("com.dalnedor.android.ui.MLHCalendarActivity.isCommisionable", isCommisionable);
        clickIntent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        clickIntent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", isFromTravelDeals());
        return clickIntent;
    }

    /**
     * mlhSearchData must not be null here; a missing date reads as 0. Setting and then reading the
     * Calendar millis returns the same value, so the toast shows the two stored dates in UI
     * format.
     */
    protected void showNoRoomsWarning()
    {
        Calendar checkInDate = Calendar.getInstance();
        checkInDate.setTimeInMillis(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"));

        Calendar checkOutDate = Calendar.getInstance();
        checkOutDate.setTimeInMillis(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));

        Toast.makeText(BaseMLHActivity.this,
                getString(R.string.no_rooms_available,
                        TimeUtils.getMLHFormattedDate(checkInDate.getTimeInMillis(), true),
                        TimeUtils.getMLHFormattedDate(checkOutDate.getTimeInMillis(), true)),
                Toast.LENGTH_LONG).show();
    }
    /**
     * siteEdition travels under the DealResultsFragment key. The calendar screen is started
     * without a request code, so its result does not come back to onActivityResult.
     */
    public void showCalendarActivity(boolean showCalendar, int siteEdition)
    {
        Intent showCalendarIntent = new Intent(BaseMLHActivity.this, MLHCalendarActivity.class);
        showCalendarIntent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        showCalendarIntent.setAction("app.activity.action.BACK");
        showCalendarIntent.putExtra("com.dalnedor.android.ui.MLHCalendarActivity.EXTRA_SHOW_CALENDAR", showCalendar);
        showCalendarIntent.putExtra("com.dalnedor.android.ui.MLHCalendarActivity.isCommisionable", isCommisionable);
        showCalendarIntent.putExtra("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", siteEdition);

        startActivity(showCalendarIntent);
    }

    /**
     * The loader path to hotel details, started by requestAsyncDataOld. It reads the fields at
     * creation time, because restartLoader passes null args.
     */
    final protected LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>()
    {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, final Bundle args)
        {
            switch (id)
            {
                case LoaderIds.ASYNC_MLH_HOTEL_DETAILS:
                    // The same market-type override as in requestAsyncData, applied when the
                    // loader is created.
                    if (marketType() == 1)
                    {
                        isCommisionable = false;
                    }
                    if (marketType() == 2)
                    {
                        isCommisionable = true;
                    }
                    // The fixed 0 and false arguments match the constant 0 that requestAsyncData
                    // also passes.
                    return new Loaders.AsyncHotelDetails(getContext(), getCountryId(), mlhSearchData, isFromTravelDeals(), 0, isCommisionable, nullCheckInDateHack, false, priceChanged);
            }
            // Any other id gets no loader.
            return null;
        }

        @Override
        public void onLoadFinished(final Loader<LoaderPayload> loader, LoaderPayload data)
        {
            switch (loader.getId() )
            {
                case LoaderIds.ASYNC_MLH_HOTEL_DETAILS:
                    // Only status 0 is handled; any other status is dropped without a message.
                    if (data.getStatus() == 0)
                    {
                        // LoaderManager can deliver a finished result again when it reattaches.
                        // firstTime lets only the first delivery after each restartLoader start
                        // navigation.
                        if (firstTime) {
                            if (data.getData() instanceof GetHotelDetails) {
                                List<Rar> rooms = ((GetHotelDetails) data.getData()).getHtl().getRar();
                                // A null or empty room list counts as no rooms, so
                                // goToRoomsAndRates shows the warning.
                                hasRooms = (rooms != null) && (rooms.size() > 0);
                                SLog.d(TAG, "ASYNC_MLH_HOTEL_DETAILS success hasRooms " + hasRooms);

                                goToRoomsAndRates();
                            }
                            // Cleared even when the payload is not a GetHotelDetails, so later
                            // deliveries for this request are ignored.
                            firstTime = false;
                        }
                    }
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader)
        {
        }
    };

    boolean firstTime = false;

    protected void requestAsyncDataOld()
    {
        firstTime = true;
        // restartLoader drops any earlier loader with this id, so onCreateLoader runs again with
        // the current field values.
        LoaderManager.getInstance(getActivity()).restartLoader(LoaderIds.ASYNC_MLH_HOTEL_DETAILS, null, loaderCallbacks);
    }

    /**
     * The view-model path. Its result reaches the observer registered in onStart. A missing dealId
     * reads as 0, a missing noOfAdults as 2, and a missing hotelId or stayDuration as 0. The
     * check-in string is the API format kept current by replaceMlhSearchBundleValue.
     */
    protected void requestAsyncData() {
        if (marketType() == 1) {
            isCommisionable = false;
        }
        if (marketType() == 2) {
            isCommisionable = true;
        }

        int hotelId = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId");
        int dealId = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.dealId", 0);
        String checkInDateFormatted = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
        int stayDuration = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.stayDuration");
        int noOfAdults = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
        IBookingRepository.RequestHotelData data = new IBookingRepository.RequestHotelData(getCountryId(), hotelId, dealId, checkInDateFormatted, stayDuration, noOfAdults, 0, isCommisionable, nullCheckInDateHack);
        viewModel.requestHotelDetails(data);
    }

    /**
     * Used after login returns OK. putExtras copies every extra from the login result, so a key it
     * shares with the extras set above replaces them.
     */
    private void redirectToBookingConfirmationScreen(Intent data) {

        Intent clickIntent = new Intent(BaseMLHActivity.this, ConfirmBookingActivity.class);
        clickIntent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        clickIntent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", isFromTravelDeals());
        clickIntent.setAction("app.activity.action.BACK");
        if (data != null) {
            clickIntent.putExtras(data);
        }
        startActivityForResult(clickIntent, REQUEST_CODE_MLH_ACTIVITY);
    }

    /**
     * The room screen's extras replace the whole search Bundle rather than being merged into it.
     */
    protected void onRoomSelected(Bundle extras) {
        mlhSearchData = extras;
        goToBookingConfirmationScreen(null);
    }

    private void goToBookingConfirmationScreen(Intent data) {
        User user = UserUtils.hasLoginCredentials();
        // A null user or a temporary user is sent to a login screen first.
        if (user != null && !user.isTempUser()) {
            Intent clickIntent = new Intent(BaseMLHActivity.this, ConfirmBookingActivity.class);
            clickIntent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
            clickIntent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", isFromTravelDeals());
            clickIntent.setAction("app.activity.action.BACK");
            if (data != null) {
                clickIntent.putExtras(data);
            }
            startActivityForResult(clickIntent, REQUEST_CODE_MLH_ACTIVITY);
        } else {
            // LoginActivity is chosen when CountryUtils.isChina is true. Otherwise
            // SignInPMActivity is chosen when paid membership is available, and LoginNewActivity
            // when it is not.
            Intent clickIntent = new Intent(getApplicationContext(), CountryUtils.isChina() ? LoginActivity.class :
                    CountryUtils.isPaidMembershipAvailable() ? SignInPMActivity.class : LoginNewActivity.class);
            clickIntent.putExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL", "MLH");
            clickIntent.setAction("app.activity.action.BACK");
            if (CountryUtils.isPaidMembershipAvailable()) {
                SharedPreferences preference = PreferenceManager
                        .getDefaultSharedPreferences(getActivity());
                String userEmail = preference.getString("userEmail", "");

                // EXTRA_SHOW_LOGIN is true only when a non-empty userEmail is stored; without paid
                // membership the extra is not set at all.
                if (TextUtils.isEmpty(userEmail)) {
                    clickIntent.putExtra("com.dalnedor.android.ui.LoginActivity.EXTRA_SHOW_LOGIN", false);
                } else {
                    clickIntent.putExtra("com.dalnedor.android.ui.LoginActivity.EXTRA_SHOW_LOGIN", true);
                }
            }
            putSiteEdition(clickIntent);

            // Request 1003 has its own branch in onActivityResult that continues to confirmation;
            // 1004 reaches only the generic check at the end.
            if (CountryUtils.isChina()) {
                startActivityForResult(clickIntent, 1004);
            } else {
                clickIntent.putExtra("com.dalnedor.android.ui.LoginActivity.EXTRA_IS_POPUP_STYLE", false);
                startActivityForResult(clickIntent, 1003);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 1101 from any request is handled like a confirmed booking: RESULT_OK
        // goes back to the caller and this activity finishes.
        if ((requestCode == REQUEST_CODE_MLH_ACTIVITY && resultCode == Activity.RESULT_OK)
                || resultCode == 1101) {
            returnActivityResult(Activity.RESULT_OK);
            finish();
            return;
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            redirectToBookingConfirmationScreen(data);
        } else if (requestCode == 1013 && resultCode == Activity.RESULT_OK) {
            // Search data is adopted only when the result carries it. The return skips both the
            // generic check and super.
            if ((data != null) && data.hasExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData")) {
                mlhSearchData = data.getBundleExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
            }
            nullCheckInDateHack = true;
            return;
        } else if ((requestCode == REQUEST_CODE_MLH_ACTIVITY) && (resultCode == Activity.RESULT_CANCELED)) {
            // The request is repeated with the flag set to true, but marketType 1 still turns it
            // back to false inside requestAsyncData.
            searchAgain(true);
        }

        Bundle extras = null;
        // Any result that reaches this point and carries a search Bundle is treated as a room
        // choice: the Bundle replaces mlhSearchData and the booking flow starts.
        if ((data != null) && ((extras = data.getBundleExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData")) != null)) {
            mlhSearchData = extras;
            goToBookingConfirmationScreen(null);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps the current isCommisionable, still subject to the market-type override.
     */
    public void searchAgain() {
        requestAsyncData();
    }

    public void searchAgain(boolean isCommisionable) {
        this.isCommisionable = isCommisionable;
        requestAsyncData();
    }

    private void removeMlhCommisionableSearchBundleValue(String key) {
        if (mlhSearchData == null) {
            mlhSearchData = new Bundle();
        }
        if (mlhSearchData.containsKey(key)) {
            mlhSearchData.remove(key);
        }
    }

    /**
     * Take the given dealPrice string (probably containing HTML markup) and use it to
     * populate the given price text view.
     */
    public static void handleDealPrice(Context context, TextView textViewDealPrice, String dealPrice, String oldPrice, String price_per_night, boolean isFeeIncluded)
    {
        // A null or empty deal price hides the view and leaves its previous text in place.
        if (TextUtils.isEmpty(dealPrice))
        {
            textViewDealPrice.setVisibility(View.GONE);
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Joining with " " turns the result into a plain String, so only the spans added below are
        // kept. The trailing space separates the deal price from the old price.
        dealPrice= HtmlUtil.fromHtml(dealPrice)+" ";
        SpannableString biggerPrice = new SpannableString(dealPrice);
        biggerPrice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue)), 0, biggerPrice.length(), 0);
        ssb.append(biggerPrice);

        // Example: dealPrice "99", oldPrice "120", price_per_night "/night" gives "99 120/night",
        // with "99" in blue and "120" struck through at 0.8 size.
        oldPrice = HtmlUtil.fromHtml(oldPrice).toString();
        if (!TextUtils.isEmpty(oldPrice))
        {
            SpannableString slashedPrice = new SpannableString(oldPrice);
            slashedPrice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.strikethrough_price)), 0, slashedPrice.length(), 0);
            slashedPrice.setSpan(new StrikethroughSpan(), 0, slashedPrice.length(), 0);
            slashedPrice.setSpan(new RelativeSizeSpan(0.8f), 0, slashedPrice.length(), 0);
            slashedPrice.setSpan(new StyleSpan(Typeface.NORMAL), 0, slashedPrice.length(), 0);
            ssb.append(slashedPrice);
        }

        price_per_night = HtmlUtil.fromHtml(price_per_night).toString();
        if (!TextUtils.isEmpty(price_per_night))
        {
            SpannableString pernight = new SpannableString(price_per_night);
            pernight.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue)), 0, pernight.length(), 0);
            pernight.setSpan(new RelativeSizeSpan(0.8f), 0, pernight.length(), 0);
            pernight.setSpan(new StyleSpan(Typeface.NORMAL), 0, pernight.length(), 0);
            ssb.append(pernight);
        }

        if (isFeeIncluded)
        {
            // The leading line break puts the fee note on its own line, in muted color at 0.8
            // size.
            SpannableString includesFees = new SpannableString("\r\n"+context.getString(R.string.includes_property_fees));
            includesFees.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_muted)), 0, includesFees.length(), 0);
            includesFees.setSpan(new RelativeSizeSpan(0.8f), 0, includesFees.length(), 0);
            includesFees.setSpan(new StyleSpan(Typeface.NORMAL), 0, includesFees.length(), 0);
            ssb.append(includesFees);
        }

        textViewDealPrice.setText(ssb, TextView.BufferType.SPANNABLE);
        // Visibility is set back to VISIBLE because an earlier call with an empty price may have
        // set this same view to GONE.
        textViewDealPrice.setVisibility(View.VISIBLE);
    }
}
