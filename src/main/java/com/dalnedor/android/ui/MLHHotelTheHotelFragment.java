/*
 * Builds the hotel details screen: a header image or image carousel, a bulleted highlights list,
 * the description, the address with a live or static map, VIP extras, policies, amenities and
 * several disclaimers. The host calls public init methods that each take a Cursor or a string.
 * onCreateView inflates the layout, keeps the superclass view inside a hidden wrapper, shows a
 * loader and starts the map fragment; initHotelPoliciesUI later swaps the loader for the content.
 * initHotelUI stores the coordinates, name and price in hotelMapInfo, which onMapFragmentClicked
 * reads and onSaveInstanceState writes, so it has to run before any map tap.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.timessquare.CalendarPickerView;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AdapterLDTextList;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.AltTextView;
import com.dalnedor.android.ui.util.DealViewFragmentPager;
import com.dalnedor.android.ui.util.ExpandablePanel;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.util.ApiLevel17;
import com.dalnedor.util.ApiLevel24;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ru.noties.scrollable.CanScrollVerticallyDelegate;

/**
 * Implements CanScrollVerticallyDelegate by reporting whether the inner ScrollView can still
 * scroll in a given direction; see canScrollVertically.
 */
public class MLHHotelTheHotelFragment extends MLHListFragment implements CanScrollVerticallyDelegate {

    /**
     * Created in initUI with view binders and given cursors through swapCursor in
     * initHotelVIPBenefitsUI and initHotelPoliciesUI; the rows the user sees are built separately
     * as views added to LinearLayouts.
     */
    private AltCursorAdapter hotelVipBenefitsAdapter;
    private AltCursorAdapter hotelPoliciesAdapter;

    /**
     * Holds the last index reported by the carousel's onPageSelected; onPageScrollStateChanged
     * reads it to decide whether to jump to the other end of the pager.
     */
    public int currentPage = 0;
    /**
     * Filled only in the carousel branch of initWithImageDownloadHotelUI; its length sets the
     * number of indicator dots and drives the modulo and wrap arithmetic in the page listener.
     */
    private String[] images;
    /**
     * Used for the placeholder and single-image cases, and as the anchor the carousel pager is
     * placed below.
     */
    private ImageView imgHotel;
    public View.OnClickListener changeRoomOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Requires an MLHHotelActivity host. With rooms available, the rooms screen opens for
            // REQUEST_CODE_CHANGE_ROOM. Otherwise a toast names the hotel and the searched dates, which are
            // read as millisecond timestamps from the search data.
            if (((MLHHotelActivity) getActivity()).isHasRooms()) {
                Intent iRoom = new Intent(getActivity(), MLHRoomsActivity.class);
                iRoom.setAction("app.activity.action.BACK");
                // The rooms screen receives the same search bundle and travel-deals flag the host
                // holds, and the result comes back under REQUEST_CODE_CHANGE_ROOM.
                iRoom.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", ((MLHHotelActivity) getActivity()).mlhSearchData);
                iRoom.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", ((MLHHotelActivity) getActivity()).isFromTravelDeals());
                startActivityForResult(iRoom, MLHActivity.REQUEST_CODE_CHANGE_ROOM);
            } else {
                // Each date is loaded into a Calendar and read straight back as milliseconds for
                // TimeUtils.getMLHFormattedDate, so the toast shows exactly the stored values.
                Calendar checkInDate = Calendar.getInstance();
                checkInDate.setTimeInMillis(((MLHHotelActivity) getActivity()).mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"));
                Calendar checkOutDate = Calendar.getInstance();
                checkOutDate.setTimeInMillis(((MLHHotelActivity) getActivity()).mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));

                Toast.makeText(getActivity(), getString(R.string.no_rooms_available, TimeUtils.getMLHFormattedDate(checkInDate.getTimeInMillis(), true), TimeUtils.getMLHFormattedDate(checkOutDate.getTimeInMillis(), true)), Toast.LENGTH_LONG).show();
            }
        }
    };
    /* --- declare google map object ---*/
    GoogleMap googleMap;
    /**
     * Read by onConfigurationChanged, which adjusts the calendar picker dimensions only while this
     * dialog is showing.
     */
    private AlertDialog theDialog;
    private CalendarPickerView dialogView;
    /**
     * The map fragment inside flMapHolder, found or created by initilizeMap in the child fragment
     * manager.
     */
    SupportMapFragment mMapFragment;
    /**
     * Filled by putBundleValues from the hotel cursor; onMapFragmentClicked copies its keys into
     * the map intent and onSaveInstanceState writes it out.
     */
    private Bundle hotelMapInfo;
    private RelativeLayout llImageContainer;
    /**
     * Set in onCreateView; canScrollVertically returns false while it is still null.
     */
    private ScrollView scrollView;

    /**
     * The search bundle is nested under the search-data key in the arguments, which the framework
     * keeps when it recreates the fragment.
     */
    public static MLHHotelTheHotelFragment newInstance(Bundle data) {
        Bundle arguments = new Bundle();
        arguments.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", data);

        MLHHotelTheHotelFragment adf = new MLHHotelTheHotelFragment();
        adf.setArguments(arguments);
        return adf;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Restored state is applied only when a bundle exists; getBundleValues also runs in
        // onCreateView and onActivityCreated, so the same bundle can be read more than once during
        // one restore.
        if (savedInstanceState != null) {
            getBundleValues(savedInstanceState);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    // save the hotel map info
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // hotelMapInfo goes under the same key newInstance uses for the search data, so a restored
        // bundle carries the map info there; it is null if initHotelUI has not run yet.
        super.onSaveInstanceState(bundle);
        bundle.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", hotelMapInfo);
    }

    private void putBundleValues(double latitude, double longitude, String category, String title, String price) {
        // A new Bundle replaces any earlier one, so only the values from the most recent
        // initHotelUI call are kept.
        hotelMapInfo = new Bundle();
        hotelMapInfo.putDouble("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", latitude);
        hotelMapInfo.putDouble("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", longitude);
        hotelMapInfo.putString("com.dalnedor.android.ui.MapDealsActivity.CATEGORY", category);
        hotelMapInfo.putString("com.dalnedor.android.ui.MapDealsActivity.TITLE", title);
        hotelMapInfo.putString("com.dalnedor.android.ui.MapDealsActivity.PRICE", price);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unlike onViewStateRestored, this passes savedInstanceState through even when it is null.
        this.getBundleValues(savedInstanceState);
    }

    /**
     * Reuses the map fragment already attached to flMapHolder in the child fragment manager, or
     * attaches a new one, then asks for the GoogleMap asynchronously. It runs from both
     * onCreateView and onResume, and the lookup by id lets a later call reuse the attached
     * fragment instead of adding another one.
     */
    private void initilizeMap() {
        // Loading map
        FragmentManager fragmentManager = getChildFragmentManager();
        mMapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.flMapHolder);

        if (mMapFragment == null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            mMapFragment = SupportMapFragment.newInstance();
            // replace clears anything else in flMapHolder; commit is scheduled, and getMapAsync
            // below only registers a callback that fires once the map is ready.
            transaction.replace(R.id.flMapHolder, mMapFragment).commit();
        }
        if (mMapFragment != null) {
            mMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap gMap) {
                    googleMap = gMap;
                    // A null map from the first callback triggers one more request, whose result
                    // is stored the same way without a further null check.
                    if (googleMap == null) {
                        mMapFragment.getMapAsync(new OnMapReadyCallback() {
                            @Override
                            public void onMapReady(GoogleMap mgoogleMap) {
                                googleMap = mgoogleMap;
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Saved values are read before any view is built, ahead of the superclass view creation.
        getBundleValues(savedInstanceState);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup parent;
        // Hosts other than MLHHotelActivity get the overview layout; both branches for
        // MLHHotelActivity inflate the same layout, whatever the travel-deals flag.
        if (getActivity() instanceof MLHHotelActivity) {

            if (((MLHHotelActivity) getActivity()).isFromTravelDeals()) {
                parent = (ViewGroup) inflater.inflate(R.layout.mlh_hotel_the_hotel_fragment, container, false);
            } else {
                parent = (ViewGroup) inflater.inflate(R.layout.mlh_hotel_the_hotel_fragment, container, false);
            }
        } else {
            parent = (ViewGroup) inflater.inflate(R.layout.mlh_hotel_overview_fragment, container, false);
        }
        // The superclass view stays in the hierarchy inside a GONE wrapper, so it exists for the
        // list calls in initUI and initHotelPoliciesUI but never shows on screen.
        RelativeLayout rlListHolder = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlListHolder.setLayoutParams(lp);
        rlListHolder.addView(v);
        rlListHolder.setVisibility(View.GONE);
        parent.addView(rlListHolder);

        // The loader stays visible and the content hidden until initHotelPoliciesUI swaps them at
        // the end of its run.
        parent.findViewById(R.id.rlHotelOverviewLoader).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.rlHotelOverviewContainer).setVisibility(View.GONE);
        scrollView = (ScrollView) parent.findViewById(R.id.svHotelOverview);
        initilizeMap();

        return parent;
    }

    @Override
    public void onResume() {
        // The map setup is requested again on every resume; an already attached fragment is reused
        // and only a new map request is issued.
        super.onResume();
        //initialize map here
        initilizeMap();
    }

    @Override
    public void onDestroyView() {
        // Drawables are released before the superclass teardown, while the view still exists.
        ImageUtils.unbindDrawables(this.getView());
        super.onDestroyView();

    }

    @Override
    protected void initUI() {
        // Items cannot take focus, so taps go to the rows rather than to views inside them.
        getListView().setItemsCanFocus(false);

        // Each adapter maps cursor column names to row view ids in order, e.g. the policy type
        // name goes to txtPolicyName and the description to txtPolicyDescription, with a binder
        // for custom formatting.
        hotelVipBenefitsAdapter = new AltCursorAdapter(getActivity(), new int[]{R.layout.mlh_vip_benefits_item}, null, new String[]{"mlh_hotel_vip_benefits_description"}, new int[]{R.id.txtVipBenefitDescription});
        hotelVipBenefitsAdapter.setViewBinder(new BinderMLHHotelVIPBenefits());

        hotelPoliciesAdapter = new AltCursorAdapter(getActivity(), new int[]{R.layout.mlh_policies_item_vertical}, null, new String[]{"mlh_hotel_policies_type_name", "mlh_hotel_policies_description"}, new int[]{R.id.txtPolicyName, R.id.txtPolicyDescription});
        hotelPoliciesAdapter.setViewBinder(new BinderMLHHotelPolicies());

        // White is used as the cache color hint; the background set with it is then replaced by
        // the local-deal color on the last line of this method.
        int bg = ContextCompat.getColor(getContext(), android.R.color.white);
        getListView().setCacheColorHint(bg);
        getListView().setBackgroundColor(bg);

        getListView().setSelector(R.color.transparent);
        getListView().setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.text_white)));
        getListView().setDividerHeight(1);

        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.local_deal_background));
    }

    /**
     * Reads only the first row of the hotel cursor and fills the highlights, VIP disclaimer,
     * description, address, map and currency, exclusive and EAN notices. An empty cursor leaves
     * every view untouched. It casts the host to MLHHotelActivity and looks views up through
     * getView(), so it must run while the view exists.
     */
    public void initHotelUI(final Cursor c) {
        if (c.moveToFirst()) {
            String WhyWeLoveIt = c.getString(c.getColumnIndex("mlh_hotels_why_we_love_it"));
            if (!TextUtils.isEmpty(WhyWeLoveIt)) {
                initWhyWeLoveItUI(c, WhyWeLoveIt);
            }

            // Outside travel deals, the VIP disclaimer is formatted with the value-sum column, the
            // same column read again below for the exclusive disclaimer.
            if (!((MLHHotelActivity) getActivity()).isFromTravelDeals()) {
                String currency = c.getString(c.getColumnIndex("mlh_hotels_vip_benefits_value_sum"));
                int worthAmount = c.getInt(c.getColumnIndex("mlh_hotels_vip_benefits_converted_amount"));

                ((TextView) getView().findViewById(R.id.txtFreeExtraDisclaimer)).setText(ApiLevel24.fromHtml(String.format(getString(R.string.vip_benefites_worth), currency)));

                getView().findViewById(R.id.txtFreeExtraDisclaimer).setVisibility(View.VISIBLE);
            }

            String description = c.getString(c.getColumnIndex("mlh_hotels_regular_description"));
            if (!TextUtils.isEmpty(description)) {
                initDescriptionUI(description);
            }

            // The coordinates are final because the map-ready callback below uses them after this
            // method returns.
            final double latitude = c.getDouble(c.getColumnIndex("mlh_hotels_latitude"));
            final double longitude = c.getDouble(c.getColumnIndex("mlh_hotels_longitude"));
            String hotelName = c.getString(c.getColumnIndex("mlh_hotels_display_name"));
            String fromPrice = c.getString(c.getColumnIndex("mlh_hotels_cheapest_rate_converted_formatted"));
            // The category is always "Hotels"; title and price come from the display name and the
            // cheapest formatted rate.
            putBundleValues(latitude, longitude, "Hotels", hotelName, fromPrice);

            TextView txtHotelAddressTitle = (TextView) getView().findViewById(R.id.txtHotelAddress);

            // Parts are joined only when non-empty, e.g. line1 "1 Main St", city "Paris", postal
            // code "75001", country "France" give "1 Main St,\nParis, 75001,\nFrance"; without a
            // city the second line starts with ", 75001".
            String hotelAddress = "";
            String line1 = c.getString(c.getColumnIndex("mlh_hotels_line_1"));
            String city = c.getString(c.getColumnIndex("mlh_hotels_city"));
            String postalCode = c.getString(c.getColumnIndex("mlh_hotels_postal_code"));
            String country = c.getString(c.getColumnIndex("mlh_hotels_country"));

            if (!TextUtils.isEmpty(line1)) {
                hotelAddress += line1 + (",\n");
            }
            if (!TextUtils.isEmpty(city)) {
                hotelAddress += city;
            }
            if (!TextUtils.isEmpty(postalCode)) {
                hotelAddress += (", ") + postalCode;
            }
            if (!TextUtils.isEmpty(country)) {
                hotelAddress += (",\n") + country;
            }

            txtHotelAddressTitle.setText(hotelAddress);
            View.OnClickListener mapClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMapFragmentClicked();
                }
            };
            // Tapping the address opens the same full map screen as tapping the map or the static
            // image.
            txtHotelAddressTitle.setOnClickListener(mapClickListener);

            // These two views are found through the activity's view tree, not through this
            // fragment's root view.
            final FrameLayout flMapHolder = (FrameLayout) getActivity().findViewById(R.id.flMapHolder);
            final ImageView ivMapHolder = (ImageView) getActivity().findViewById(R.id.mapFragmentImageView);

            // Looks up the map fragment that initilizeMap attached to flMapHolder.
            SupportMapFragment mSMapFrag = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.flMapHolder);
            // The async callback fires after this method returns. At the check below googleMap is
            // therefore usually still null, and the else branch hides the map holder first. When
            // the map arrives later outside Chinese-language locales and with Play services active,
            // initUiMap makes the holder visible again and hides the static image.
            if (googleMap == null && mSMapFrag != null) {
                mSMapFrag.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap gMap) {
                        googleMap = gMap;
                        if (!getResources().getConfiguration().locale.getLanguage().startsWith(Locale.CHINA.getLanguage()) && !Utils.IS_GOOGLE_PLAY_SERVICE_NONACTIVE) {
                            initUiMap(latitude, longitude);
                        }
                    }
                });
            }
            // The live map is shown only outside Chinese-language locales, when Play services are
            // active and the map is already available. Otherwise the map holder is hidden, and a
            // static image is loaded for Chinese-language locales or when Play services are inactive.
            if (googleMap != null && !getResources().getConfiguration().locale.getLanguage().startsWith(Locale.CHINA.getLanguage()) && !Utils.IS_GOOGLE_PLAY_SERVICE_NONACTIVE) {
                initUiMap(latitude, longitude);
            } else {
                flMapHolder.setVisibility(View.GONE);
                Locale current = getResources().getConfiguration().locale;
                if (current.getLanguage().startsWith(Locale.CHINA.getLanguage()) || Utils.IS_GOOGLE_PLAY_SERVICE_NONACTIVE) {
                    ivMapHolder.setVisibility(View.VISIBLE);
                    // height of the static map image
                    int height = 180;
                    // The static image width is the screen width in pixels passed through
                    // Utils.convertPixelsToDp and rounded to an integer.
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = Math.round(Utils.convertPixelsToDp(size.x));

                    // The request uses the hotel coordinates for both the center and a blue
                    // marker, with the computed width and the fixed height, and
                    // Utils.DownloadImageTask loads the result into ivMapHolder.
                    String url = "http://maps.google.cn/maps/api/staticmap?center=" + String.valueOf(latitude) + "," + String.valueOf(longitude) + "&zoom=15&size=" + width + "x" + height + "&scale=5&markers=color:blue%7C" + String.valueOf(latitude) + "," + String.valueOf(longitude) + "&sensor=false";
                    new Utils.DownloadImageTask(ivMapHolder).execute(url);

                    // Taps on the static image open the map screen, which picks the China map
                    // activity under the same locale and Play-services check.
                    ivMapHolder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            onMapFragmentClicked();
                        }
                    });

                }
            }
            // The user's country is read from default shared preferences, falling back to 1 when
            // unset, and CountryUtils turns it into the currency code compared below.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            int countryId = prefs.getInt("country", 1);

            String hotelCurrencyCode = c.getString(c.getColumnIndex("mlh_hotels_currency_code"));
            String userCurrencyCode = CountryUtils.getCurrencyCode(countryId);

            // Uppercasing with Locale.ROOT keeps the result independent of the device language;
            // the comparison below is case-sensitive.
            if (!TextUtils.isEmpty(hotelCurrencyCode)) {
                hotelCurrencyCode = hotelCurrencyCode.toUpperCase(Locale.ROOT);
            }

            TextView txtCurrencyDisclaimer = (TextView) getView().findViewById(R.id.txtDisclaimerCurrency);
            // The notice appears only when the hotel has a currency code that differs from the
            // user's, e.g. hotel "usd" becomes "USD" and shows the notice for a user code of
            // "EUR", but not for "USD".
            if (!TextUtils.isEmpty(hotelCurrencyCode) && hotelCurrencyCode.compareTo(userCurrencyCode) != 0) {
                Functions.setTextFromHtmlString(txtCurrencyDisclaimer, (String.format(getString(R.string.hotel_disclaimer_currency), userCurrencyCode)), false);
                txtCurrencyDisclaimer.setVisibility(View.VISIBLE);
            } else {
                txtCurrencyDisclaimer.setVisibility(View.GONE);
            }

            // The same value-sum column used for the VIP disclaimer decides here whether the
            // exclusive disclaimer shows.
            String vipBenefitValueSumConvertedAmount = c.getString(c.getColumnIndex("mlh_hotels_vip_benefits_value_sum"));

            TextView txtDisclaimerExclusive = (TextView) getView().findViewById(R.id.txtDisclaimerExclusive);
            if (!TextUtils.isEmpty(vipBenefitValueSumConvertedAmount)) {
                txtDisclaimerExclusive.setVisibility(View.VISIBLE);
            } else {
                txtDisclaimerExclusive.setVisibility(View.GONE);
            }

            // When MLHHotelActivity.isEAN accepts the supplier array, the EAN disclaimer shows,
            // plus the no-tax notice when prices are not shown tax-inclusive; otherwise both keep
            // their layout visibility.
            if (MLHHotelActivity.isEAN(MLHHotelActivity.getSupplierArray())) {
                TextView txtDisclaimerEAN = (TextView) getView().findViewById(R.id.txtDisclaimerEAN);
                txtDisclaimerEAN.setVisibility(View.VISIBLE);
                if (!MLHHotelActivity.isDisplayTaxInclusivePrice()) {
                    TextView txtNoTaxLegalEAN = (TextView) getView().findViewById(R.id.txtNoTaxLegalEAN);
                    txtNoTaxLegalEAN.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Switches from the static image to the live map, drops a pin at the hotel and animates the
     * camera to it at zoom 15; marker and map taps both open the full map screen. It dereferences
     * googleMap, so it is only called once the map is ready, and each call adds another marker
     * without removing earlier ones.
     */
    public void initUiMap(double latitude, double longitude) {
        FrameLayout flMapHolder = (FrameLayout) getActivity().findViewById(R.id.flMapHolder);
        ImageView ivMapHolder = (ImageView) getActivity().findViewById(R.id.mapFragmentImageView);
        flMapHolder.setVisibility(View.VISIBLE);
        ivMapHolder.setVisibility(View.GONE);

        Marker marker = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin)));

        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                marker.getPosition(), 15));
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                onMapFragmentClicked();
                // Returning true consumes the tap, so the map's default marker handling such as
                // the info window does not run.
                return true;
            }
        });
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
                onMapFragmentClicked();
            }
        });
    }

    /**
     * Gives the cursor to the benefits adapter and also walks every row to collect the
     * descriptions, then rebuilds llVipExtrasContent with one bulleted view per description. The
     * cursor ends past its last row. With no rows nothing is cleared, so views from an earlier
     * call stay, and the section becomes visible only outside travel deals.
     */
    public void initHotelVIPBenefitsUI(Cursor c) {
        hotelVipBenefitsAdapter.swapCursor(c);

        if (c.moveToFirst()) {
            List<String> tagValues = new ArrayList<String>();
            while (!c.isAfterLast()) {
                String description = c.getString(c.getColumnIndex("mlh_hotel_vip_benefits_description"));
                tagValues.add(description);
                c.moveToNext();
            }

            LinearLayout llVipExtras = (LinearLayout) getView().findViewById(R.id.llVipExtras);
            LinearLayout llVipExtrasContent = (LinearLayout) getView().findViewById(R.id.llVipExtrasContent);

            llVipExtrasContent.removeAllViews();
            AdapterLDTextList adapterLDTextList = new AdapterLDTextList(getActivity(), tagValues, R.drawable.bullet, null, true);

            if (adapterLDTextList.getCount() > 0) {
                float density = 1.0f;

                if (getActivity() != null) {

                    density = getActivity().getResources().getDisplayMetrics().density;
                }
                // Padding is converted from dp to pixels with rounding, e.g. density 2.0 gives x =
                // 0 and y = (int)(12 + 0.5) = 12 pixels.
                int xPixels = (int) (0f * density + 0.5f);
                int yPixels = (int) (6f * density + 0.5f);

                for (int i = 0; i < adapterLDTextList.getCount(); ++i) {
                    View curView = adapterLDTextList.getView(i, null, null);

                    // The first item has no top padding and the last no bottom padding, so the
                    // gaps fall only between items; a single item takes the first branch and keeps
                    // its bottom padding.
                    if (i == 0) {
                        curView.setPadding(xPixels, 0, xPixels, yPixels);
                    } else if (i == adapterLDTextList.getCount() - 1) {
                        curView.setPadding(xPixels, yPixels, xPixels, 0);
                    } else {
                        curView.setPadding(xPixels, yPixels, xPixels, yPixels);
                    }

                    llVipExtrasContent.addView(curView);
                }

                if (!((MLHHotelActivity) getActivity()).isFromTravelDeals()) {
                    llVipExtras.setVisibility(View.VISIBLE);
                } else {
                    llVipExtras.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the bundled no-image drawable stretched into a 2:1 box and brings it to the front of
     * its parent.
     */
    public void initWithoutImageHotelUI() {
        WindowManager wm = (WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        imgHotel.setImageDrawable(ContextCompat.getDrawable(MyApp.getContext(), R.drawable.noimg_dalnedor));
        imgHotel.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        imgHotel.bringToFront();
        RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) imgHotel.getLayoutParams();

        // Portrait uses the display width for the box and landscape uses the display height, e.g.
        // if DisplayHelper reports a height of 1080 in landscape the image is 1080 by 540.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            p1.width = DisplayHelper.getWidth(display);
            p1.height = DisplayHelper.getWidth(display) / 2;
        } else {
            p1.width = DisplayHelper.getHeight(display);
            p1.height = DisplayHelper.getHeight(display) / 2;
        }

        imgHotel.setLayoutParams(p1);
    }

    /**
     * A string that splits on commas into one URL loads a single tappable image; anything else
     * hides the single-image holder and builds a swipeable carousel with indicator dots.
     */
    public void initWithImageDownloadHotelUI(final String imageUrls) {
        float density = this.getActivity().getResources().getDisplayMetrics().density;
        WindowManager wm = (WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        ImageDownloader mImageDownloader = new ImageDownloader();

        // String.split drops trailing empty parts, so "a.jpg," gives one element and takes this
        // branch, while "a.jpg,b.jpg" gives two and builds the carousel.
        if (imageUrls.split(",").length == 1) {

            mImageDownloader.getPicture(imgHotel, imageUrls);
            imgHotel.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) imgHotel.getLayoutParams();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                p1.width = DisplayHelper.getWidth(display);
                p1.height = DisplayHelper.getWidth(display) / 2;
            } else {
                p1.width = DisplayHelper.getHeight(display);
                p1.height = DisplayHelper.getHeight(display) / 2;
            }
            p1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The same params object is set on the parent RelativeLayout too, so the holder takes
            // the image's size and centering.
            RelativeLayout rl = (RelativeLayout) imgHotel.getParent();
            if (rl != null)
                rl.setLayoutParams(p1);
            imgHotel.setLayoutParams(p1);

            imgHotel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent iLargeGallery = new Intent(getActivity(), LargeGalleryActivity.class);
                    // Removing commas turns a value such as "a.jpg," into "a.jpg" for the
                    // one-image gallery.
                    iLargeGallery.putExtra("com.dalnedor.android.ui.LargeGalleryActivity.EXTRA_LARGE_GALLERY_IMAGES", new String[]{imageUrls.replace(",", "")});
                    startActivity(iLargeGallery);

                }
            });

        } else {
            // Each comma-separated part becomes a carousel page and one indicator dot.
            images = imageUrls.split(",");

            getView().findViewById(R.id.rlSingleImageHolder).setVisibility(View.GONE);
            getView().findViewById(R.id.rlCarouselHolder).setVisibility(View.VISIBLE);
            final DealViewFragmentPager fpHotelImageCarousel = (DealViewFragmentPager) getView().findViewById(R.id.fpHotelImageCarousel);
            // ViewPager keeps up to four pages on each side of the current page alive.
            fpHotelImageCarousel.setOffscreenPageLimit(4);
            // The pager adapter uses the fragment manager returned by getFragmentManager, not the
            // child manager that holds the map fragment.
            fpHotelImageCarousel.setAdapter(new MLHScreenPagerAdapter(getFragmentManager(), images));

            RelativeLayout.LayoutParams p;
            RelativeLayout.LayoutParams p1;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                p = new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2);
            } else {
                p = new RelativeLayout.LayoutParams(DisplayHelper.getHeight(display), DisplayHelper.getHeight(display) / 2);
            }

            p.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The pager sits below imgHotel and is centered, sized like the single image: full
            // width by half width in portrait.
            p.addRule(RelativeLayout.BELOW, imgHotel.getId());
            fpHotelImageCarousel.setLayoutParams(p);

            p1 = (RelativeLayout.LayoutParams) getView().findViewById(R.id.rlCarouselHolder).getLayoutParams();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                p1.width = DisplayHelper.getWidth(display);
                p1.height = DisplayHelper.getWidth(display) / 2;
            } else {
                p1.width = DisplayHelper.getHeight(display);
                p1.height = DisplayHelper.getHeight(display) / 2;
            }

            p1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            getView().findViewById(R.id.rlCarouselHolder).setLayoutParams(p1);

            ((ViewGroup) getView().findViewById(R.id.llCarouselButtons)).removeAllViews();
            // Old dots are cleared first; each image gets a square button of 9dp, e.g. 9 * 2.0 =
            // 18 pixels, and only the first starts filled because the pager opens at item 0.
            for (int i = 0; i < images.length; i++) {
                Button but = new Button(getActivity());
                int dim = (int) (9 * MyApp.getContext().getResources().getDisplayMetrics().density);
                ((LinearLayout) getView().findViewById(R.id.llCarouselButtons)).addView(but, new LinearLayout.LayoutParams(dim, dim));
                if (i == 0) {
                    ApiLevel17.setBackground(but, ContextCompat.getDrawable(MyApp.getContext(), R.drawable.bulb_full));
                } else {
                    ApiLevel17.setBackground(but, ContextCompat.getDrawable(MyApp.getContext(), R.drawable.bulb));
                }
            }

            fpHotelImageCarousel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The selected index is saved for the wrap logic, and exactly one dot is
                    // filled: the one at position modulo the image count.
                    currentPage = position;
                    LinearLayout butContainer = ((LinearLayout) MLHHotelTheHotelFragment.this.getView().findViewById(R.id.llCarouselButtons));

                    for (int i = 0; i < images.length; i++) {
                        if (butContainer != null) {
                            int currentPos;
                            try {
                                // The position is reduced modulo the image count, e.g. with 3
                                // images position 4 fills dot 1; the catch falls back to dot 0 if
                                // the arithmetic throws.
                                currentPos = (position % images.length);
                            } catch (Exception e) {
                                currentPos = 0;
                            }

                            if (i == currentPos) {
                                if (butContainer.getChildAt(i) != null)
                                    ApiLevel17.setBackground(butContainer.getChildAt(i), ContextCompat.getDrawable(MyApp.getContext(), R.drawable.bulb_full));
                            } else {
                                if (butContainer.getChildAt(i) != null)
                                    ApiLevel17.setBackground(butContainer.getChildAt(i), ContextCompat.getDrawable(MyApp.getContext(), R.drawable.bulb));
                            }

                        }
                    }

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // wrap around at the ends of the carousel once scrolling stops
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // With 3 images pageCount is 5: settling on page 0 jumps to page 3, and
                        // settling on page 4 jumps to page 1, both without animation.
                        int pageCount = images.length + 2;
                        if (currentPage == 0) {
                            fpHotelImageCarousel.setCurrentItem(pageCount - 2, false);
                        } else if (currentPage == pageCount - 1) {
                            fpHotelImageCarousel.setCurrentItem(1, false);
                        }
                    }
                }
            });
            // Starts on item 0 without animation, matching the first dot filled above.
            fpHotelImageCarousel.setCurrentItem(0, false);
        }
    }

    /**
     * Runs the change-room logic without a tap; the listener never reads its view argument, so
     * null is accepted.
     */
    public void doChangeRoomClick() {
        changeRoomOnClickListener.onClick(null);
    }

    /**
     * Renders the description as HTML into the activity's description view. The more/less toggle
     * is wired and the section shown only when the rendered text is non-empty and the view's
     * parent is an ExpandablePanel; otherwise the section keeps its layout visibility.
     */
    public void initDescriptionUI(final String description) {
        LinearLayout llHotelDescription = (LinearLayout) getActivity().findViewById(R.id.llHotelDescription);
        TextView txtHotelDescription = (TextView) getActivity().findViewById(R.id.txtHotelDescription);

        Functions.setTextFromHtmlString(txtHotelDescription, description, true);

        if (!TextUtils.isEmpty(txtHotelDescription.getText()) && txtHotelDescription.getParent() != null && txtHotelDescription.getParent() instanceof ExpandablePanel) {
            ExpandablePanel pnlHotelDescription = (ExpandablePanel) txtHotelDescription.getParent();

            pnlHotelDescription.setOnExpandListener(new ExpandablePanel.OnExpandListener() {
                @Override
                public void onExpand(View handle, View content) {
                    TextView btn = (TextView) handle;
                    btn.setText(R.string.less);
                    btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_less_off, 0);
                }

                @Override
                public void onCollapse(View handle, View content) {
                    TextView btn = (TextView) handle;
                    btn.setText(R.string.more);
                    btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_more_off, 0);
                }
            });

            llHotelDescription.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the HTML list on closing li tags and shows one bulleted row per non-empty part,
     * replacing whatever llWhyWeLoveItContent held before; the section appears only when at least
     * one part is kept.
     */
    public void initWhyWeLoveItUI(Cursor c, String WhyWeLoveIt) {
        List<String> tagValues = new ArrayList<String>();
        // For example "<ul><li>A</li><li>B</li></ul>" splits into "<ul><li>A", "<li>B" and
        // "</ul>".
        String[] liList = WhyWeLoveIt.split("</li>");
        for (String curr : liList) {
            // The trimmed plain text only decides whether a part is kept; the stored value is the
            // raw part with its markup, so a part whose text is empty, such as a lone closing tag,
            // is dropped.
            String val = ApiLevel24.fromHtml(curr).toString().trim();
            if (val.length() > 0) {
                tagValues.add(curr);
            }
        }

        LinearLayout llWhyWeLoveIt = (LinearLayout) getView().findViewById(R.id.llWhyWeLoveIt);
        LinearLayout llWhyWeLoveItContent = (LinearLayout) getView().findViewById(R.id.llWhyWeLoveItContent);

        llWhyWeLoveItContent.removeAllViews();
        AdapterLDTextList adapterLDTextList = new AdapterLDTextList(getActivity(), tagValues, R.drawable.bullet, null, true);

        if (adapterLDTextList.getCount() > 0) {
            float density = 1.0f;

            if (getActivity() != null) {

                density = getActivity().getResources().getDisplayMetrics().density;
            }
            int xPixels = (int) (0f * density + 0.5f);
            int yPixels = (int) (6f * density + 0.5f);

            for (int i = 0; i < adapterLDTextList.getCount(); ++i) {
                View curView = adapterLDTextList.getView(i, null, null);

                if (i == 0) {
                    curView.setPadding(xPixels, 0, xPixels, yPixels);
                } else if (i == adapterLDTextList.getCount() - 1) {
                    curView.setPadding(xPixels, yPixels, xPixels, 0);
                } else {
                    curView.setPadding(xPixels, yPixels, xPixels, yPixels);
                }

                llWhyWeLoveItContent.addView(curView);
            }

            llWhyWeLoveIt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces one URLSpan with a ClickableSpan over the same range and flags; the new span opens
     * the hotel terms screen and ignores the link's own URL.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent iTermsHotel = new Intent(getActivity(), TermsCondsActivity.class);
                iTermsHotel.putExtra("com.dalnedor.android.ui.TermsCondsActivity.CALLER", "TERMS HOTEL");
                iTermsHotel.setAction("app.activity.action.BACK");
                startActivity(iTermsHotel);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // Removing the original span leaves only the new one to handle taps on that range.
        strBuilder.removeSpan(span);
    }

    /**
     * Converts HTML to a spannable, rewires every link so it opens the hotel terms screen, then
     * sets the result on the TextView.
     */
    protected void setTextViewHTML(TextView text, String html) {
        CharSequence sequence = ApiLevel24.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        text.setLinksClickable(true);
    }

    /**
     * Rebuilds the policies section from the cursor: check-in and checkout rows go into one shared
     * view placed first, every other policy gets its own view in cursor order, and outside travel
     * deals a fixed cancellation policy is added last. Whatever the cursor holds, it ends by
     * restoring the saved list state and swapping the loader for the content.
     */
    public void initHotelPoliciesUI(Cursor c) {
        hotelPoliciesAdapter.swapCursor(c);

        if (c.moveToFirst()) {
            LinearLayout llHotelPolicies = (LinearLayout) getActivity().findViewById(R.id.llHotelPolicies);
            LinearLayout llHotelPoliciesContent = (LinearLayout) getActivity().findViewById(R.id.llHotelPoliciesContent);

            llHotelPoliciesContent.removeAllViews();

            ArrayList<ViewGroup> views = new ArrayList<ViewGroup>();
            // One shared view holds both the check-in and checkout rows; a row without matching
            // cursor data is hidden further down.
            LinearLayout tlCheckInOut = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.mlh_policies_item_commissionable_vertical, null);
            boolean hasCheckInPolicy = false;
            boolean hasCheckOutPolicy = false;

            while (!c.isAfterLast()) {
                String typeName = c.getString(c.getColumnIndex("mlh_hotel_policies_type_name"));
                String description = c.getString(c.getColumnIndex("mlh_hotel_policies_description"));

                // Type names are matched ignoring case, so "CHECK-IN" and "checkout" also fill the
                // shared view; a repeated type overwrites the earlier text.
                if (typeName.compareToIgnoreCase("Check-in") == 0) {
                    hasCheckInPolicy = true;
                    TextView txtCheckInDetails = (TextView) tlCheckInOut.findViewById(R.id.txtCheckInText);
                    Functions.setTextFromHtmlString(txtCheckInDetails, description, true);
                } else if (typeName.compareToIgnoreCase("Checkout") == 0) {
                    hasCheckOutPolicy = true;
                    TextView txtCheckOutDetails = (TextView) tlCheckInOut.findViewById(R.id.txtCheckOutText);
                    Functions.setTextFromHtmlString(txtCheckOutDetails, description, true);
                } else {
                    LinearLayout llPolicy = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.mlh_policies_item_vertical_commisionable, null);
                    TextView txtPolicyName = (TextView) llPolicy.findViewById(R.id.txtPolicyName);
                    txtPolicyName.setText(typeName);

                    TextView txtPolicyDescription = (TextView) llPolicy.findViewById(R.id.txtPolicyDescription);

                    Functions.setTextFromHtmlString(txtPolicyDescription, description, true);

                    views.add(llPolicy);
                }

                c.moveToNext();
            }

            // The cancellation policy comes from string resources, not from the cursor.
            if (!((MLHHotelActivity) getActivity()).isFromTravelDeals()) {
                LinearLayout llPolicy = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.mlh_policies_item_vertical_commisionable, null);
                TextView txtPolicyName = (TextView) llPolicy.findViewById(R.id.txtPolicyName);
                txtPolicyName.setText(getResources().getString(R.string.cancellation_policy_title));

                TextView txtPolicyDescription = (TextView) llPolicy.findViewById(R.id.txtPolicyDescription);
                Functions.setTextFromHtmlString(txtPolicyDescription, getResources().getString(R.string.cancellation_policy_description), true);

                views.add(llPolicy);
            }

            // The TextView's parent row is hidden, which removes its label along with the empty
            // text.
            if (!hasCheckInPolicy) {
                TextView txtCheckInDetails = (TextView) tlCheckInOut.findViewById(R.id.txtCheckInText);
                ((ViewGroup) txtCheckInDetails.getParent()).setVisibility(View.GONE);
            }

            if (!hasCheckOutPolicy) {
                TextView txtCheckOutDetails = (TextView) tlCheckInOut.findViewById(R.id.txtCheckOutText);
                ((ViewGroup) txtCheckOutDetails.getParent()).setVisibility(View.GONE);
            }

            // Index 0 puts the combined check-in and checkout view ahead of all other policies.
            if (hasCheckInPolicy || hasCheckOutPolicy) {
                views.add(0, tlCheckInOut);
            }

            // The title and section show whenever any view was built, which outside travel deals
            // always includes the cancellation policy.
            if (views.size() > 0) {
                for (View v : views) {
                    llHotelPoliciesContent.addView(v);
                }

                TextView txtHotelPoliciesTitle = (TextView) getActivity().findViewById(R.id.txtHotelPoliciesTitle);
                txtHotelPoliciesTitle.setVisibility(View.VISIBLE);

                llHotelPolicies.setVisibility(View.VISIBLE);
            }
        }

        // listState is held by the superclass; when set, the list's saved position is reapplied
        // after the adapter receives the new cursor.
        if (listState != null) {
            getListView().onRestoreInstanceState(listState);
        }

        // The loader-to-content swap runs even for an empty cursor, so the end of this method is
        // what reveals the screen; on the UI thread runOnUiThread runs the task at once.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getView().findViewById(R.id.rlHotelOverviewLoader).setVisibility(View.GONE);
                    getView().findViewById(R.id.rlHotelOverviewContainer).setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // While the date picker dialog is showing, its fixed dimensions are released before the
        // superclass handles the change.
        boolean showing = (theDialog != null && theDialog.isShowing());
        if (showing)
            dialogView.unfixDialogDimens();

        super.onConfigurationChanged(newConfig);
        if (showing) {
            // post waits until the view has been laid out in the new configuration before fixing
            // the dialog dimensions again.
            dialogView.post(new Runnable() {
                @Override
                public void run() {
                    dialogView.fixDialogDimens();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean canScrollVertically(int direction) {
        // Negative directions ask about scrolling up and positive about scrolling down, as in
        // View.canScrollVertically.
        return scrollView != null && scrollView.canScrollVertically(direction);
    }

    /**
     * Holds the two TextViews of an amenity row and is stored as the row view's tag, so a reused
     * row skips the lookups.
     */
    private static class ViewHolder {
        TextView txtAmenity1;
        TextView txtAmenity2;
    }

    /**
     * One amenity row's text: amenity1 for the first column, amenity2 for the optional second.
     */
    private static class AmenitiesPair {
        String amenity1;
        String amenity2;
    }

    /**
     * Opens the hotel location in the map screen, or in the China map screen when the locale is Chinese
     * or Google Play Services are not active.
     **/
    public void onMapFragmentClicked() {
        // Both branches copy the same coordinates, category, title and price from hotelMapInfo,
        // which putBundleValues must already have filled; only the regular map screen also gets
        // FROM_HOTEL_DETAIL set to true.
        Locale current = getResources().getConfiguration().locale;
        if (!current.getLanguage().startsWith(Locale.CHINA.getLanguage()) && !Utils.IS_GOOGLE_PLAY_SERVICE_NONACTIVE) {
            Intent iMap = new Intent(getActivity(), MapDealsActivity.class);
            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", hotelMapInfo.getDouble("com.dalnedor.android.ui.MapDealsActivity.LATITUDE"));
            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", hotelMapInfo.getDouble("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE"));
            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY", hotelMapInfo.getString("com.dalnedor.android.ui.MapDealsActivity.CATEGORY"));
            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE", hotelMapInfo.getString("com.dalnedor.android.ui.MapDealsActivity.TITLE"));
            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE", hotelMapInfo.getString("com.dalnedor.android.ui.MapDealsActivity.PRICE"));
            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.FROM_HOTEL_DETAIL", true);
            startActivity(iMap);
        } else {
            Intent iMap = new Intent(getActivity(), MapDealsChinaActivity.class);
            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", hotelMapInfo.getDouble("com.dalnedor.android.ui.MapDealsActivity.LATITUDE"));
            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", hotelMapInfo.getDouble("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE"));
            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY", hotelMapInfo.getString("com.dalnedor.android.ui.MapDealsActivity.CATEGORY"));
            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE", hotelMapInfo.getString("com.dalnedor.android.ui.MapDealsActivity.TITLE"));
            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE", hotelMapInfo.getString("com.dalnedor.android.ui.MapDealsActivity.PRICE"));
            startActivity(iMap);
        }
    }

    /**
     * Makes the amenities header and container visible, clears old views, then adds one title
     * group per cursor row with that row's amenity views added into the group.
     */
    public void initHotelAmenitiesUI(Cursor c) {
        ((AltTextView) getActivity().findViewById(R.id.txtAmenityName)).setVisibility(View.VISIBLE);
        LinearLayout amenitiesContainer = (LinearLayout) getActivity().findViewById(R.id.rlRoomAmenitiesContainer);
        amenitiesContainer.setVisibility(View.VISIBLE);
        amenitiesContainer.removeAllViews();

        if (c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                ViewGroup vTitle;

                vTitle = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.mlh_amenities_title_item, null);
                TextView txtAmenityName = (TextView) vTitle.findViewById(R.id.txtAmenityName);
                String amenityName = c.getString(c.getColumnIndex("mlh_hotel_amenities_name"));
                String items = c.getString(c.getColumnIndex("mlh_hotel_amenities_items"));
                // A row missing its name or items still adds its title view, left with the
                // layout's default content.
                if (!TextUtils.isEmpty(amenityName) && !TextUtils.isEmpty(items)) {
                    txtAmenityName.setText(amenityName.trim());
                    txtAmenityName.setVisibility(View.VISIBLE);

                    // Functions.convertStringToArray splits the stored items string into separate
                    // amenity strings.
                    ArrayList<String> amenities = new ArrayList<String>(Arrays.asList(Functions.convertStringToArray(items)));
                    AdapterAmenityItems adapterAmenities = new AdapterAmenityItems(getActivity(), amenities);
                    float density = 1.0f;
                    if (getActivity() != null) {
                        density = getActivity().getResources().getDisplayMetrics().density;
                    }
                    // Rows are inset 15dp on both sides, e.g. density 2.0 gives (int)(30 + 0.5) =
                    // 30 pixels, with the same first and last vertical padding rule as the bullet
                    // lists.
                    int xPixels = (int) (15f * density + 0.5f);
                    int yPixels = (int) (6f * density + 0.5f);

                    for (int i = 0; i < adapterAmenities.getCount(); ++i) {
                        View curView = adapterAmenities.getView(i, null, null);
                        if (i == 0) {
                            curView.setPadding(xPixels, 0, xPixels, yPixels);
                        } else if (i == adapterAmenities.getCount() - 1) {
                            curView.setPadding(xPixels, yPixels, xPixels, 0);
                        } else {
                            curView.setPadding(xPixels, yPixels, xPixels, yPixels);
                        }
                        vTitle.addView(curView);
                    }
                }

                amenitiesContainer.addView(vTitle);
                c.moveToNext();
            }
        }
    }

    /**
     * Turns a list of amenity strings into rows of up to two columns; initHotelAmenitiesUI calls
     * getView directly for each index rather than attaching it to a list.
     */
    public class AdapterAmenityItems extends BaseAdapter {

        private List<AmenitiesPair> mObjects = new ArrayList<AmenitiesPair>();
        private LayoutInflater mInflater;
        private Context context;

        public AdapterAmenityItems(Context context, List<String> amenities) {
            mInflater = LayoutInflater.from(context);
            this.context = context;

            populateObjects(amenities);
        }

        @Override
        public int getCount() {
            return mObjects.size();
        }

        @Override
        public Object getItem(int i) throws IndexOutOfBoundsException {
            return mObjects.get(i);
        }

        @Override
        public long getItemId(int i) throws IndexOutOfBoundsException {
            // An in-range index is its own id; anything else returns 0 instead of throwing.
            if (i < getCount() && i >= 0)
                return i;
            else
                return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        /**
         * Inflates a row when no view is given (initHotelAmenitiesUI always passes null) and fills
         * its columns from the pair. An empty amenity1 leaves the first column's layout text; an
         * empty amenity2 hides the second column.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            View v = convertView;
            AmenitiesPair amenitiesPair = mObjects.get(i);
            if (v == null) {
                v = mInflater.inflate(R.layout.mlh_amenities_item_commissionable, null);
                ViewHolder viewHolder = new ViewHolder();

                viewHolder.txtAmenity1 = (TextView) v.findViewById(R.id.txtAmenity1);
                viewHolder.txtAmenity2 = (TextView) v.findViewById(R.id.txtAmenity2);

                v.setTag(viewHolder);
            }

            if (amenitiesPair != null) {
                ViewHolder holder = (ViewHolder) v.getTag();
                if (!TextUtils.isEmpty(amenitiesPair.amenity1))
                    holder.txtAmenity1.setText(amenitiesPair.amenity1);

                if (!TextUtils.isEmpty(amenitiesPair.amenity2))
                    holder.txtAmenity2.setText(amenitiesPair.amenity2);
                else
                    holder.txtAmenity2.setVisibility(View.GONE);
            }

            return v;
        }

        /**
         * A fresh pair is started after every add, so each amenity string becomes its own pair in
         * amenity1 and amenity2 stays null; e.g. ["Wi-Fi", "Pool"] gives two rows, each with the
         * second column hidden.
         */
        private void populateObjects(List<String> amenities) {
            AmenitiesPair pair = new AmenitiesPair();
            for (int i = 0; i < amenities.size(); ++i) {
                if (TextUtils.isEmpty(pair.amenity1)) {
                    pair.amenity1 = amenities.get(i);
                    mObjects.add(pair);
                    pair = new AmenitiesPair();
                }
            }

        }

    }
}
