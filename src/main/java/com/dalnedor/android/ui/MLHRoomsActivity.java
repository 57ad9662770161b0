/*
 * Shows the room-and-rate list for one hotel and lets the user change stay dates and guest count
 * from a search toolbar. The shared mlhSearchData bundle drives the screen: it fills the toolbar
 * labels and title, is handed to MLHRoomsRatesFragment, and is rewritten when the calendar or
 * guest picker reports a choice. Each change calls checkAvailability, which shows a progress bar
 * and runs searchAgain. goToRoomsAndRates later hides the bar and pushes the current bundle into
 * the fragment so it reloads. Back or up returns the current bundle to the caller with
 * RESULT_CANCELED, while an OK result for REQUEST_CODE_MLH_ACTIVITY or a cache-expired result from
 * a child screen is passed on as RESULT_OK.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.actionbar.CenteredTitleToolbar;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.ui.util.search.SearchToolbar;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.SLog;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.Calendar;

public class MLHRoomsActivity extends BaseMLHActivity implements
        ErrorDialogFragment.OnErrorDialogListener,
        MaintenanceDialogFragment.OnMaintenanceDialogListener,
        SearchToolbar.Callback,
        NewCalendarFragment.CalendarCallback,
        MLHGuestPickerDialogFragment.OnGuestNrPickedListener {

    /**
     * Assigned in onCreate before setDate and setNumberOfQuest first run; both skip the toolbar
     * update while it is null.
     */
    private SearchToolbar searchToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rooms);

        // Registered with this activity as lifecycle owner, so it is active only while the
        // activity is at least started and is removed when it is destroyed.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The caller gets the current search bundle as extras along with RESULT_CANCELED,
                // so date or guest changes made here travel back.
                setResult(RESULT_CANCELED, prepareUpdatedMLHData());
                // Disable this callback so the dispatcher falls through to the default back handling.
                setEnabled(false);
                // Dispatched again after disabling, so the default handling runs with the result
                // already set.
                getOnBackPressedDispatcher().onBackPressed();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        CenteredTitleToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Route the toolbar's up button through the back dispatcher.
        toolbar.setNavigationOnClickListener((o) -> {
            getOnBackPressedDispatcher().onBackPressed();
        });

        setTitle("");

        searchToolbar = findViewById(R.id.searchToolbar);
        searchToolbar.setCallback(this);

        AnalyticsUtils.trackTapEvent("booking", "hotels-confirm booking");

        // Toolbar labels are filled from the incoming bundle before the rooms fragment is
        // attached.
        setDate(mlhSearchData);
        setNumberOfQuest(mlhSearchData);

        showMLHHotelRooms(mlhSearchData);

        // Star rating defaults to 0 and hotel name to an empty string when the bundle lacks them;
        // with no bundle the title stays the empty one set above.
        if (mlhSearchData != null) {
            float jStarValue = mlhSearchData.getFloat(
                    "com.dalnedor.android.ui.MLHListFragment.EXTRA_STAR_RATING", 0);
            String jHotelName = mlhSearchData.getString(
                    "com.dalnedor.android.ui.MLHListFragment.EXTRA_SOURCE_NAME", "");
            toolbar.setTitle(jHotelName, jStarValue);
        }
    }

    @Override
    public boolean isFromTravelDeals() {
        // Read from the launching intent on each call, and false when the extra is absent.
        return getIntent().getBooleanExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", false);
    }

    public void showMLHHotelRooms(Bundle mlhStateBundle) {
        // Added with replace under the tag hotelRoomsTag, so getFragment can find it later and a
        // second call swaps in a new fragment instead of stacking one.
        MLHRoomsRatesFragment roomsFragment = MLHRoomsRatesFragment.newInstance(mlhStateBundle);
        FragmentManager fragmentManager = getSupportFragmentManager();

        if (roomsFragment != null) {
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.flFragmentHolder, roomsFragment, "hotelRoomsTag")
                    .commit();
        }
    }

    @Override
    public void onSettingsClick() {
        Intent settingsActivity = new Intent(Settings.ACTION_SETTINGS);
        startActivityForResult(settingsActivity, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two cases forward the result data to the caller and close this screen: RESULT_OK for
        // REQUEST_CODE_MLH_ACTIVITY, or RESULT_CODE_CACHE_EXPIRED for any request.
        if ((requestCode == REQUEST_CODE_MLH_ACTIVITY && resultCode == RESULT_OK)
                || resultCode == MLHListFragment.RESULT_CODE_CACHE_EXPIRED) {
            setResult(RESULT_OK, data);
            finish();
        } else {
            // Every other request and result pair keeps the superclass handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen-view path ends with the hotel name, or with nothing after the final slash
        // when the bundle has no name.
        String jHotelName = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.EXTRA_SOURCE_NAME", "");
        FirebaseEventsUtil.firebaseEventScreenView("/hotels/room and rates/list/" + jHotelName);
    }

    private Intent prepareUpdatedMLHData() {
        Intent intent = new Intent();
        // The whole search bundle becomes the intent's extras.
        intent.putExtras(mlhSearchData);
        return intent;
    }

    @Override
    public void showCalendar() {
        // The calendar gets the search bundle nested under the mlhSearchData key, not merged flat
        // into its arguments.
        Bundle bundle = new Bundle();

        bundle.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        FragmentManager fragmentManager = getSupportFragmentManager();
        NewCalendarFragment newCalendarFragment = NewCalendarFragment.newInstance(bundle);
        newCalendarFragment.show(fragmentManager, "NewCalendarFragment");
    }

    @Override
    public void showGuestPicker() {
        // With no search bundle, a count of 2 adults is stored through replaceMlhSearchBundleValue
        // before the arguments are built from mlhSearchData.
        if (mlhSearchData == null) {
            replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        DialogFragment frag = MLHGuestPickerDialogFragment.newInstance();

        Bundle guestFragBundle = new Bundle();
        // The dialog gets its own arguments bundle holding every search entry, including the
        // current adult count.
        guestFragBundle.putAll(mlhSearchData);
        frag.setArguments(guestFragBundle);

        frag.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.VoucherSelectorTheme);
        frag.show(fragmentManager, "noOfAdultsDialog");
    }

    @Override
    public void onGuestChanged(final int finalGuestValue) {
        // Compares against the stored adult count, which defaults to 2: picking 3 when 2 is stored
        // updates the toolbar and searches again, while picking 2 does nothing.
        if (mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2) != finalGuestValue)
        {
            replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.noOfAdults", finalGuestValue);
            setNumberOfQuest(mlhSearchData);
            checkAvailability();
        }
    }

    @Override
    public void onDataPicked(Bundle calendarBundle, int selectedType) {
        // The calendar bundle replaces the search data as a whole, so its keys become the new
        // state; selectedType is not read here.
        mlhSearchData = calendarBundle;
        setDate(calendarBundle);
        checkAvailability();
    }

    public void setDate(Bundle localDate) {

        if (localDate != null) {
            // Check-in and check-out are stored as millisecond longs; a missing key reads as 0.
            String selectedDateRome = TimeUtils.displayCheckInOutDate(
                    localDate.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
                    localDate.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
            // The formatted range goes into toolbar label 2; nothing is shown if the toolbar is
            // not yet set.
            if (searchToolbar != null)
                searchToolbar.setLabelValue(2, selectedDateRome);
        }
    }

    public MLHRoomsRatesFragment getFragment() {
        // Returns null until a fragment with this tag has been committed and attached.
        return (MLHRoomsRatesFragment) getSupportFragmentManager().findFragmentByTag("hotelRoomsTag");
    }

    @Override
    public void goToRoomsAndRates() {
        SLog.d("BaseMLHActivity", "MLH rooms goToRoomsAndRates " + hasRooms);

        (new Handler()).post(() -> {
            // The enclosing Handler posts this block to the calling thread's looper, so hiding the
            // bar and updating the fragment happen after the current call returns.
            showProgress(false);
            updateMLHHotelRooms(mlhSearchData);
            // hasRooms comes from the base class; when it is false a long toast names both stay
            // dates, each formatted by getMLHFormattedDate with the flag set to true.
            if (!hasRooms) {

                Calendar checkInDay = Calendar.getInstance();
                checkInDay.setTimeInMillis(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"));
                Calendar checkOutDay = Calendar.getInstance();
                checkOutDay.setTimeInMillis(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));

                String start = TimeUtils.getMLHFormattedDate(checkInDay.getTimeInMillis(), true);
                String end = TimeUtils.getMLHFormattedDate(checkOutDay.getTimeInMillis(), true);
                Toast.makeText(this, getString(R.string.no_rooms_available, start, end), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void updateMLHHotelRooms(Bundle searchData) {
        MLHRoomsRatesFragment fragment = getFragment();
        // Does nothing when no fragment with the tag is attached.
        if (fragment != null) {
            fragment.updateMLHHotelRooms(searchData);
        }
    }

    @Override
    public void OnGuestNrPicked(Bundle mlhData) {
        // Unlike onGuestChanged, this path always stores the picked count (2 when absent) and
        // searches again, even when the count has not changed.
        replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.noOfAdults",
                mlhData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2));
        setNumberOfQuest(mlhSearchData);
        checkAvailability();
    }

    private void setNumberOfQuest(Bundle numberBundle) {
        int numberOfGuests;
        // Needs both the bundle and the toolbar; a missing count shows as 2.
        if (numberBundle != null && searchToolbar != null) {
            numberOfGuests = numberBundle.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
            searchToolbar.setGuestNumber(numberOfGuests);
        }
    }

    public void checkAvailability() {
        // The bar shown here is hidden again in goToRoomsAndRates.
        showProgress(true);
        searchAgain();
    }

    public void showProgress(boolean show) {
        // Looked up on every call; a layout without this id makes the call a no-op.
        View pbCheckAvailability = findViewById(R.id.pbCheckAvailability);
        if (pbCheckAvailability != null) {
            if (show) {
                pbCheckAvailability.setVisibility(View.VISIBLE);
            } else {
                pbCheckAvailability.setVisibility(View.GONE);
            }

        }
    }

    /**
     * This screen takes no action for toolbar search events, cancel, or the retry callbacks below.
     */
    @Override
    public void onShowSearch(int searchOptionId) {

    }

    @Override
    public void onQuery(String newText, int searchOptionId) {

    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onRetryMaintenance(int downloadJobToRetry) {

    }

    @Override
    public void onRetryClick() {

    }
}
