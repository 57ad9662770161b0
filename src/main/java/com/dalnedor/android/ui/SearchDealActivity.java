/*
 * Shows deal search results for one category. onCreate reads the launching intent's extras and
 * builds a header title from the category plus a city, travel subcategory or hotel destination,
 * chosen by the deal type. It then puts a SearchDealActivityFragment into the list container with
 * those extras nested under KEY_SEARCH_BUNDLE. The fragment calls back through loadFinished to
 * fill the category spinner and through onAllDealsCLick to retitle the header, and spinner choices
 * go back to it through refresh. For hotel searches (type 3) an extra header with dates, guests
 * and sort order is shown, driven by the shared hotelSearchBundle, which accepted activity results
 * replace before the list is refreshed through refreshHotels.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.model.CategoryClass;
import com.dalnedor.model.SelectedCity;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.SearchCategoryUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Acts as the fragment's two callbacks and as the item listener for the category spinner only; the
 * hotel sort spinner has its own anonymous listener.
 */
public class SearchDealActivity extends BaseActivity implements SearchDealActivityFragment.OnDealLoadFinished, SearchDealActivityFragment.OnBottomAllDealClicked, AdapterView.OnItemSelectedListener{

    public static final String KEY_STRIKETHRUPRICECONVERTEDAMOUNT = "key_strikeThruPriceConvertedAmount";
    public static final String KEY_CHEAPESTRATECONVERTEDFORMATTED = "key_cheapestRateConvertedFormatted";
    public static final String KEY_DEAL_TYPE = "key_deal_type";
    public static final String KEY_CATEGORY = "key_category";
    public static final String KEY_CATEGORY_IMAGE = "key_category_image";
    public static final String KEY_CATEGORY_CLASS = "key_category_class";
    public static final String KEY_USER_ENTERED = "key_user_entered";
    public static final String KEY_CITY_BUNDLE = "key_city_bundle";
    public static final String KEY_TRAVEL_CATEGORY_ID = "key_travel_category_id";
    public static final String KEY_TRAVEL_CATEGORY_NAME = "key_travel_category_name";
    public static final String KEY_HAS_SUBCATEGORY = "key_has_subcategory";
    public static final String KEY_SEARCH_BUNDLE = "key_search_bundle";
    /**
     * Row modes passed to MyCategoryClassAdapter.getCustomView: TITLE_TYPE for drop-down rows,
     * CHILD_TYPE for the collapsed spinner view.
     */
    public static final int TITLE_TYPE = 1;
    public static final int CHILD_TYPE = 2;
    /**
     * Set by initHotelUI for type 3 and replaced by each accepted calendar or hotel result; the
     * date text, guest text, calendar launch and guest dialog all read this one field directly,
     * without a null check.
     */
    private Bundle hotelSearchBundle;
    public static final int REQUEST_CODE_HOTEL = 1002;
    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them; the
     * sort listener compares against it, so a selection of the stored position, such as position 0
     * while this is 0, triggers no refresh.
     */
    public static int sortingState = 0;
    private SelectedCity location;
    /**
     * Key under which the hotel search bundle is read from the launch extras and from results, and
     * under which it is passed to the map screen.
     */
    public static final String EXTRA_MLH_SEARCH_DATA = "com.dalnedor.android.ui.MLHListFragment.mlhSearchData";
    private boolean isUserEntered = false;
    /**
     * Static like what below; both are overwritten in each onCreate and are not tied to one
     * instance.
     */
    public static int categoryImage;
    /**
     * Header title text, rewritten in onCreate, initHotelUI and onAllDealsCLick.
     */
    public static String what;
    Bundle searchParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_deal);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // show custom view
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbarlogo);

        // The extras are dereferenced right away, so this screen must be started with extras.
        searchParams = getIntent().getExtras();
        // Chooses which suffix, if any, gets appended to the title; 0 is used when the key is
        // missing and matches no case.
        int type = searchParams.getInt(KEY_DEAL_TYPE, 0); 
        what = searchParams.getString(KEY_CATEGORY, ""); 
        categoryImage = searchParams.getInt(KEY_CATEGORY_IMAGE, 0); 
        location = searchParams.getParcelable(KEY_CITY_BUNDLE); 
        isUserEntered = searchParams.getBoolean(KEY_USER_ENTERED, false); 
        
        // add city name or subcategory name to the title
        switch (type){
            // Types 1, 4 and 5 append the city when one was passed, e.g. category "Food" and city
            // "Paris" give "Food > Paris".
            case 1:
            case 4:
            case 5:
                if (location != null)
                    what += (" > "+location.getCityName());
                break;
            // Type 2 appends the travel subcategory name, and only when it is non-empty.
            case 2:

                String travelSubCategoryName = searchParams.getString(KEY_TRAVEL_CATEGORY_NAME, "");
                if (!travelSubCategoryName.isEmpty())
                    what += (" > "+travelSubCategoryName);

                break;
            // Type 3 appends the hotel destination inside initHotelUI, which has to run before the
            // title is set below for the destination to show.
            case 3:
                initHotelUI();
                break;
            default:
                break;
        }

        // Tapping the controls holder or "Change" closes this screen and returns to the one that
        // opened it.
        LinearLayout llControlsHolder = (LinearLayout) findViewById(R.id.llControlsHolder);
        llControlsHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvWhat = (TextView) findViewById(R.id.txtDealTypeNameSearch);
        ImageView imgWhat  = (ImageView) findViewById(R.id.imgDealTypeSearch);
        TextView txtChange = (TextView) findViewById(R.id.txtChange);

        // "Change" text closes the search
        txtChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });


        tvWhat.setText(what);
        // Hotel searches are tracked separately by trackHotelsResults in initHotelUI, so category
        // tracking is skipped for them.
        if(type !=3 ){
            AnalyticsUtils.trackCategoryResults((MyApp) getApplication(), what, isUserEntered);
        }
        imgWhat.setImageResource(SearchCategoryUtils.getImageDrawable(categoryImage));

        // list fragment
        Bundle b = new Bundle();
        // The fragment gets the launch extras nested, not flattened, so it must read them through
        // KEY_SEARCH_BUNDLE.
        b.putBundle(KEY_SEARCH_BUNDLE, searchParams);
        SearchDealActivityFragment listFragment = SearchDealActivityFragment.newInstance(b);
        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // does not throw if state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.listFragment, listFragment).commitAllowingStateLoss();

    }

    private void startMapActivity(Bundle mlhSearchData) {
        Intent iMapDeals = new Intent(this, MapDealsActivity.class);
        iMapDeals.putExtra(EXTRA_MLH_SEARCH_DATA, mlhSearchData);
        iMapDeals.setAction("app.activity.action.BACK");
        startActivityForResult(iMapDeals, 1001);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.opt_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both handled items still fall through to the superclass so its own handling runs as well.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_settings:
                Intent iSettings = new Intent(getApplication(), MyAccountActivity.class);
                iSettings.setAction("app.activity.action.BACK");
                startActivity(iSettings);
                break;
            // Home goes to MainActivity with this screen's extras; FLAG_ACTIVITY_CLEAR_TOP closes
            // the activities above an existing MainActivity in the task.
            case android.R.id.home :
                Intent ETgoHome = new Intent(this,MainActivity.class);
                ETgoHome.setAction("app.activity.action.BACK");
                ETgoHome.putExtras(getIntent().getExtras());
                ETgoHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ETgoHome);
                break;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    // Fill the category spinner once deals are loaded
    @Override
    public void loadFinished(List<CategoryClass> cc) {
        Spinner s = (Spinner) findViewById(R.id.categorySpinner);
        s.setOnItemSelectedListener(this);
        MyCategoryClassAdapter myAdapter = new MyCategoryClassAdapter(this, R.layout.category_class_spinner, cc);
        s.setAdapter(myAdapter);
        s.setSelection(0);
        s.setVisibility(View.VISIBLE);
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Entries with id 0 are ignored; any other id reloads the list fragment for that category,
        // when the fragment present is a SearchDealActivityFragment.
        CategoryClass categoryClass = (CategoryClass)parent.getItemAtPosition(position);

        if (categoryClass.getId() != 0)
        {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.listFragment);
            if (fragment != null)
                if (fragment instanceof SearchDealActivityFragment)
                    ((SearchDealActivityFragment)fragment).refresh(categoryClass.getId());
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // updated hotel search data, refreshes the hotel list
    @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results with data are applied, and the hotel and calendar request codes
        // are handled alike: replace the bundle, redraw the header texts, then refresh the hotel
        // list.
        if (resultCode == RESULT_OK) {
        switch (requestCode) {
            case REQUEST_CODE_HOTEL:
            case CalendarActivity.REQUEST_CODE_CALENDAR_ACTIVITY:
                if (data != null) {
                    // getExtras is dereferenced, so a result intent with no extras would fail
                    // here.
                    hotelSearchBundle = data.getExtras().getBundle(EXTRA_MLH_SEARCH_DATA);
                    changeDateText();
                    changeNumberOfGuestsText();
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.listFragment);
                    if (fragment != null)
                        if (fragment instanceof SearchDealActivityFragment)
                            ((SearchDealActivityFragment)fragment).refreshHotels(hotelSearchBundle);
                }
                break;
            default:
                break;
        }
    }
    }

    @Override
    public void onAllDealsCLick() {


        TextView tvWhat = (TextView) findViewById(R.id.txtDealTypeNameSearch);

        if (location != null)
            what = "All Deals" + " > "+location.getCityName();
        tvWhat.setText(what);
        ImageView imgWhat  = (ImageView) findViewById(R.id.imgDealTypeSearch);
        imgWhat.setImageResource(SearchCategoryUtils.getImageDrawable(101));

    }
    public void changeWhatTitle(){
    }

    /**
     * Reads the hotel bundle from the launch extras and wires every hotel header control; the
     * listeners read hotelSearchBundle when clicked, so they use whatever a later result stored
     * there.
     */
    private void initHotelUI() {
        // Get current hotel search bundle from intent
        hotelSearchBundle =searchParams.getBundle(EXTRA_MLH_SEARCH_DATA);
        assert (hotelSearchBundle != null);
        // A missing destination name gives "", leaving the title ending in " > ".
        String city = hotelSearchBundle.getString("com.dalnedor.android.ui.MLHListFragment.destinationName", "");
        hotelSearchBundle.getInt("com.dalnedor.android.ui.MLHListFragment.destinationId", 0);
        hotelSearchBundle.getInt("com.dalnedor.android.ui.MLHListFragment.stayDuration", 0);
        hotelSearchBundle.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 0);
        View txtMapView = findViewById(R.id.txtMapView);
        txtMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMapActivity(hotelSearchBundle);
            }
        });

        what+=(" > "+city);
        AnalyticsUtils.trackHotelsResults((MyApp) getApplication(), hotelSearchBundle);
        LinearLayout llHotelsSearchHeaderContainer = (LinearLayout) findViewById(R.id.llHotelsSearchHeaderContainer);
        llHotelsSearchHeaderContainer.setVisibility(View.VISIBLE);
        changeDateText();
        changeNumberOfGuestsText();
        // Open the calendar to change dates
        ((ViewGroup) findViewById(R.id.mlh_list_header_dates).getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendar();
            }
        });
        findViewById(R.id.btnPencil).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCalendar();
            }
        });
        ((ViewGroup) findViewById(R.id.mlh_list_header_guests).getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                DialogFragment newFragment = MLHGuestPickerDialogFragment.newInstance();

                // The dialog gets a new Bundle filled with the entries of hotelSearchBundle, so
                // its arguments are a separate Bundle object from the field.
                Bundle bundle = new Bundle();
                bundle.putAll(hotelSearchBundle);
                newFragment.setArguments(bundle);
                newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.VoucherSelectorTheme);
                newFragment.show(fm, "noOfAdultsDialog");

            }
        });
        // Positions index the mlh_sort_order_states array; a change stores the new position in
        // sortingState and then calls refresh(0) on the list fragment.
        Spinner spnSortType = (Spinner)findViewById(R.id.spnSortOrder);
        ArrayAdapter<String> adptSpinner = new ArrayAdapter<String>(this, R.layout.spinner_layout_mlh_sort, getResources().getStringArray(R.array.mlh_sort_order_states));
        adptSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnSortType.setAdapter(adptSpinner);
        spnSortType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position != sortingState){
                    sortingState = position;
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.listFragment);
                    if (fragment != null)
                        if (fragment instanceof SearchDealActivityFragment)
                            ((SearchDealActivityFragment)fragment).refresh(0);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Removes the hotel id from the shared bundle itself, not only from the copy sent, so later
     * readers of hotelSearchBundle no longer see it either.
     */
    private void showCalendar() {
        Intent intent = new Intent(this, CalendarActivity.class);
        hotelSearchBundle.remove("com.dalnedor.android.ui.MLHListFragment.hotelId");
        intent.putExtras(hotelSearchBundle);
        intent.setAction("app.activity.action.BACK");

        startActivityForResult(intent, CalendarActivity.REQUEST_CODE_CALENDAR_ACTIVITY);
    }

    /**
     * Shows check-in and check-out as abbreviated weekday, abbreviated month and two-digit day
     * joined by " - ", using the device's default locale; a missing key reads as 0 milliseconds.
     */
    private void changeDateText() {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd");
        TextView mlh_list_header_dates = (TextView) findViewById(R.id.mlh_list_header_dates);
        String date = sdf.format(new Date(hotelSearchBundle.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"))) + " - " + sdf.format(new Date(hotelSearchBundle.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));
        mlh_list_header_dates.setText(date);
    }

    /**
     * Shows the adult count as a plain number; a missing key reads as 0.
     */
    private void changeNumberOfGuestsText() {
        TextView mlh_list_header_guests = ((TextView) findViewById(R.id.mlh_list_header_guests));
        if (hotelSearchBundle.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults") == 1) {
            mlh_list_header_guests.setText(String.valueOf(hotelSearchBundle.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults")));
        } else {
            mlh_list_header_guests.setText(String.valueOf(hotelSearchBundle.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults")));
        }
    }

    /**
     * Spinner adapter that draws category rows itself, inflating a new row for every call rather
     * than reusing convertView.
     */
    private class MyCategoryClassAdapter extends ArrayAdapter<CategoryClass> {

        /**
         * Kept so getCustomView can read each entry's name, icon and id by position.
         */
        List<CategoryClass> categoryClass;
        public MyCategoryClassAdapter(Context context, int resource, List<CategoryClass> objects) {
            super(context, resource, objects);
            categoryClass = objects;
        }
        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt, TITLE_TYPE);
        }
        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt, CHILD_TYPE);
        }
        /**
         * Drop-down rows keep the left icon visible and get the dark text colour; the collapsed
         * view hides the icon and shows the right chevron instead.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent, int type) {
            View mySpinner = getLayoutInflater().inflate(R.layout.category_class_spinner, parent,
                    false);
            TextView main_text = (TextView) mySpinner
                    .findViewById(R.id.txtDealTypeNameSearch);
            main_text.setText(categoryClass.get(position).getName());
            ImageView left_icon = (ImageView) mySpinner.findViewById(R.id.imgDealTypeSearch);
            ImageView rightChevron = (ImageView) mySpinner.findViewById(R.id.imgDealSearchChevron);
            left_icon.setImageResource(categoryClass.get(position).getImageDrawable());
            left_icon.setVisibility(View.VISIBLE);
            if (type == CHILD_TYPE) {
                left_icon.setVisibility(View.GONE);
                rightChevron.setVisibility(View.VISIBLE);
            }
            if (type == TITLE_TYPE) {
                main_text.setTextColor(getResources().getColor(R.color.redesign_black_87));
            }
            if (categoryClass.get(position).getId() == 0 && type == CHILD_TYPE) {
                left_icon.setVisibility(View.GONE);
            }
            return mySpinner;
        }
    }

}
