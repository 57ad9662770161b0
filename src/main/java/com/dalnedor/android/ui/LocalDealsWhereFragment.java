/*
 * Shows the location part of a local deal screen: a Google map with a marker for the merchant, the
 * merchant name, address, distance, a tappable phone number and website, and a list of pick-up
 * points. The host feeds it cursors. initUI reads the first row of the deal cursor, and initUIPP
 * builds one row view per pick-up point. initUIPP reads the phone, website and merchant-name text
 * that initUI wrote, so initUI should run first. The map arrives asynchronously through
 * getMapAsync; when initUI runs before it, the marker data is kept in the pending fields and
 * onMapReady places it later.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.NonUnderlineClickableSpan;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.maps.LocalActivityManagerFragment;

public class LocalDealsWhereFragment extends LocalActivityManagerFragment {
    private CountDownTimer chron;
    private SupportMapFragment mSupportMapFragment;
    /**
     * Null until onMapReady fires; initUI branches on this to either draw the marker now or defer
     * it.
     */
    private GoogleMap googleMap;
    /**
     * Marker position, title and category saved by initUI while the map is not ready; onMapReady
     * consumes them and resets pendingLatLng to null.
     */
    private LatLng pendingLatLng;
    private String pendingTitle;
    private String pendingCategory;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Starts in the loading state, with the loader shown and the content container hidden.
        final View root = inflater.inflate(R.layout.local_deal_where, null, false);
        root.findViewById(R.id.local_deal_where_loader).setVisibility(View.VISIBLE);
        root.findViewById(R.id.local_deal_where_container).setVisibility(View.GONE);

        // Also called from onResume, so getMapAsync is registered again each time the fragment
        // resumes.
        initilizeMap();

        return root;
    }

    public void setMapVisibility(boolean isVisible) {
        if (mSupportMapFragment != null && mSupportMapFragment.getView() != null) {
            mSupportMapFragment.getView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void initilizeMap() {

        // Reuses a map fragment already registered under R.id.mapwhere, and only creates and
        // commits a new SupportMapFragment when none is found.
        mSupportMapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.mapwhere);
        if (mSupportMapFragment == null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            mSupportMapFragment = SupportMapFragment.newInstance();
            fragmentTransaction.replace(R.id.mapwhere, mSupportMapFragment).commit();
        }

        if (mSupportMapFragment != null) {
            // googleMap stays null until this callback fires. If initUI runs first, it hides the
            // map holder, and this callback shows it again and places the pending marker.
            mSupportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    googleMap = map;
                    if (googleMap != null) {
                        // Taps on the map go to the host activity, which must be a
                        // LocalDealInfoActivity because of the cast.
                        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

                            @Override
                            public void onMapClick(LatLng point) {
                                ((LocalDealInfoActivity) getActivity()).onMapFragmentClicked();
                            }
                        });
                        // getActivity() is checked because the callback can arrive after the
                        // fragment is detached; the marker uses the same zoom of 15 as initUI.
                        if (pendingLatLng != null && getActivity() != null) {
                            googleMap.addMarker(new MarkerOptions()
                                    .position(pendingLatLng)
                                    .title(pendingTitle)
                                    .snippet("")
                                    .icon(BitmapDescriptorFactory.fromResource(ImageUtils.localDealCategoryName(pendingCategory))));
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pendingLatLng, 15));
                            getActivity().findViewById(R.id.flMapHolder).setVisibility(View.VISIBLE);
                            // Clearing the position keeps a later onMapReady, from the
                            // registration repeated in onResume, from adding the same marker
                            // twice.
                            pendingLatLng = null;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();

        initilizeMap();
    }

    @Override
    public void onPause() {
        if (chron != null)
            chron.cancel();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The Handler is bound to the calling thread's looper, so the removal below runs after
            // onDestroyView has returned rather than during the current fragment transition.
            final Handler handler = new Handler();
            Runnable mUpdateResults = new Runnable() {

                @Override
                public void run() {
                    // The map fragment is removed only if it is still registered, and
                    // getFragmentManager() may already be null at this point.
                    if (getFragmentManager() != null && getFragmentManager().findFragmentById(R.id.mapwhere) != null) {
                        mSupportMapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.mapwhere);
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.remove(mSupportMapFragment);
                        ft.commit();
                    }
                    if (googleMap != null)
                        googleMap.clear();
                }
            };
            handler.post(mUpdateResults);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void initUI(Cursor cursor) {

        // An empty cursor leaves every view untouched; only the first row is ever read.
        if (!cursor.moveToFirst()) {
            Utils.printLogInfo("DEALINFO", "Exit");
            return;
        }

        Utils.printLogInfo("DEALINFO", "initUI A!!!!!!!!");
        // Show map
        double lat = cursor.getDouble(cursor.getColumnIndex("local_deal_latitude"));
        double latPP = cursor.getDouble(cursor.getColumnIndex("local_deal_points_latitude"));
        double lon = cursor.getDouble(cursor.getColumnIndex("local_deal_longitude"));
        double lonPP = cursor.getDouble(cursor.getColumnIndex("local_deal_points_longitude")); 
        double distance = cursor.getDouble(cursor.getColumnIndex("local_deal_distance"));

        Utils.printLogInfo("DEALINFO", "lat=" + lat + ", longitude=" + lon);

        // Most views are found through the activity rather than the inflated root, so the fragment
        // must be attached when this runs.
        FrameLayout flMapHolder = (FrameLayout) getActivity().findViewById(R.id.flMapHolder);
        if (googleMap != null) {
            // A zero in either deal coordinate counts as missing, so the pick-up point pair is
            // used instead; for example, a deal at (40.7, 0) with points at (40.71, -74.0) gets
            // its marker at (40.71, -74.0).
            if (lat == 0 || lon == 0) {
                lat = latPP;
                lon = lonPP;
            }
            // If the fallback pair also contains a zero, there is nothing to place and the map
            // holder is hidden.
            if (lat == 0 || lon == 0) {
                flMapHolder.setVisibility(View.GONE);
            }
            else {
                Utils.printLogInfo("DEALINFO", "initUI googleMap NOT NULL!!!!!!!!");

                String category = "";
                // The category column is optional; its value picks the marker icon through
                // localDealCategoryName, whose result is used as a drawable resource id.
                int categoryColumnIndex = cursor.getColumnIndex("local_deal_category");
                if (categoryColumnIndex >= 0) {
                    category = cursor.getString(categoryColumnIndex);
                }
                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(ImageUtils.localDealCategoryName(category));
                googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lat, lon))
                        .title(cursor.getString(cursor.getColumnIndex("local_deal_merchant_name")))
                        .snippet("")
                        .icon(icon));

                // Center the camera on the deal with a zoom of 15.
                LatLng latLng = new LatLng(lat, lon);
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 15);

                googleMap.animateCamera(center);
            }
        }
        else {
            // Map not ready yet: the holder is hidden now, and onMapReady shows it again once the
            // stored marker is placed. If a coordinate is still zero after the fallback, nothing
            // is stored, so the holder stays hidden.
            flMapHolder.setVisibility(View.GONE);
            if (lat == 0 || lon == 0) {
                lat = latPP;
                lon = lonPP;
            }
            if (lat != 0 && lon != 0) {
                pendingLatLng = new LatLng(lat, lon);
                pendingTitle = cursor.getString(cursor.getColumnIndex("local_deal_merchant_name"));
                int pendingCategoryIndex = cursor.getColumnIndex("local_deal_category");
                pendingCategory = pendingCategoryIndex >= 0 ? cursor.getString(pendingCategoryIndex) : "";
            }
        }

        TextView tvFullDesc = (TextView) getActivity().findViewById(R.id.WhereDesctextView);
        tvFullDesc.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("local_deal_merchant_name"))));

        String strDistance = null;
        // Distance is shown only when positive, with two decimals; for example, 3.456 becomes
        // "3.46" inside the distance_away string. A formatting failure leaves strDistance null, so
        // no distance line is added.
        if (distance > 0) {
            try {
                strDistance = getResources().getString(R.string.distance_away, String.format("%.2f", distance));
            }
            catch (Exception e) {

            }
        }
        TextView tvaddressDesc = (TextView) getActivity().findViewById(R.id.whereAddressTV);
        String address = cursor.getString(cursor.getColumnIndex("local_deal_merchant_address"));
        if (!TextUtils.isEmpty(address)) {
            // Drops empty address parts and breaks the line at the first comma; for example, "12
            // Main St, , Springfield, IL" becomes "12 Main St, Springfield, IL" and then "12 Main
            // St<br/> Springfield, IL".
            address = address.replace(", ,", ",");
            address = address.replaceFirst(",", "<br/>");
            if (!TextUtils.isEmpty(strDistance))
                address = address + "<br/>" + strDistance;
            tvaddressDesc.setText(Html.fromHtml(address));
        }
        else {
            tvaddressDesc.setVisibility(View.GONE);
        }

        TextView tvphoneDesc = (TextView) getActivity().findViewById(R.id.wherePhoneTV);
        final String phone = cursor.getString(cursor.getColumnIndex("local_deal_merchant_phone"));
        // An empty phone hides the view with INVISIBLE, which keeps its space, while an empty
        // address or URL uses GONE.
        if (!TextUtils.isEmpty(phone)) {
            tvphoneDesc.setText(phone);
            Functions.setClickableSpan(getActivity(), tvphoneDesc, new NonUnderlineClickableSpan() {

                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    MyApp application = (MyApp) getActivity().getApplication();
                    Tracker easyTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);
                    easyTracker.send(AnalyticsUtils.createEvent("Local Deal", "TAP", "Phone Inquiry on Local Deal", null));
                    FlurryAgent.logEvent("Local Deal-Phone Inquiry on Local Deal");

                    // Removes separators before dialing; for example, "(555) 123-4567" becomes
                    // "tel:5551234567".
                    String phoneStr = PhoneNumberUtils.stripSeparators(phone);
                    final String url = "tel:" + phoneStr;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    // The dialer is started only when some activity can handle the intent, so a
                    // device without one does nothing instead of throwing
                    // ActivityNotFoundException.
                    if (getActivity().getPackageManager().resolveActivity(intent, 0) != null) {
                        startActivity(intent);
                    }
                }
            });
        }
        else
            tvphoneDesc.setVisibility(View.INVISIBLE);

        TextView tvurlDesc = (TextView) getActivity().findViewById(R.id.whereURLTV);
        // The URL is parsed exactly as stored and opened with ACTION_VIEW under the same
        // resolveActivity check as the phone.
        final String merchantURL = cursor.getString(cursor.getColumnIndex("local_deal_merchant_url"));
        if (!TextUtils.isEmpty(merchantURL)) {
            tvurlDesc.setText(merchantURL);
            Functions.setClickableSpan(getActivity(), tvurlDesc, new NonUnderlineClickableSpan() {

                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    MyApp application = (MyApp) getActivity().getApplication();
                    Tracker easyTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);
                    easyTracker.send(AnalyticsUtils.createEvent("Local Deal", "TAP", "Sign In ", null));
                    FlurryAgent.logEvent("Local Deal-Sign In ");

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(merchantURL));
                    if (getActivity().getPackageManager().resolveActivity(intent, 0) != null) {
                        startActivity(intent);
                    }
                }
            });
        }
        else {
            tvurlDesc.setVisibility(View.GONE);
        }

        // Add a bottom margin to the scroll view when the deal is sold out
        if (LocalDealInfoActivity.mDealSoldOut == true) {
            ScrollView svd = (ScrollView) getActivity().findViewById(R.id.scroll_view_dealSV);
            // The cast requires the scroll view's parent to be a RelativeLayout; setMargins takes
            // raw pixels, so the bottom margin is 5 px.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) svd.getLayoutParams();
            lp.setMargins(0, 0, 0, 5);
            svd.setLayoutParams(lp);
        }

    }

    /**
     * Builds the pick-up point rows from the cursor; an empty cursor returns before anything is
     * changed, leaving where_info and the list as they were.
     */
    public void initUIPP(Cursor pickupPointsCursor) {
        if (!pickupPointsCursor.moveToFirst()) {
            Utils.printLogInfo("DEALINFO", "Exit");
            return;
        }

        Utils.printLogInfo("DEALINFO", "initUIPP A!!!!!!!!");

        LinearLayout llWherePickupPoints = (LinearLayout) getActivity().findViewById(R.id.ll_where_pickup_points);
        AltCursorAdapter ppAdapter = new AltCursorAdapter(getActivity(), new int[] { R.layout.ld_pickup_point_item }, pickupPointsCursor, new String[] {
                "local_deal_pickup_points_line_1", "local_deal_pickup_points_line_2", "local_deal_pickup_points_city", "local_deal_pickup_points_state",
                "local_deal_pickup_points_zip", "local_deal_pickup_points_country_code", "local_deal_pickup_points_distance", "local_deal_pickup_points_phone",
                "local_deal_pickup_points_website" }, new int[] { R.id.txt_ld_pp_line1, R.id.txt_ld_pp_line2, R.id.txt_ld_pp_city, R.id.txt_ld_pp_state, R.id.txt_ld_pp_zip_code,
                R.id.txt_ld_pp_country_code, R.id.txt_ld_pp_distance, R.id.txt_ld_pp_phone, R.id.txt_ld_pp_website });

        TextView tv = (TextView) getActivity().findViewById(R.id.whereURLTV);
        TextView tvCall = (TextView) getActivity().findViewById(R.id.wherePhoneTV);
        // The binder receives the website and phone text that initUI placed in these views; if
        // initUI has not run, it gets whatever text the layout holds.
        BinderLocalDealPickupPoints booking = new BinderLocalDealPickupPoints(getActivity(), tv.getText().toString(), tvCall.getText().toString());
        ppAdapter.setViewBinder(booking);
        // Clearing first makes a repeated call replace the rows rather than append to them.
        llWherePickupPoints.removeAllViews();

        if (ppAdapter.getCount() > 0) {
            // Any pick-up point replaces the general where_info block.
            getActivity().findViewById(R.id.where_info).setVisibility(View.GONE);
            for (int index = 0; index < ppAdapter.getCount(); index++) {
                // No view is passed in for recycling, and the row is not attached to a parent when
                // it is created.
                View item = ppAdapter.getView(index, null, null);
                // Only the first row shows the merchant name, copied from the text initUI set in
                // WhereDesctextView.
                if (index == 0) {
                    TextView tvFullDesc = (TextView) getActivity().findViewById(R.id.WhereDesctextView);
                    TextView merchantName = (TextView) item.findViewById(R.id.txt_ld_pp_merchant);
                    merchantName.setText(Html.fromHtml(tvFullDesc.getText().toString()));
                    merchantName.setVisibility(View.VISIBLE);
                }
                llWherePickupPoints.addView(item);
            }
        }
        // Enlarge the map holder when there's more than one pick-up point
        if (ppAdapter.getCount() > 1) {
            FrameLayout flMapHolder = (FrameLayout) getActivity().findViewById(R.id.flMapHolder);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flMapHolder.getLayoutParams();
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.width = DisplayHelper.getWidth(display);
                params.height = DisplayHelper.getWidth(display) / 2;
            }
            else {
                params.width = DisplayHelper.getHeight(display);
                params.height = DisplayHelper.getHeight(display) / 2;
            }
            flMapHolder.setLayoutParams(params);
        }

        // The list container is made visible even when the adapter is empty and no rows were
        // added.
        llWherePickupPoints.setVisibility(View.VISIBLE);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Flurry counts a return within 20 * 1000 = 20000 ms as a continuation of the same
        // session.
        FlurryAgent.setContinueSessionMillis(20*1000);
        FlurryAgent.onPageView();
    }
}
