package com.dalnedor.util;

import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingUtils {
	
	/**
	 * Starts empty. Being static, it lasts for the life of the process.
	 */
	public static String trackingIdsTop20="";
	public static boolean hasTapped=false; //flag used to check if a top deal from 20 has been tapped.

	/**
	 * The hotel_data of a hotel tracking event: one entry for the hotel with its rate, currency,
	 * commission type and extra value. Null when an entry can't be built.
	 */
	public static JSONArray createHotelDataForTracking(String hotelId, String ratePrice, String ratePriceCurrency,
			String hotelCommissionType, String extraValuePrice, String extraValueCurrency) {
		try {
			JSONArray hotels = new JSONArray();
			hotels.put(hotelForTracking(hotelId, ratePrice, ratePriceCurrency, hotelCommissionType, extraValuePrice,
					extraValueCurrency));
			return hotels;
		} catch (JSONException e) {
			Utils.printStackTrace(e);
			return null;
		}
	}

	/**
	 * The same for every row of a hotel list cursor (mlh_hotels_* columns: hotel id, cheapest
	 * nightly rate, currency, commission type, VIP benefits amount and currency), read from the
	 * first row on.
	 */
	public static JSONArray createHotelDataForTracking(Cursor c) {
		if (c == null || !c.moveToFirst()) {
			return null;
		}
		try {
			JSONArray hotels = new JSONArray();
			do {
				hotels.put(hotelForTracking(column(c, "mlh_hotels_hotel_id"),
						column(c, "mlh_hotels_cheapest_nightly_rate_converted_amount"),
						column(c, "mlh_hotels_currency_code"), column(c, "mlh_hotels_cheapest_rate_commission_type"),
						column(c, "mlh_hotels_vip_benefits_converted_amount"),
						column(c, "mlh_hotels_vip_benefits_converted_currency")));
			} while (c.moveToNext());
			return hotels;
		} catch (JSONException e) {
			Utils.printStackTrace(e);
			return null;
		}
	}

	private static JSONObject hotelForTracking(String hotelId, String ratePrice, String ratePriceCurrency,
			String hotelCommissionType, String extraValuePrice, String extraValueCurrency) throws JSONException {
		JSONObject hotel = new JSONObject();
		hotel.put("HotelId", hotelId);
		hotel.put("RatePrice", ratePrice);
		hotel.put("RatePriceCurrency", ratePriceCurrency);
		hotel.put("HotelCommissionType", hotelCommissionType);
		hotel.put("ExtraValuePrice", extraValuePrice);
		hotel.put("ExtraValueCurrency", extraValueCurrency);
		return hotel;
	}

	private static String column(Cursor c, String name) {
		int index = c.getColumnIndex(name);
		return index < 0 ? null : c.getString(index);
	}
	
}
