/*
 * Lets the user pick stay dates and a guest count for one hotel, and shows that hotel's
 * rates-and-dates and fine-print HTML. Search state lives in the inherited mlhSearchData bundle:
 * the calendar dialog replaces it through onDataPicked, the search button writes the guest count
 * into it, and onStart reads the hotel id from it to request details. Details arrive through an
 * observer and pass from initHotelWhenUi(HotelRatesEntry) through updateFinePrint and updateData
 * into initHotelWhenUi(String, String), which merges both texts into one HTML view. The
 * availability search starts only when dates are selected.
 */
package com.dalnedor.android.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.search.SearchToolbar;
import com.dalnedor.db.entity.HotelRatesEntry;
import com.dalnedor.presentation.flow.BaseObserver;
import com.dalnedor.presentation.flow.ErrorModel;
import com.dalnedor.presentation.viewmodel.booking.MLHCalendarVM;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.SLog;
import com.dalnedor.util.SnackbarBuilder;
import com.dalnedor.util.TimeUtils;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class MLHCalendarActivity extends BaseMLHActivity implements NewCalendarFragment.CalendarCallback, SearchToolbar.Callback {
    public static final String EXTRA_IS_COMMISIONABLE = "com.dalnedor.android.ui.MLHCalendarActivity.isCommisionable";
    public static final String EXTRA_SHOW_CALENDAR = "com.dalnedor.android.ui.MLHCalendarActivity.EXTRA_SHOW_CALENDAR";
    public static final int REQUEST_CODE_CALENDAR_ACTIVITY = 1013;
    private boolean isCommisionable = false;
    MLHCalendarVM viewModel;

    /**
     * Last texts shown; both fields are set by initHotelWhenUi(HotelRatesEntry) and again by
     * updateData.
     */
    private String ratesAndDates;
    private String finePrint;
    SearchToolbar searchToolbar;
    Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        mToolbar = findViewById(R.id.toolbar);
        searchToolbar = findViewById(R.id.searchToolbar);
        searchToolbar.setCallback(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.calendar_activity);
        // searchToolbar is already assigned here, so the date label is filled from the incoming
        // search bundle, or with the choose-dates text when no dates are present.
        setDate(mlhSearchData);
        Button btnSearch = findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guest count is stored before the date check, so it is kept in the bundle
                // even when only the toast is shown.
                int guestNumber = searchToolbar.getGuestNumber();
                mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", guestNumber);
                if (MLHListFragment.isDateSelected(mlhSearchData)) {
                    checkAvailability();
                } else {
                    Toast.makeText(MLHCalendarActivity.this, getString(R.string.select_mlh_dates), Toast.LENGTH_LONG).show();
                }
            }
        });

        isCommisionable = getIntent().getBooleanExtra(EXTRA_IS_COMMISIONABLE, false);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CALENDAR, false)) {
            showCalendar();
            // The extra is removed after the calendar opens, so a later read of this intent does
            // not open it again.
            getIntent().removeExtra(EXTRA_SHOW_CALENDAR);
        }
    }

    /**
     * Left empty; the guest count is read straight from the toolbar when the search button is
     * pressed.
     */
    @Override
    public void onGuestChanged(int number) {

    }

    @Override
    public void showGuestPicker() {

    }

    @Override
    public void onShowSearch(final int fromType) {

    }

    @Override
    public void onQuery(String mQuery, int fromType) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("/hotels/select dates and guests");

    }

    @Override
    protected void onStart() {
        super.onStart();
        viewModel = ViewModelProviders.of(this, factory).get(MLHCalendarVM.class);
        // Old observers are removed first, so each onStart leaves exactly one observer on the
        // details data instead of stacking another one every time the activity restarts.
        viewModel.getHotelDetailsData.removeObservers(this);
        viewModel.getHotelDetailsData.observe(this, new BaseObserver<HotelRatesEntry>() {
            @Override
            public void onData(HotelRatesEntry ratesEntry) {
                if (ratesEntry !=null) {
                    initHotelWhenUi(ratesEntry);
                }
            }

            @Override
            public void onError(ErrorModel error) {
                View parentLayout = findViewById(android.R.id.content);
                if (parentLayout != null) {
                    SnackbarBuilder.showErrorSnackBar(parentLayout, error.getMessage());
                }
            }
        });
        SLog.d("BaseMLHActivity", "initHotelWhenUi");
        // The id defaults to 0, and only a positive id triggers a request. A missing bundle or key
        // therefore makes no request and leaves the layout as inflated.
        int hotelId = 0;
        if (mlhSearchData != null) {
            hotelId = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId", 0);
        }
        if (hotelId > 0) {
            viewModel.requestHotelDetails(hotelId);
        }
    }

    @Override
    public void onDataPicked(Bundle bundle, int type) {
        // The picked bundle replaces the whole search state rather than being merged into it.
        mlhSearchData = bundle;
        setDate(bundle);
    }

    public void setDate(Bundle bundle) {
        // Missing keys read as 0, so the label shows the check-in/check-out range only when both
        // dates are positive.
        if (bundle != null && bundle.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate") > 0
                && bundle.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate") > 0) {
            String date = TimeUtils.displayCheckInOutDate(bundle.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
                    bundle.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
            if (searchToolbar != null) {
                searchToolbar.setLabelValue(2, date);
            }
        } else {
            if (searchToolbar != null) {
                searchToolbar.setLabelValue(2, getString(R.string.choose_dates));
            }
        }
    }

    @Override
    public void showCalendar() {
        Bundle bundle = new Bundle();
        // The current search state is nested under a key so the calendar can start from it.
        bundle.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        NewCalendarFragment calendar = NewCalendarFragment.newInstance(bundle);
        calendar.show(getSupportFragmentManager(), "NewCalendarFragment");
    }

    private void checkIfIsNeededCoachmark(String html) {
        showCoachmark(html);
    }

    public void initHotelWhenUi(HotelRatesEntry ratesEntry) {
        // Null entries and ids of 0 or less are ignored, leaving the texts from any earlier entry
        // on screen.
        if (ratesEntry != null && ratesEntry.getId() > 0) {

            ratesAndDates = ratesEntry.getRatesAndDates();
            finePrint = updateFinePrint(ratesEntry.getAdditionalInformation());

            SLog.d("BaseMLHActivity", "ratesAndDates :" + ratesAndDates);
            SLog.d("BaseMLHActivity", "finePrint :" + finePrint);
            updateData(ratesAndDates, finePrint);
        }
    }

    /**
     * Converts <em> tags to <b> and &nbsp; to plain spaces. Null or empty input is returned
     * unchanged.
     */
    private String updateFinePrint(String view) {
        // For example, "a <em>b</em>&nbsp;c" becomes "a <b>b</b> c".
        String binding = view;
        if (!TextUtils.isEmpty(binding)) {
            binding = binding.replace("<em>", "<b>");
            binding = binding.replace("</em>", "</b>");
            binding = binding.replace("&nbsp;", " ");
        }

        return binding;
    }

    public void updateData(String ratesAndDates, String finePrint) {
        // Both fields are stored even when empty, before the early return.
        this.ratesAndDates = ratesAndDates;
        this.finePrint = finePrint;
        if (TextUtils.isEmpty(ratesAndDates) && TextUtils.isEmpty(finePrint)) {
            return;
        }

        initHotelWhenUi(ratesAndDates, finePrint);
    }

    /**
     * Does nothing when both texts are empty. Otherwise rates come first, a double line break is
     * added only when both are present, then the fine print: "A" and "B" give "A<br><br>B", and
     * only "B" gives "B". The scroll area is made visible and the merged HTML is passed on to the
     * coachmark step.
     */
    public void initHotelWhenUi(String ratesAndDates, String finePrint) {
        if (TextUtils.isEmpty(ratesAndDates) && TextUtils.isEmpty(finePrint)) {
            return;
        }
        ScrollView slWhenContent = findViewById(R.id.slWhenContent);
        HtmlTextView txtFinePrint = getActivity().findViewById(R.id.txtFinePrint);
        StringBuilder htmlText = new StringBuilder();
        if (!TextUtils.isEmpty(ratesAndDates)) {
            htmlText.append(ratesAndDates);
        }
        if (!TextUtils.isEmpty(finePrint)) {
            if (!TextUtils.isEmpty(ratesAndDates)) {
                htmlText.append("<br><br>");
            }
            htmlText.append(finePrint);
        }
        if (!TextUtils.isEmpty(htmlText.toString())) {
            txtFinePrint.setVisibility(View.VISIBLE);
            txtFinePrint.setHtml(htmlText.toString());
        } else {
            txtFinePrint.setVisibility(View.GONE);
        }

        slWhenContent.setVisibility(View.VISIBLE);
        checkIfIsNeededCoachmark(htmlText.toString());
    }

    /**
     * The progress bar shown here is hidden in goToRoomsAndRates, which the inherited search path
     * reaches.
     */
    public void checkAvailability() {
        showProgress(true);
        searchAgain(isCommisionable);
    }

    public void showProgress(final boolean show) {
        View pbCheckAvailability = findViewById(R.id.pbCheckAvailability);
        if (pbCheckAvailability != null) {
            if (show) {
                pbCheckAvailability.setVisibility(View.VISIBLE);
            } else {
                pbCheckAvailability.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void goToRoomsAndRates() {
        // Hides the availability progress bar before the base class carries on to rooms and rates.
        showProgress(false);
        super.goToRoomsAndRates();
    }

    private void showCoachmark(String html) {
    }
}
