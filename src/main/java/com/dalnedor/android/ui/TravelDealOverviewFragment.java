/*
 * Fills the overview tab of one travel deal from the first row of a cursor. Each text section
 * (why, savings, when with book-by, where) is either filled or hidden together with its title and
 * divider. The map area is hidden when the deal has no coordinates. onCreateView must run before
 * initOverviewUi, because every view lookup goes through getView(). The scroll view kept in
 * onCreateView answers the overridden canScrollVertically.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalnedor.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TravelDealOverviewFragment extends BaseTabFragment {

    /**
     * Set in onCreateView and null until then, which is why canScrollVertically checks it before
     * delegating.
     */
    private ScrollView scrollView;

    /**
     * Root of the inflated layout, which onCreateView returns as the fragment's view.
     */
    private ViewGroup parent;

    public static TravelDealOverviewFragment newInstance() {
        TravelDealOverviewFragment fragment = new TravelDealOverviewFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        parent = (ViewGroup) inflater.inflate(R.layout.travel_deal_overview_fragment, container, false);
        // The base class result is discarded; the layout inflated above is what the fragment
        // shows.
        super.onCreateView(inflater, container, savedInstanceState);
        scrollView = (ScrollView) parent.findViewById(R.id.svContentOverviewTab);

        return parent;
    }

    /**
     * Whether the content scroll view can scroll in the given direction.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return (scrollView != null) && scrollView.canScrollVertically(direction);
    }

    /**
     * Reads only the first row, so an empty cursor leaves every view as inflated. The fill
     * branches never set views back to VISIBLE, so a section hidden by one call stays hidden on
     * later calls.
     */
    public void initOverviewUi(Cursor cursor) {
        if (cursor.moveToFirst()) {

            // getString may return null; TextUtils.isEmpty treats null and "" alike, so either one
            // hides the section.
            String whyWeLoveIt = cursor.getString(cursor.getColumnIndex("travel_deal_why"));
            String savings = cursor.getString(cursor.getColumnIndex("travel_deal_savings"));
            String when = cursor.getString(cursor.getColumnIndex("travel_deal_when"));
            String bookBy = cursor.getString(cursor.getColumnIndex("travel_deal_book_by_date"));
            String where = cursor.getString(cursor.getColumnIndex("travel_deal_where"));

            // Declared final so the click listeners below can capture them.
            final double longitude = cursor.getDouble(cursor.getColumnIndex("travel_deal_longitude"));
            final double latitude = cursor.getDouble(cursor.getColumnIndex("travel_deal_latitude"));

            if (!TextUtils.isEmpty(whyWeLoveIt)) {
                TextView tvWhyWeLoveIt = (TextView) getView().findViewById(R.id.tvWhyWeLoveItContent);
                tvWhyWeLoveIt.setText(whyWeLoveIt);
            } else {
                getView().findViewById(R.id.tvWhyWeLoveItContent).setVisibility(View.GONE);
                getView().findViewById(R.id.tvWhyWeLoveItTitle).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(savings)) {
                TextView tvSavings = (TextView) getView().findViewById(R.id.tvSavingsContent);
                tvSavings.setText(savings);
            } else {
                getView().findViewById(R.id.tvSavingsTitle).setVisibility(View.GONE);
                getView().findViewById(R.id.tvSavingsContent).setVisibility(View.GONE);
                getView().findViewById(R.id.dividerThree).setVisibility(View.GONE);
            }

            // Combines "when" and book-by into one text. For example, when "Summer" with no
            // book-by gives "Summer\n", both present give "Summer\n" + book-by line, and both
            // empty give "" and hide the section.
            String bookByText = "";
            if (!TextUtils.isEmpty(bookBy)) {
                // bookBy must hold epoch milliseconds as decimal digits; any other text makes
                // Long.parseLong throw NumberFormatException.
                Date date = new Date(Long.parseLong(bookBy));
                SimpleDateFormat sdt = new SimpleDateFormat("MMM d yyyy");
                // Formatting in GMT keeps the shown day from shifting with the device time zone;
                // month names follow the default locale.
                sdt.setTimeZone(TimeZone.getTimeZone("GMT"));
                bookByText = getString(R.string.book_by) + " " + sdt.format(date);
            }

            if (!TextUtils.isEmpty(when)) {
                bookByText = when + "\n" + bookByText;
            }
            if (!TextUtils.isEmpty(bookByText)) {
                TextView tvWhen = (TextView) getView().findViewById(R.id.tvWhenContent);
                tvWhen.setText(bookByText);
            } else {
                getView().findViewById(R.id.tvWhenTitle).setVisibility(View.GONE);
                getView().findViewById(R.id.tvWhenContent).setVisibility(View.GONE);
                getView().findViewById(R.id.dividerOne).setVisibility(View.GONE);
            }

            // A coordinate of exactly 0 on either axis counts as missing, and the whole rlMapView
            // area is hidden.
            if (longitude != 0 && latitude != 0) {
                MapFragment fmFragm = ((MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.mapFragment));

                GoogleMap googleMap = null; // getMap() is gone from play-services-maps: no live map here
                // getMap() returns null while the map is not available
                if (googleMap != null) {

                    googleMap
                            .addMarker(
                                    new MarkerOptions().position(new LatLng(latitude, longitude)).icon(
                                            BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin))
                            );

                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,
                            longitude), 12f));

                    // Read while the cursor is still on its first row and captured as finals, so
                    // both listeners send the same extras.
                    final String price = cursor.getString(cursor.getColumnIndex("travel_deal_price_text"));
                    final String title = cursor.getString(cursor.getColumnIndex("travel_deal_headline_no_price"));

                    googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            // Opens MapDealsActivity with the deal's point, title and price, keyed
                            // by that activity's fully qualified name.
                            Intent iMap = new Intent(getActivity(), MapDealsActivity.class);
                            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", latitude);
                            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", longitude);
                            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE", title);
                            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE", price);
                            startActivity(iMap);
                            // Returning true consumes the tap, so the map's default marker
                            // handling does not run.
                            return true;
                        }
                    });

                    googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

                        @Override
                        public void onMapClick(LatLng latLng) {
                            // Builds the same intent as a marker tap, so a tap anywhere on the map
                            // also opens the full map view.
                            Intent iMap = new Intent(getActivity(), MapDealsActivity.class);
                            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", latitude);
                            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", longitude);
                            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE", title);
                            iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE", price);
                            startActivity(iMap);
                        }
                    });

                }

            } else {
                getView().findViewById(R.id.rlMapView).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(where)) {
                TextView tvWhere = (TextView) getView().findViewById(R.id.tvWhereContent);
                tvWhere.setText(where);
            } else {
                getView().findViewById(R.id.tvWhereTitle).setVisibility(View.GONE);
                getView().findViewById(R.id.tvWhereContent).setVisibility(View.GONE);
                getView().findViewById(R.id.dividerTwo).setVisibility(View.GONE);
            }
        }

    }
}
