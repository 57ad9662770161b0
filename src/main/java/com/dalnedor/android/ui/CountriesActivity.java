/*
 * Lets the user choose a site edition (country) from a list that supports pull-to-refresh. A
 * CountriesVM exposes three observed streams (initial load, refresh and the country list) that
 * drive the swipe spinner, error toasts and the adapter. Tapping a country calls onCountryChange,
 * which rewrites the stored country preferences and locale, clears cached home and deal state and
 * resends the push token. It then starts a credit-card deletion loader whose completion restarts
 * the app through IntroActivity and finishes this screen.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnedor.android.R;
import com.dalnedor.android.push.fcm.FcmGsUtils;
import com.dalnedor.db.entity.SiteEditionsCountriesListEntity;
import com.dalnedor.model.homescreen.HomeScreenModel;
import com.dalnedor.presentation.countries.CountriesVM;
import com.dalnedor.presentation.flow.BaseObserver;
import com.dalnedor.presentation.flow.ErrorModel;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.LocaleHelper;
import com.dalnedor.util.SLog;
import com.dalnedor.util.SnackbarBuilder;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderUtils;
import com.dalnedor.util.loader.Loaders;

import java.util.List;

import kotlin.Unit;

public class CountriesActivity extends BaseActivity{

    public static final String TAG = "CountriesActivity";

    /**
     * Read once in onCreate from EXTRA_FROM_INTRO; decides whether Back sends the task to the
     * background or leaves normally.
     */
    private boolean fromIntro;

    private SwipeRefreshLayout swipeRefresh;
    private CountryListAdapter adapter;

    private CountriesVM viewModel;
    
    public static final String EXTRA_CALLER = "com.dalnedor.android.ui.CountriesActivity.CALLER";
    public static final String EXTRA_FROM_INTRO = "com.dalnedor.android.ui.CountriesActivity.EXTRA_FROM_INTRO";

    /**
     * Sets no intent action, which matters to the caller computation in onLoadFinished: the
     * restart is then tagged "countries_first_launch".
     */
    public static void startFromIntro(Activity source){
        Intent i = new Intent(source, CountriesActivity.class);
        i.putExtra(EXTRA_FROM_INTRO, true);
        source.startActivity(i);
    }

    /**
     * Only ASYNC_DELETE_CREDIT_CARDS is handled; any other id gets a null loader from
     * onCreateLoader and is ignored in onLoadFinished.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {

            switch (id) {

                case LoaderIds.ASYNC_DELETE_CREDIT_CARDS:
                    return new Loaders.AsyncDeleteCreditCards(getContext());
            }
            return null;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
            switch (loader.getId()) {
                case LoaderIds.ASYNC_DELETE_CREDIT_CARDS:
                    Bundle extras = new Bundle();
                    extras.putBoolean("extra_is_from_countries", true);
                    getIntent().getStringExtra(EXTRA_CALLER);
                    // With a non-null intent, this reduces to: true when the intent has no action,
                    // or when its IntroActivity caller extra equals "countries_first_launch"
                    // ignoring case. For example, startFromIntro sets no action, so this is true;
                    // startWithBackAction sets an action and no caller, so this is false.
                    boolean isLaunchedAfterCountryChangeFromIntent =
                            !((getIntent() != null) &&
                                    (getIntent() == null || !TextUtils.isEmpty(getIntent().getAction())) &&
                                    (!getIntent().hasExtra("com.dalnedor.android.ui.IntroActivity.CALLER") ||
                                            TextUtils.isEmpty(getIntent().getStringExtra("com.dalnedor.android.ui.IntroActivity.CALLER")) ||
                                            (getIntent().getStringExtra("com.dalnedor.android.ui.IntroActivity.CALLER").compareToIgnoreCase("countries_first_launch") != 0)));

                    // false maps to "countries" and true to "countries_first_launch"; the value is
                    // passed on as IntroActivity's caller extra for the restart.
                    extras.putString("com.dalnedor.android.ui.IntroActivity.CALLER",
                            isLaunchedAfterCountryChangeFromIntent == false ? "countries" : "countries_first_launch");

                    // Restarting the app and finishing here happen only after the deletion loader
                    // reports back, so the cards are gone before the new edition starts.
                    IntroActivity.restartApp(CountriesActivity.this, extras);
                    CountriesActivity.this.finish();
            }
        }

        @Override public void onLoaderReset(Loader<LoaderPayload> loader) {
        }
    };

    /**
     * Runs on a country tap and must finish by starting the deletion loader, since that loader's
     * callback performs the restart.
     */
    private void onCountryChange(SiteEditionsCountriesListEntity country) {
        int newCountryId = country.countryId;
        String newCountryCode = country.countryCode;

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplication());

        // Reads the old values before they are overwritten, so they can be kept under the
        // previous_* keys and passed to the token resend. On first use they default to 0 and "".
        int prevCountryId = settings.getInt("country", 0);
        String prevCountryCode = settings.getString("countryCode", "");

        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("country", newCountryId);
        editor.putString("countryCode", newCountryCode);

        editor.putInt("previous_country_id", prevCountryId);
        editor.putString("previous_country_code", prevCountryCode);

        //clear demographic selected categories
        editor.putString("selected_categories_what_", "");
        editor.putString("selected_categories_where_", "");

        LocaleHelper.setLocale(getContext(), CountryUtils.getLocaleForCountry(newCountryId));

        CountryUtils.saveTheCountryToLoad(getApplication(), newCountryId);

        // Writes the preferences asynchronously; the locale and country-to-load calls above do not
        // go through this editor.
        editor.apply();

        HomeScreenModel.clear();

        // initLoader reuses an existing loader with this id instead of creating a new one, so a
        // second tap does not start a second deletion.
        LoaderManager.getInstance(getActivity())
                .initLoader(LoaderIds.ASYNC_DELETE_CREDIT_CARDS, null, loaderCallbacks);

        // Zeroing both timestamps removes any record of when the today and top deals were last
        // taken.
        LoaderUtils.lastTakenTodayDeals = 0L;
        LoaderUtils.lastTakenTopDeals = 0L;

        // Receives both the old and the new country id, read from preferences before the
        // overwrite.
        FcmGsUtils.sendSavedTokenAgainOnBackgroundThread(prevCountryId, newCountryId);
    }

    /**
     * Sets the BACK action, so onLoadFinished tags the later restart with "countries" unless a
     * caller extra says otherwise.
     */
    public static void startWithBackAction(Activity source){
        Intent intent = new Intent(source, CountriesActivity.class);
        intent.setAction("app.activity.action.BACK");
        source.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("/account/change country");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.myaccount_edition);
        fromIntro = getIntent().getBooleanExtra(EXTRA_FROM_INTRO, false);
        setContentView(R.layout.activity_countries);

        // When not opened from the intro, the callback disables itself before re-dispatching, so
        // the default Back handling runs instead of this callback again.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (fromIntro){
                    moveTaskToBack(true);
                } else {
                    this.setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        });

        initUI();
    }

    private void initUI(){


        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        // viewModel is assigned further down in initUI, and this lambda only runs once the user
        // swipes, so it is already set by then.
        swipeRefresh.setOnRefreshListener(() -> {
            viewModel.refresh();
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // Returning true from the click callback is the only result; the country change itself
        // happens in onCountryChange.
        adapter = new CountryListAdapter(getContext(), country -> {
            SLog.d(TAG, "country "+country.countryName);
            onCountryChange(country);
            return true;
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        viewModel = ViewModelProviders.of(this).get(CountriesVM.class);
        viewModel.getInitCountriesEvent().observe(this, new BaseObserver<Unit>() {
            @Override
            protected void onProgress(Boolean loading) {
                super.onProgress(loading);
                // Blocks pull-to-refresh while the initial load is in progress.
                swipeRefresh.setEnabled(!loading);
            }

            @Override
            public void onError(ErrorModel errorModel) {
                Toast.makeText(CountriesActivity.this, errorModel.getMessage(), Toast.LENGTH_LONG).show();
            }
            @Override
            public void onData(Unit data) {
            }
        });

        viewModel.getRefreshEvent().observe(this, new BaseObserver<Unit>() {
            @Override
            public void onData(Unit data) {
                View parentView = findViewById(android.R.id.content);

                SnackbarBuilder.INSTANCE.buildSnack(
                        parentView,
                        getString(R.string.text_countries_was_updated)
                ).show();

            }

            @Override
            protected void onProgress(Boolean loading) {
                super.onProgress(loading);
                // When a refresh ends, successful or not, this stops the spinner and enables
                // pull-to-refresh again.
                if (!loading){
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setEnabled(true);
                }
            }

            @Override
            public void onError(ErrorModel errorModel) {
                Toast.makeText(CountriesActivity.this, errorModel.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        viewModel.getCountries().observe(this, new BaseObserver<List<SiteEditionsCountriesListEntity>>() {
            @Override
            public void onData(List<SiteEditionsCountriesListEntity> data) {
                boolean hasCountries = data != null && !data.isEmpty();
                SLog.d(TAG, "onData hasCountries "+hasCountries);

                // An empty or null list leaves the adapter's current rows as they are.
                if (hasCountries){
                    adapter.swapCountries(data);
                }
            }

            @Override
            public void onError(ErrorModel errorModel) {
                Toast.makeText(CountriesActivity.this, errorModel.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        int countryId = getCountryId();

        // Both calls receive the stored country id; their results reach the screen only through
        // the observers registered above.
        viewModel.loadCountries(countryId);
        viewModel.fetchCountries(countryId);

    }
}
