/*
 * Turns a list of pickup points into two comma-separated strings, one of latitudes and one of
 * longitudes in matching order, stored under "lat" and "lng" in a ContentValues.
 */
package com.dalnedor.util;

import android.content.ContentValues;
import android.text.TextUtils;

import com.dalnedor.model.PickupPoint;

import java.util.List;

public class ParseUtil {

	public static ContentValues encodePickupPoints(List<PickupPoint> pickupPoints){
		ContentValues values = new ContentValues(2);


		StringBuilder latitudeString = new StringBuilder();
		StringBuilder longitudeString = new StringBuilder();
		if(pickupPoints!=null){

			for (PickupPoint pickupPoint : pickupPoints) {
				// A point missing either coordinate is skipped, so both strings keep the same
				// number of entries in the same order.
				if(pickupPoint.getLat()!=null && pickupPoint.getLng()!=null){
					latitudeString.append(pickupPoint.getLat());
					latitudeString.append(", ");

					longitudeString.append(pickupPoint.getLng());
					longitudeString.append(", ");
				}
			}
		}
		// Checking only latitudes is enough because both builders always grow together; a null
		// list, an empty list, or no complete point gives ContentValues with neither key, while
		// latitudes 1.5 and 2.5 give "1.5, 2.5".
		if(!TextUtils.isEmpty(latitudeString))
		{
			// drop the trailing ", " separators
			latitudeString.delete(latitudeString.length() - 2, latitudeString.length());
			longitudeString.delete(longitudeString.length() - 2, longitudeString.length());

			values.put("lat", latitudeString.toString());
			values.put("lng", longitudeString.toString());
		}

		return values;
	}
}
