/*
 * Requests location updates without the passive provider: active requests go through the network
 * provider, and passive ones are simulated with a repeating alarm that fires the pending intent.
 */
package com.dalnedor.util.location;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.SystemClock;

import com.dalnedor.util.location.base.LocationUpdateRequester;

public class LocationUpdateRequesterLegacy extends LocationUpdateRequester{
	
	protected AlarmManager alarmManager;

	protected LocationUpdateRequesterLegacy(LocationManager locationManager,
			AlarmManager alarmManager) {
		super(locationManager);
		this.alarmManager = alarmManager;
	}
	
	@Override
	public void requestLocationUpdates(long minTime, long minDistance, Criteria criteria,
			PendingIntent pendingIntent) {
		// Updates are requested only when the network provider exists and is enabled; otherwise
		// nothing is requested, and criteria is never used.
		if(locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
			if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, pendingIntent);
			}
		}
	}
	
	@Override
	public void requestPassiveLocationUpdates(long refreshRate, long minimumDisplacement, PendingIntent pendingIntent) {
		// The first alarm fires one refreshRate after now, then roughly every refreshRate ms
		// without waking the device; minimumDisplacement is ignored.
		alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + refreshRate, refreshRate, pendingIntent);
	}
}
