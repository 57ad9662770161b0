/*
 * Shows deals as markers on a Google map and routes taps on their info windows to deal, hotel or
 * external pages. After the view is created the map is requested asynchronously, and initUiMap
 * then wires the wrapper layout, one shared info window and the map listeners. addMarker stores a
 * MarkerTags record for each marker in mMapTags, and the info window adapter, the directions
 * listener and the info window click listener all read from it. Markers load through initMapMarker
 * on the map view's first layout and again on each later resume; onStop and onDestroy remove them.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalnedor.android.R;
import com.dalnedor.android.map.MapWrapperLayout;
import com.dalnedor.android.map.OnInfoWindowElemTouchListener;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.FragmentUtils;
import com.dalnedor.util.LocationNew.PermissionControl;
import com.dalnedor.util.StrictModeHelper;

import java.util.HashMap;
import java.util.Map;

public class MapDealsFragment extends MapDealsBaseFragment implements GoogleMap.OnMarkerClickListener, MapWrapperLayout.MapWrapperLayoutInterface {

    private final String TAG = "MapDealsActivity";
    private GoogleMap mapView;
    /**
     * Stays true until the first global layout of the map view runs initMapMarker. After that,
     * onResume reloads markers itself. It is reset in onViewCreated so a recreated view loads
     * again through the layout listener.
     */
    boolean isFirstLoad = true;
    /**
     * Root view of the map fragment, observed so markers load only once it has been laid out.
     */
    View mymapView;

    MapWrapperLayout mapWrapperLayout;

    /**
     * Per-marker data copied in addMarker. Null ids are stored as 0, so 0 means absent for the > 0
     * checks in the click listener.
     */
    private class MarkerTags {
        public int dealId;
        public int hotelId;
        public int travelId;
        public double latitude;
        public double longitude;
        public int iconResource;
        public Boolean isDirectLink;
        public String mlhNearbyDealUrl;
    }

    /**
     * Keyed by the Marker instances returned from GoogleMap.addMarker. Lookups for a marker not in
     * this map return null, and clearAllMapMarkers empties it.
     */
    Map<Marker, MarkerTags> mMapTags = new HashMap<Marker, MarkerTags>();

    /**
     * Bound to the thread that creates the fragment; used only to delay restoring the previous
     * marker's icon by 10 ms.
     */
    private Handler mHandler = new Handler();
    /**
     * The marker whose info window was built most recently. getInfoContents sets it and
     * onMarkerOff clears it.
     */
    Marker mPreviousActiveMarker;

    // Our custom InfoWindow
    private ViewGroup infoWindow;
    private TextView infoTitle;
    private TextView  infoSnippet;
    /**
     * A single listener shared by all markers; getInfoContents retargets it with setMarker each
     * time a window is built.
     */
    private OnInfoWindowElemTouchListener infoButtonListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.map_deals, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StrictModeHelper.setStrictMode(true);
        // Reset here so a view created again after the fragment was reused loads its markers on
        // first layout.
        isFirstLoad = true;

        // The map arrives asynchronously, so all map wiring waits until onMapReady.
        SupportMapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    mapView = googleMap;

                    if(mapView != null) {
                        initUiMap(googleMap);
                        mapView.setOnMarkerClickListener(MapDealsFragment.this);
                    }
                }
            });
        }
    }

    /**
     * Looks up the map fragment in this fragment's manager first, then in the child manager for a
     * map nested in this fragment's own layout. Returns null when the fragment has no manager, for
     * example when it is not attached.
     */
    public SupportMapFragment getMapFragment() {
        if (getFragmentManager() != null) {
            SupportMapFragment mapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.map_frame);
            if (mapFragment == null) {
                mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_frame);
            }
            return mapFragment;
        }
        return null;
    }

    public void initUiMap(GoogleMap googleMap)
    {
        // If the view is already gone when the map becomes ready, nothing is wired.
        if(getView() != null) {
            // MapWrapperLayout initialization
            mapWrapperLayout = (MapWrapperLayout) getView().findViewById(R.id.mapWrapperLayout);
            mapWrapperLayout.init(googleMap, ConfigurationUtils.getPixelsFromDp(getContext(), 59.0F));

            // We want to reuse the info window for all mMarker
            infoWindow = (ViewGroup) getLayoutInflater().inflate(R.layout.custom_map_deal_dialog, null);

            infoTitle = (TextView) infoWindow.findViewById(R.id.map_deal_title);
            infoSnippet = (TextView) infoWindow.findViewById(R.id.map_deal_snippet);

            // Opens directions to the marker's location when the info window element is clicked
            infoButtonListener = new OnInfoWindowElemTouchListener(null) {
                @Override
                protected void onClickConfirmed(View v, Marker marker) {
                    MarkerTags tags = mMapTags.get(marker);
                    // This string is only logged. Navigation uses the stored coordinates through
                    // openMaps.
                    String mapString = "http://maps.google.com/maps?f=d&daddr=" + tags.latitude + "," + tags.longitude;
                    ConfigurationUtils.printLogInfo(TAG, "onClick mapString=" + mapString);

                    StartIntentHelper.openMaps(getContext(), tags.latitude, tags.longitude);
                }
            };

            if (googleMap != null) {

                //	Set maps listeners
                mapWrapperLayout.mMapWrapperLayoutInterface = this;

                // Returning null from getInfoWindow keeps the map's default frame, so the map asks
                // getInfoContents for the inner view instead.
                googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                    // Use default InfoWindow frame
                    @Override
                    public View getInfoWindow(Marker marker) {
                        return null;
                    }

                    // Defines the contents of the InfoWindow
                    @Override
                    public View getInfoContents(final Marker marker) {

                        // When a different marker opens, the old marker's icon is restored 10 ms
                        // later. mPreviousActiveMarker switches to the new marker only inside that
                        // runnable; when no marker was active, or the same one reopens, it
                        // switches at once. Example: A is active and B is tapped; after the delay
                        // A gets its iconResource back and the field becomes B.
                        if (mPreviousActiveMarker != null && mPreviousActiveMarker != marker) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // onMarkerOff may have cleared the field during the delay, in
                                    // which case no icon is restored.
                                    if (mPreviousActiveMarker == null) {
                                        return;
                                    }
                                    MarkerTags tagsPrev = mMapTags.get(mPreviousActiveMarker);
                                    if (tagsPrev != null) {
                                        BitmapDescriptor icon = null;
                                        // If loading or setting the icon fails, the exception is
                                        // ignored and the marker keeps its current icon.
                                        try {
                                            icon = BitmapDescriptorFactory.fromResource(tagsPrev.iconResource);
                                        } catch (Exception ignored) {
                                        }
                                        if (icon != null) {
                                            try {
                                                mPreviousActiveMarker.setIcon(icon);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }

                                    // Assigned only after the old icon is restored, so during the
                                    // delay the runnable still sees the old marker.
                                    mPreviousActiveMarker = marker;

                                }
                            }, 10);
                        } else {
                            mPreviousActiveMarker = marker;
                        }

                        // Setting up the mMarker states
                        MarkerTags tags = mMapTags.get(marker);
                        BitmapDescriptor icon = null;
                        try {
                            icon = BitmapDescriptorFactory.fromResource(tags.iconResource);
                        } catch (Exception ignored) {
                        }
                        if (icon != null) {
                            try {
                                marker.setIcon(icon);
                            } catch (Exception ignored) {
                            }
                        }


                        // Setting up the infoWindow with current's mMarker info
                        infoTitle.setText(marker.getTitle());
                        infoSnippet.setText(marker.getSnippet());

                        infoButtonListener.setMarker(marker);

                        // We must call this to set the current mMarker and infoWindow references
                        // to the MapWrapperLayout
                        mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow, tags.iconResource);

                        // The same view instance is returned for every marker.
                        return infoWindow;
                    }
                });

                // Picks the target in fixed priority: direct link with a non-empty URL, then
                // hotel, then deal, then travel, otherwise finish. Example: tags with hotelId 12
                // and dealId 5 and no direct link take the hotel branch, and dealId 5 is added to
                // its bundle.
                googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        MarkerTags tags = mMapTags.get(marker);

                        if (tags.isDirectLink && !TextUtils.isEmpty(tags.mlhNearbyDealUrl)) {
                            String url = tags.mlhNearbyDealUrl;
                            Intent intent = new Intent(getContext(), TravelDealExternalInfoActivity.class);
                            intent.setAction("app.activity.action.BACK");
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                url = "http://" + url;
                            }
                            intent.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL", url);
                            startActivity(intent);
                        } else if (tags.hotelId > 0) {
                            ConfigurationUtils.printLogInfo(TAG, "onInfoWindowClick tags.hotelId=" + tags.hotelId);
                            // With no arguments, the bundle is null. Otherwise it is the nested
                            // search bundle, which may itself be missing. Either way the next line
                            // falls back to an empty bundle.
                            Bundle mlhBundle = getArguments() == null ? getArguments() : getArguments().getBundle(
                                    "com.dalnedor.android.ui.MapDealsActivity.MLH_SEARCH_DATA");
                            if (mlhBundle == null) mlhBundle = new Bundle();
                            // Any hotelId already in the search data is replaced with this
                            // marker's hotel, and the marker's dealId is added next to it.
                            if (mlhBundle.containsKey("com.dalnedor.android.ui.MLHListFragment.hotelId"))
                                mlhBundle.remove("com.dalnedor.android.ui.MLHListFragment.hotelId");
                            mlhBundle.putInt("com.dalnedor.android.ui.MLHListFragment.hotelId", tags.hotelId);
                            mlhBundle.putInt("com.dalnedor.android.ui.MLHListFragment.dealId", tags.dealId);

                            Intent intent = new Intent(getContext(), DealInfoActivity.class);
                            intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhBundle);
                            intent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", true);
                            intent.setAction("app.activity.action.BACK");
                            intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.ID", tags.hotelId);
                            // Hotel results are deal_type 2 when the search data has dates and 3
                            // when it does not. The deal branch uses 1 and the travel branch uses
                            // 0.
                            if (MLHListFragment.isDateSelected(mlhBundle))
                                intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", 2);
                            else
                                intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", 3);
                            startActivity(intent);

                        } else if (tags.dealId > 0) {
                            ConfigurationUtils.printLogInfo(TAG, "onInfoWindowClick tags.dealId=" + tags.dealId);
                            Intent intent = new Intent(getContext(), DealInfoActivity.class);
                            intent.setAction("app.activity.action.BACK");
                            intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.ID", tags.dealId);
                            intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", 1);
                            startActivity(intent);
                        } else if (tags.travelId > 0) {
                            ConfigurationUtils.printLogInfo(TAG, "onInfoWindowClick tags.dealId=" + tags.travelId);
                            Intent intent = new Intent(getContext(), DealInfoActivity.class);
                            intent.setAction("app.activity.action.BACK");
                            intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.ID", tags.travelId);
                            intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", 0);
                            startActivity(intent);
                        } else {
                            ConfigurationUtils.printLogInfo(TAG, "onInfoWindowClick tags.dealId NULL");
                            // With no usable id, the parent is notified through the Callback.
                            finish();
                        }
                    }
                });

                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @
                            Override
                    public void onMapClick(LatLng arg0) {
                    }
                });

                ConfigurationUtils.printLogInfo(TAG, "!!!!!!!!!!!!!!!!!!!!!!LOAD MAP!!!!!!!!!!!!!!!!!!!!!!!!!");
                // Turns on the my-location layer when permission is granted; onResume calls it
                // again so a permission granted later takes effect.
                initMap();
                SupportMapFragment mapFragment = getMapFragment();
                if (mapFragment != null) {
                    mymapView = mapFragment.getView();
                    if (mymapView != null) {
                        // The listener fires on every layout pass and is never removed; the
                        // isFirstLoad guard limits initMapMarker to the first pass.
                        mymapView.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        if (!isFirstLoad)
                                            return;
                                        isFirstLoad = false;
                                        initMapMarker();
                                    }
                                });
                    }
                }

            }
        }
    }

    /**
     * Markers are removed when the fragment stops and rebuilt in onResume. Exceptions are printed
     * so super.onStop still runs.
     */
    @Override
    public void onStop() {
        try {
            if (mapView != null) {
                clearAllMapMarkers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void clearAllMapMarkers() {
        try {
            // Each marker is removed from the map. If remove throws IllegalArgumentException the
            // loop ends there, and the tag map is still emptied afterward.
            for (Map.Entry<Marker, MarkerTags> item : mMapTags.entrySet()) {
                item.getKey().remove();
            }
        } catch (IllegalArgumentException ignored) {
        }
        mMapTags.clear();
    }

    /**
     * On the first resume isFirstLoad is still true, so loading waits for layout. After that,
     * markers cleared in onStop are reloaded here once the map exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("/results/map");
        initMap();
        if (!isFirstLoad) {
            if (mapView != null) {
                initMapMarker();
            }
        }
    }

    /**
     * Needs a context, a ready map and location permission; otherwise the call does nothing.
     */
    private void initMap() {
        if (getContext() == null) return;
        if (mapView != null && PermissionControl.checkLocationPermission(getContext())) {
            mapView.setMyLocationEnabled(true);
        }
    }

    /**
     * Fits the bounds with 80 px of padding. When the animation finishes and isSingleMarker is
     * set, the camera then zooms to level 11, so a lone point is not left at the zoom the bounds
     * alone give. A cancelled animation skips that zoom.
     */
    @Override
    public void animateCamera(LatLngBounds latLngBounds) {
        int padding = 80; // offset from edges of the map in pixels
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(latLngBounds, padding);
        mapView.animateCamera(cu, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if (isSingleMarker) {
                    CameraUpdate zoom = CameraUpdateFactory.zoomTo(11);
                    mapView.animateCamera(zoom);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Markers are cleared again here for the case where the fragment is destroyed without a
     * matching onStop cleanup.
     */
    @Override
    public void onDestroy() {
        if (mapView != null) {
            clearAllMapMarkers();
        }
        super.onDestroy();
    }

    /**
     * Does nothing until the map is ready. The marker shows title and snippet in its info window,
     * and its tags record everything the listeners later need.
     */
    @Override
    protected void addMarker(double latitude, double longitude, String title, String snippet, Integer dealId, Integer hotelId, String hotelPrice,
                             String hotelFeedbackRating, String mlhNearbyDealUrl, int iconResource, Integer travelId, Boolean isDirectLink) {
        if (mapView != null) {

            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(iconResource);

            Marker marker = mapView.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .title(title)
                    .snippet(snippet)
                    .icon(icon));

            MarkerTags tags = new MarkerTags();
            tags.dealId = dealId == null ? 0 : dealId;
            tags.hotelId = hotelId == null ? 0 : hotelId;
            tags.travelId = travelId == null ? 0 : travelId;
            tags.mlhNearbyDealUrl = mlhNearbyDealUrl;
            tags.latitude = latitude;
            tags.longitude = longitude;
            tags.iconResource = iconResource;
            tags.isDirectLink = isDirectLink;
            mMapTags.put(marker, tags);
        }
    }

    @Override
    public void onFinishLoadingData() {
    }

    /**
     * Returning false keeps the map's default handling, which centers the marker and opens its
     * info window and so triggers getInfoContents.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Clearing the field means the next info window does not try to restore an icon.
     */
    @Override
    public void onMarkerOff(Marker mMarker) {
        mPreviousActiveMarker = null;
    }


    /**
     * Implemented by a parent so this fragment can hand off when a tapped marker has no usable
     * target.
     */
    public interface Callback {
        void onMapFinish();
    }

    Callback callback;

    /**
     * The callback is resolved only once, from the parent through FragmentUtils. A parent that
     * does not implement it causes a ClassCastException that names the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (callback == null) {
            try {
                callback = FragmentUtils.getParent(this, Callback.class);
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString()
                        + " must implement Callback");
            }
        }
    }

    /**
     * Does nothing when no parent callback was found.
     */
    public void finish() {
        if (callback != null) {
            callback.onMapFinish();
        }
    }
}
