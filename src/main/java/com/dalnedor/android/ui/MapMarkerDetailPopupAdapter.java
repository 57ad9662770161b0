/*
 * Builds info-window content for Google Map markers. The map's default frame is kept, and the
 * inner view is a layout showing the marker's title and snippet, plus a directions button that
 * forwards clicks to a listener interface implemented by the host.
 */
package com.dalnedor.android.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.dalnedor.android.R;

class MapMarkerDetailPopupAdapter implements
		GoogleMap.InfoWindowAdapter {
	LayoutInflater inflater = null;
	MapMarkerDetailPopupAdapterInterface mMapMarkerDetailPopupAdapterInterface;
	private static final String TAG = "MapMarkerDetailPopupAdapter";

	MapMarkerDetailPopupAdapter(LayoutInflater inflater, MapMarkerDetailPopupAdapterInterface listener) {
		this.inflater = inflater;
		this.mMapMarkerDetailPopupAdapterInterface = listener;
	}

	/**
	 * Returning null keeps the map's default window frame, and the map then calls getInfoContents
	 * for the inner view.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {

		// A new view is inflated with no parent on each call.
		View popup = inflater.inflate(R.layout.custom_map_deal_dialog, null);
		Button map_deal_directions = (Button) popup.findViewById(R.id.map_deal_directions);
		map_deal_directions.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener may be null, in which case the click does nothing.
				if (mMapMarkerDetailPopupAdapterInterface != null) {
					mMapMarkerDetailPopupAdapterInterface.onMarkerDirectionClicked();
				}

			}
		});

		TextView tv = (TextView) popup.findViewById(R.id.map_deal_title);
		tv.setText(marker.getTitle());
		TextView tv1 = (TextView) popup.findViewById(R.id.map_deal_snippet);
		tv1.setText(marker.getSnippet());
		return popup;
	}

	/**
	 * Callbacks supplied by the host. This adapter forwards only the directions button.
	 */
	public interface MapMarkerDetailPopupAdapterInterface {

		public abstract void onMarkerDetailsClicked();

		public abstract void onMarkerDirectionClicked();
	}

}
