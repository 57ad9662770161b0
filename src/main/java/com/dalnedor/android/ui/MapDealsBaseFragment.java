/*
 * Turns deal coordinates into map markers and a camera target, leaving the drawing to subclasses
 * through addMarker, animateCamera, clearAllMapMarkers and onFinishLoadingData. onActivityCreated
 * gets a fragment-scoped DealsSearchViewModel and sends each emission of its deals list to
 * showDealSearch. initMapMarker reads the host intent: point lists or a single latitude/longitude
 * go straight to initUI, and otherwise it asks the view model to load deals, whose result comes
 * back through that observer. Both paths add each point to a LatLngBounds.Builder and call
 * animateCamera only if at least one marker was added.
 */
package com.dalnedor.android.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dalnedor.db.entity.DealsSearchEntity;
import com.dalnedor.presentation.DealsSearchViewModel;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class MapDealsBaseFragment extends BaseFragment {
    private final String TAG = "";
    /**
     * Set to true when initUI adds exactly one point; nothing in this class sets it back to false.
     */
    boolean isSingleMarker = false;

    private DealsSearchViewModel dealsSearchViewModel;

    public MapDealsBaseFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initMapMarker takes its loadDeals branch, because that branch does
        // nothing while this field is still null.
        dealsSearchViewModel = ViewModelProviders.of(this).get(DealsSearchViewModel.class);
        // Observing with the fragment as lifecycle owner stops delivery when the fragment is
        // destroyed, so showDealSearch runs only while it is alive.
        dealsSearchViewModel.getDealsLiveData().observe(this, this::showDealSearch);
    }

    /**
     * Paths that know only a position pass null for the deal, hotel, price, rating and URL
     * arguments, so implementations must accept nulls there.
     */
    protected abstract void addMarker(double lat, double lng, String title, String distanceToCurrentLocation, final Integer ldDealId, final Integer hotelId, final String priceResult, final String tripAdvisorFeedbackRatingS, final String mlhNearbyDealURL, int resIDLocalDealCategory, final Integer tdDealId, Boolean isDirectLink);

    public abstract void animateCamera(LatLngBounds bounds);

    public abstract void clearAllMapMarkers();

    /**
     * Shows the points passed in the intent (several points or a single
     * latitude/longitude); otherwise loads the deals to show.
     */
    public void initMapMarker() {
        // Skipped while the fragment is not attached to a host.
        if (isAdded()) {
            int resIDLocalDealCategory;
            String category = getIntent().getStringExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY");
            // A non-empty category name takes precedence, and the numeric CATEGORY_ID, defaulting
            // to 0, is used only when the name is absent or empty.
            if (!TextUtils.isEmpty(category)) {
                resIDLocalDealCategory = ImageUtils.localDealCategoryName(getIntent().getStringExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY"));
            } else {
                resIDLocalDealCategory = ImageUtils.localDealCategoryId(getIntent().getIntExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY_ID", 0));
            }
            // Both lists must be non-empty, and they are split on comma plus space exactly, so
            // "31.2, 31.3" gives two entries while "31.2,31.3" stays one entry that parseDouble
            // cannot read.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("com.dalnedor.android.ui.MapDealsActivity.LAT_POINTS"))
                    && !TextUtils.isEmpty(getIntent().getStringExtra(("com.dalnedor.android.ui.MapDealsActivity.LONG_POINTS")))) {
                ConfigurationUtils.printLogInfo("MAP", "lat points1: ", getIntent().getStringExtra("com.dalnedor.android.ui.MapDealsActivity.LAT_POINTS"));
                ConfigurationUtils.printLogInfo("MAP", "long points1: ", getIntent().getStringExtra("com.dalnedor.android.ui.MapDealsActivity.LONG_POINTS"));
                String[] latPoints = TextUtils.split(getIntent().getStringExtra("com.dalnedor.android.ui.MapDealsActivity.LAT_POINTS"), ", ");
                String[] longPoints = TextUtils.split(getIntent().getStringExtra("com.dalnedor.android.ui.MapDealsActivity.LONG_POINTS"), ", ");
                initUI(latPoints, longPoints, resIDLocalDealCategory);
            } else if (getIntent().hasExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE") && getIntent().hasExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE")) {
                ConfigurationUtils.printLogInfo("MAP", "lat1: ", getIntent().getDoubleExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", 0.0));
                ConfigurationUtils.printLogInfo("MAP", "long1: ", getIntent().getDoubleExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", 0.0));
                initUI(null, null, resIDLocalDealCategory);
            } else {
                // With no points in the intent, markers come only from the view model's reply
                // delivered to showDealSearch.
                if (dealsSearchViewModel != null)
                    dealsSearchViewModel.loadDeals();
            }
        }
    }

    public abstract void onFinishLoadingData();

    /**
     * Adds markers for the given points, or for the single point in the
     * intent, and moves the camera over them.
     */
    protected void initUI(String[] latpoints, String[] longPoints, int resIDLocalDealCategory) {
        ConfigurationUtils.printLogInfo("", "!!!initUI");
        // Counts added markers, so the camera moves only when the bounds hold at least one point.
        int cntCarate = 0;
        Boolean isDirectLink = false;
        LatLngBounds.Builder bc = new LatLngBounds.Builder();
        if (latpoints != null && longPoints != null) {
            ConfigurationUtils.printLogInfo("", "initUI with multiple points");
            // Iterates over latpoints, so longPoints needs at least as many entries, index for
            // index.
            for (int i = 0; i < latpoints.length; i++) {
                cntCarate++;
                double latitude = Double.parseDouble(latpoints[i]);
                double longitude = Double.parseDouble(longPoints[i]);
                addMarker(latitude, longitude, getIntent().getStringExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE"), null,
                        null, null, null, null, null, resIDLocalDealCategory, null, isDirectLink);
                bc.include(new LatLng(latitude, longitude));
            }
            // A one-element list is treated like the single-point branch below.
            if (latpoints.length == 1) {
                isSingleMarker = true;
            }
        } else {
            // Falls back to 0 if the extra is missing, though initMapMarker reaches this branch
            // only after hasExtra has found both values.
            double latitude = getIntent().getDoubleExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", 0);
            double longitude = getIntent().getDoubleExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", 0);
            ConfigurationUtils.printLogInfo("", "initUI with single point " + "lat=" + latitude + ", lng=" + longitude);
            cntCarate++;
            addMarker(latitude, longitude, getIntent().getStringExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE"), null, null, null, null, null,
                    null, resIDLocalDealCategory, null, isDirectLink);
            bc.include(new LatLng(latitude,  longitude));
            isSingleMarker = true;
        }
        // LatLngBounds.Builder.build throws IllegalStateException when nothing was included, so an
        // empty list produces no camera call.
        if (cntCarate > 0) {
            animateCamera(bc.build());
        }
    }

    /**
     * Rebuilds every marker from one emission: it clears the old markers, then adds either one
     * marker per deal from its latitude/longitude or one per entry of its point lists, and finally
     * moves the camera over all of them.
     */
    public void showDealSearch(List<DealsSearchEntity> dealsSearchEntities) {
        ConfigurationUtils.printLogInfo("", "onLoadFinished CURSOR_MAP_DEALS");
        clearAllMapMarkers();
        LatLng previousLatLng = null;
        int maximumLatDiff = 0;
        int maximumLongDiff = 0;
        ArrayList<LatLng> arrNearbyMap = new ArrayList<LatLng>();
        LatLngBounds.Builder bc = new LatLngBounds.Builder();
        Integer ldDealId = 0;
        double deal_latitude;
        double deal_longitude;
        Integer category_class = 0;
        Boolean isDirectLink = false;
        Integer resLocalDealCategory = 101;
        // Try to bind Deal
        int cntCarate = 0;
        // A null list changes nothing beyond the clearing above and skips onFinishLoadingData,
        // while an empty list still reaches onFinishLoadingData without moving the camera.
        if (dealsSearchEntities != null) {
            for (int i = 0; i < dealsSearchEntities.size(); i++) {
                DealsSearchEntity dataObject = dealsSearchEntities.get(i);
                ldDealId = dataObject.ld_deal_id;
                Integer tdDealId = dataObject.td_deal_id;
                Integer hotelId = dataObject.hotel_id;
                String headLine = dataObject.headline;
                // The entity's url field is passed on in the mlhNearbyDealURL slot of addMarker.
                String distance = dataObject.url;
                String pLatOfDeal = dataObject.points_latitude;
                String pLngOfDeal = dataObject.points_longitude;
                category_class = dataObject.category_class;
                isDirectLink = dataObject.is_direct_link;
                // A deal uses its point lists only when both strings are non-empty, and otherwise
                // falls back to its single coordinate pair.
                if (TextUtils.isEmpty(pLatOfDeal) || TextUtils.isEmpty(pLngOfDeal)) {
                    ConfigurationUtils.printLogInfo("", "onLoadFinished CURSOR_MAP_DEALS A");
                    Double latOfDeal = dataObject.latitude;
                    Double lngOfDeal = dataObject.longitude;
                    if (latOfDeal != null && lngOfDeal != null) {
                        // Added before the zero check below, so a deal at 0,0 still appears in
                        // this list even though it gets no marker.
                        arrNearbyMap.add(new LatLng(latOfDeal .doubleValue(), lngOfDeal .doubleValue()));
                        deal_latitude = latOfDeal.doubleValue();
                        deal_longitude = lngOfDeal.doubleValue();
                        // Deals at 0,0 get no marker
                        if (deal_latitude == 0 && deal_longitude == 0)
                            continue;
                        previousLatLng = new LatLng(deal_latitude,deal_longitude);
                    } else {
                        // A deal missing either coordinate is skipped entirely.
                        continue;
                    }
                    addMarker(deal_latitude, deal_longitude, headLine, "", ldDealId, hotelId, null, null,
                            distance, ImageUtils.localDealCategoryId(category_class), tdDealId, isDirectLink);
                    cntCarate++;
                    bc.include(new LatLng(deal_latitude,deal_longitude));
                    // Differences are truncated to whole degrees by the int cast, so |12.9 − 10.2|
                    // = 2.7 is stored as 2.
                    if (previousLatLng != null) {
                        if ((int) Math.abs(deal_latitude - previousLatLng.latitude) > maximumLatDiff) {
                            maximumLatDiff = (int) Math.abs(deal_latitude - previousLatLng.latitude);
                        }
                        if ((int) Math.abs(deal_latitude - previousLatLng.longitude) > maximumLongDiff) {
                            maximumLongDiff = (int) Math.abs(deal_longitude - previousLatLng.longitude);
                        }
                    }
                    ConfigurationUtils.printLogInfo("MAP", "added lat: ", deal_latitude);
                    ConfigurationUtils.printLogInfo("MAP", "added long: ", deal_longitude);
                } else {
                    ConfigurationUtils.printLogInfo("", "onLoadFinished CURSOR_MAP_DEALS B");
                    ConfigurationUtils.printLogInfo("MAP", "added lat points: ", pLatOfDeal);
                    ConfigurationUtils.printLogInfo("MAP", "added long points: ", pLngOfDeal);
                    // Uses the same comma-plus-space separator as the intent lists, and the
                    // longitude list needs at least as many entries as the latitude list.
                    String[] manyLats = TextUtils.split(pLatOfDeal, ", ");
                    String[] manyLongs = TextUtils.split(pLngOfDeal, ", ");
                    for (int j = 0; j < manyLats.length; j++) {
                        double lat = Double.parseDouble(manyLats[j]);
                        double lng = Double.parseDouble(manyLongs[j]);
                        arrNearbyMap.add(new LatLng(lat,  lng));
                        // The reference point is truncated to whole degrees, so (31.7, 121.4)
                        // becomes (31.0, 121.0).
                        if (i == 0 || previousLatLng == null)
                            previousLatLng = new LatLng((int) lat, (int) lng);
                        if (previousLatLng != null) {
                            if ((int) Math.abs(lat - previousLatLng.latitude) > maximumLatDiff) {
                                maximumLatDiff = (int) Math.abs(lat - previousLatLng.latitude);
                            }
                            if ((int) Math.abs(lat - previousLatLng.longitude) > maximumLongDiff) {
                                maximumLongDiff = (int) Math.abs(lng - previousLatLng.longitude);
                            }
                        }
                        // Every point of a multi-point deal gets its own marker carrying the same
                        // headline, ids and category.
                        addMarker(lat, lng, headLine, "", ldDealId, hotelId, null, null, distance, ImageUtils.localDealCategoryId(category_class), tdDealId, isDirectLink);
                        cntCarate++;
                        bc.include(new LatLng(lat, lng));
                    }
                }
            }
            if (cntCarate > 0) {
                animateCamera(bc.build());
            }
            // Called after the camera update so subclasses see the final marker set and camera
            // target.
            onFinishLoadingData();
        }
    }
}
