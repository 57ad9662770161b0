/*
 * Renders deals in a WebView page instead of a native map by giving the base class's callbacks a
 * different job. addMarker appends [title, lat, lng, 1] rows to jsonLocations, animateCamera
 * stores the bounds center in curLat/curLng, and clearAllMapMarkers does nothing. onResume runs
 * initMapMarker and then onFinishLoadingData on the first load, or after onStop has discarded that
 * state; onFinishLoadingData binds a JavaScript bridge named "AndroidFunction" and loads a bundled
 * asset page. The page can read the rows and the center through the bridge's methods.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLngBounds;
import com.dalnedor.android.R;

import org.json.JSONArray;

public class MapDealsChinaFragment extends MapDealsBaseFragment {
    WebView myBrowser;
    /**
     * Stops onResume from rebuilding the markers on every resume; it becomes true again only when
     * onStop has nulled jsonLocations.
     */
    boolean isFirstLoad = true;
    /**
     * Each row is a JSON array of title, latitude, longitude and the constant 1, e.g. ["Deal",
     * 31.2, 121.5, 1].
     */
    public JSONArray jsonLocations = new JSONArray();
    /**
     * Stay at 0,0 until animateCamera runs, so a page loaded with no markers is centered there.
     */
    public double curLat = 0, curLng = 0;

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.map_china_deals, container, false /* attachToRoot */);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // While this is null, addMarker drops rows, and onResume later treats the next resume as a
        // first load.
        jsonLocations = null;
        curLat = 0;
        curLng = 0;
    }

    @Override
    public void onFinishLoadingData() {
        // Does nothing until the view exists and contains the mybrowser WebView.
        if (getView() != null) {
            myBrowser = (WebView) getView().findViewById(R.id.mybrowser);
            if (myBrowser != null) {
                myBrowser.addJavascriptInterface(new MyJavaScriptInterface(getContext()), "AndroidFunction");
                myBrowser.getSettings().setJavaScriptEnabled(true);
                getHtmlString();
                // Runs again on each call, so every delivery to showDealSearch reloads the page
                // with the current rows and center.
                myBrowser.loadUrl("file:///android_asset/china_map.html");
            }
        }
    }
    
    /**
     * Builds a page whose script takes location[0] as the title, [1] and [2] as coordinates and
     * [3] as zIndex, matching the rows written by addMarker, and embeds curLat/curLng as the
     * center; jsonLocations must be non-null when it is called.
     */
    private String getHtmlString() {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "  <head>\n" +
                "    <meta name=\"viewport\" content=\"initial-scale=1.0, user-scalable=no\">\n" +
                "    <meta charset=\"utf-8\">\n" +
                "    <title>Map China</title>\n" +
                "    <style>\n" +
                "      html, body, #map-canvas {\n" +
                "        height: 100%;\n" +
                "        margin: 0px;\n" +
                "        padding: 0px\n" +
                "      }\n" +
                "    </style>\n" +
                "    <script src=\"http://maps.google.cn/maps/api/js?key=" + getString(R.string.GoogleMapsKey) + "\"></script>\n" +
                "    <script>    \n" +
                "\n" +
                "function initialize() {\n" +
                "\n" +
                "  var mapOptions = {\n" +
                "    zoom: 10,\n" +
                "    center: new google.maps.LatLng(" + String.valueOf(curLat) + "," + String.valueOf(curLng) + ")\n" +
                "  }\n" +
                "  var map = new google.maps.Map(document.getElementById('map-canvas'),\n" +
                "                                mapOptions);\n" +
                "\n" +
                "  var locations = " + jsonLocations.toString() + ";\n" +
                "  setMarkers(map, locations);\n" +
                "}\n" +
                "\n" +
                "var activeWindow;\n" +
                "\n" +
                "function setMarkers(map, locations) {\n" +
                "  // Add markers to the map\n" +
                "\n" +
                "  // Marker sizes are expressed as a Size of X,Y\n" +
                "  // where the origin of the image (0,0) is located\n" +
                "  // in the top left of the image.\n" +
                "\n" +
                "  // Origins, anchor positions and coordinates of the marker\n" +
                "  // increase in the X direction to the right and in\n" +
                "  // the Y direction down.\n" +
                "  var image = {\n" +
                "    url: 'data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAUAAAAFCAYAAACNbyblAAAAHElEQVQI12P4//8/w38GIAXDIBKE0DHxgljNBAAO9TXL0Y4OHwAAAABJRU5ErkJggg==',\n" +
                "    // This marker is 20 pixels wide by 32 pixels tall.\n" +
                "    size: new google.maps.Size(20, 32),\n" +
                "    // The origin for this image is 0,0.\n" +
                "    origin: new google.maps.Point(0,0),\n" +
                "    // The anchor for this image is the base of the flagpole at 0,32.\n" +
                "    anchor: new google.maps.Point(0, 32)\n" +
                "  };\n" +
                "  // Shapes define the clickable region of the icon.\n" +
                "  // The type defines an HTML &lt;area&gt; element 'poly' which\n" +
                "  // traces out a polygon as a series of X,Y points. The final\n" +
                "  // coordinate closes the poly by connecting to the first\n" +
                "  // coordinate.\n" +
                "  var shape = {\n" +
                "      coords: [1, 1, 1, 20, 18, 20, 18 , 1],\n" +
                "      type: 'poly'\n" +
                "  };\n" +
                "  for (var i = 0; i < locations.length; i++) {\n" +
                "    var location = locations[i];\n" +
                "    var myLatLng = new google.maps.LatLng(location[1], location[2]);\n" +
                "    var marker = new google.maps.Marker({\n" +
                "        position: myLatLng,\n" +
                "        map: map,\n" +
                "        icon: image,\n" +
                "        shape: shape,\n" +
                "        title: location[0],\n" +
                "        zIndex: location[3]\n" +
                "    });\n" +
                "     attachTitle(marker, location[0]);\n" +
                "  }\n" +
                "}\n" +
                "\n" +
                "function attachTitle(marker, title) {\n" +
                "\n" +
                "  var infowindow = new google.maps.InfoWindow({\n" +
                "    content: title\n" +
                "  });\n" +
                "\n" +
                "  google.maps.event.addListener(marker, 'click', function() {\n" +
                "   if(activeWindow)\n" +
                "   \t\tactiveWindow.close();\n" +
                "    infowindow.open(marker.get('map'), marker);\n" +
                "    activeWindow = infowindow;\n" +
                "  });\n" +
                "}\n" +
                "\n" +
                "google.maps.event.addDomListener(window, 'load', initialize);\n" +
                "\n" +
                "    </script>\n" +
                "  </head>\n" +
                "  <body>\n" +
                "    <div id=\"map-canvas\"></div>\n" +
                "  </body>\n" +
                "</html>";
    }

    public class MyJavaScriptInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        /** Show a toast from the web page */
        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public String setLocations() {
            // Returns every row collected so far as JSON text, e.g. [["Deal",31.2,121.5,1]].
            return jsonLocations.toString();
        }

        @JavascriptInterface
        public String setLatitude() {
            // Returns "0.0" until animateCamera has stored a center.
            return String.valueOf(curLat);
        }

        @JavascriptInterface
        public String setLongtitude() {
            return String.valueOf(curLng);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (jsonLocations == null) {
            jsonLocations = new JSONArray();
            isFirstLoad = true;
        }
        // initMapMarker runs first so the rows and the center exist before the page loads; if it
        // only requested deals, this call shows an empty page and showDealSearch loads it again
        // when the data arrives.
        if (isFirstLoad) {
            initMapMarker();
            onFinishLoadingData();
            isFirstLoad = false;
        }
    }

    @Override
    protected void addMarker(double lat, double lng, String title, String distanceToCurrentLocation, final Integer ldDealId, final Integer hotelId, final String priceResult, final String tripAdvisorFeedbackRatingS, final String mlhNearbyDealURL, int resIDLocalDealCategory, final Integer tdDealId, Boolean isDirectLink) {
        // Rows passed in after onStop and before the next onResume are dropped.
        if (jsonLocations != null) {
            JSONArray jsonLocation = new JSONArray();
            jsonLocation.put(title);
            jsonLocation.put(Double.valueOf(lat));
            jsonLocation.put(Double.valueOf(lng));
            // Becomes the marker's zIndex in the page script.
            jsonLocation.put(1);
            jsonLocations.put(jsonLocation);
        }
    }

    @Override
    public void animateCamera(LatLngBounds bounds) {
        // Only the center is kept, so the bounds' span is ignored; bounds from (30, 120) to (32,
        // 122) store (31, 121), and a single point stores that point itself.
        curLat = bounds.getCenter().latitude;
        curLng = bounds.getCenter().longitude;
    }

    @Override
    public void clearAllMapMarkers() {
    }
}
