/*
 * Requests location updates through the platform's passive provider, which the older alarm-based
 * requester cannot use.
 */
package com.dalnedor.util.location;

import android.app.PendingIntent;
import android.location.LocationManager;

import com.dalnedor.util.location.base.LocationUpdateRequester;

public class LocationUpdateRequesterFroyo extends LocationUpdateRequester{
	public LocationUpdateRequesterFroyo(LocationManager locationManager
			){
		super(locationManager);
	}
	
	@Override
	public void requestPassiveLocationUpdates(long refreshRate, long minimumDisplacement, PendingIntent pendingIntent) {
		// Passive updates arrive only when other requests produce fixes.
		locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, refreshRate, minimumDisplacement, pendingIntent);
	}
}
