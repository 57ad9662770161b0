/*
 * Keeps call timestamps, keyed by the MD5 hex of a call key, in two maps: one for local deals and
 * one general. Each map is persisted as a JSON string in default shared preferences. saveCall and
 * getCallTimestamp touch only the in-memory maps. saveMapping merges what is stored into memory
 * and writes the result back, while getTimestampForCall reads the stored JSON directly. The maps
 * are static, so every instance shares them, and cleanMapping empties both the memory map and the
 * stored copy of one side.
 */
package com.dalnedor.util;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.dalnedor.android.MyApp;
import com.dalnedor.util.crypto.MD5;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CallReplyMapping {
	/**
	 * Static and shared by all instances; keys are MD5 hex strings and values are the timestamps
	 * given to saveCall.
	 */
	private static Map<String, String> callMapping = new HashMap<>();
	private static Map<String, String> callMappingLocalDeals = new HashMap<>();
	
	
	public void saveMapping(boolean fromLocalDeals) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        SharedPreferences.Editor editor = preferences.edit();
		if (fromLocalDeals) {
			// Stored entries are added only for keys missing from memory, so values saved in this
			// session override older stored ones before the whole map is rewritten.
			loadStored(preferences, "MAPPING_LOCAL_DEALS", callMappingLocalDeals);
			editor.putString("MAPPING_LOCAL_DEALS", new JSONObject(callMappingLocalDeals).toString());
		} else {
			loadStored(preferences, "MAPPING", callMapping);
			editor.putString("MAPPING", new JSONObject(callMapping).toString());
		}
		int appVersion = getAppVersion();
		// One version key is written whichever side is saved, so it reflects the most recent save
		// of either map.
		editor.putInt("MAPPING_APP_VERSION", appVersion);
		editor.apply();
	}

	private static void loadStored(SharedPreferences preferences, String prefKey, Map<String, String> map) {
		String jsonString = preferences.getString(prefKey, "");
		// An empty stored string, as written by cleanMapping or before any save, leaves the map
		// unchanged.
		if (jsonString.equals("")) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(jsonString);
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String k = keys.next();
				if (!map.containsKey(k)) {
					map.put(k, obj.getString(k));
				}
			}
		} catch (JSONException e) {
			// Malformed stored JSON is dropped.
		}
	}

	private static int getAppVersion() {
        PackageManager packageManager = MyApp.getContext().getPackageManager();
        int appVersion;
        try {
            // Returns the package versionCode, or 0 if the package lookup fails.
            appVersion = packageManager.getPackageInfo(MyApp.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = 0;
        }
        return appVersion;
    }
	
	public static String getTimestampForCall(String key, boolean fromLocalDeals) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        String jsonString;
		if (fromLocalDeals) {
			jsonString = preferences.getString("MAPPING_LOCAL_DEALS", "");
		} else {
            jsonString = preferences.getString("MAPPING", "");
		}
		if (!jsonString.equals("")) {
			String timestamp;
			try {
				JSONObject obj = new JSONObject(jsonString);
				// A key absent from the stored JSON raises JSONException, so a missing entry and
				// malformed JSON both give 0.
				timestamp = obj.getString(md5(key));
			} catch (JSONException e) {
				timestamp = "0";
			}
			return timestamp;
		} else {
			// Nothing stored also yields 0, whereas getCallTimestamp returns an empty string for a
			// miss.
			return "0";
		}
	}
	private static String md5(String input) {
		MD5 md5 = new MD5(input);
        byte[] md5bytes = md5.doFinal();

        StringBuilder hexString = new StringBuilder();
        for (byte md5byte : md5bytes) {
            // Each byte is masked to 0 to 255 and written without zero padding, e.g. 0x0A adds a
            // and 0xFF adds ff. Stored keys depend on this exact form, so altering it would stop
            // lookups matching saved entries.
            hexString.append(Integer.toHexString(0xFF & md5byte));
        }
        return hexString.toString();
    }
	
	public void saveCall(String key, String timestamp, boolean fromLocalDeals) {
		if (fromLocalDeals) {
			// Only the in-memory map changes; saveMapping must run for the entry to reach
			// preferences.
			callMappingLocalDeals.put(md5(key), timestamp);
		} else {
			callMapping.put(md5(key), timestamp);
		}
	}

	public static void cleanMapping(boolean fromLocalDeals) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        SharedPreferences.Editor editor = preferences.edit();
		if (fromLocalDeals) {
			callMappingLocalDeals.clear();
			// An empty string rather than a removed key matches the empty checks in loadStored and
			// getTimestampForCall.
			editor.putString("MAPPING_LOCAL_DEALS", "");
		} else {
			callMapping.clear();
			editor.putString("MAPPING", "");
		}
		editor.apply();
	}
	
	/**
	 * The key is looked up by its MD5 hex, as saveCall stores entries.
	 */
	public String getCallTimestamp(String key, boolean fromLocalDeals) {
		if (fromLocalDeals) {
			if (callMappingLocalDeals.containsKey(md5(key))) {
				return callMappingLocalDeals.get(md5(key));
			} else {
				return "";
			}
		} else {
			if (callMapping.containsKey(md5(key))) {
				return callMapping.get(md5(key));
			} else {
				return "";
			}
		}
			
	}

}
