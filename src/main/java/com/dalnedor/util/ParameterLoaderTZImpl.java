/*
 * Looks up application parameters by name among the app's own Android resources. Each getter asks
 * getResourceIdForType for the type it expects ("string", "bool" or "integer"), and an id of 0
 * means no such resource exists.
 */
package com.dalnedor.util;

import android.content.Context;
import android.util.Log;

import com.dalnedor.easytracker.ParameterLoader;

public class ParameterLoaderTZImpl implements ParameterLoader {
	
	private final Context ctx;
	

	
	public ParameterLoaderTZImpl(Context ctx) {
		if (ctx == null) {
			throw new NullPointerException("Context cannot be null");
		}
		this.ctx = ctx;
	}

	private int getResourceIdForType(String key, String type) {
		int resId = 0;
		if (ctx!=null) {
			resId = ctx.getResources().getIdentifier(key, type, ctx.getPackageName());
		}
		return resId;
	}

	@Override
	public String getString(String key) {
		String value = null;
		// The key ga_api_key, in any letter case, comes from Utils.getGAKey() instead of
		// resources; any other key with no string resource gives null.
		if (key.equalsIgnoreCase("ga_api_key")) {
			value = Utils.getGAKey();
		} else {
			int resId = getResourceIdForType(key, "string");
			if (resId!=0) {
				value = ctx.getString(resId);
			} 
		}
		return value;
	}

	@Override
	public boolean getBoolean(String key) {
		int resId = getResourceIdForType(key, "bool");
		// A missing resource gives false; otherwise its text must equal true, ignoring case.
		return resId != 0 && "true".equalsIgnoreCase(ctx.getString(resId));
	}

	@Override
	public int getInt(String key, int defaultValue) {
		int result = defaultValue;
		int resId = getResourceIdForType(key, "integer");
		if (resId != 0) {
			try {
				result = Integer.parseInt(ctx.getString(resId));
			} catch (NumberFormatException e) {
				Log.w("EZTracker", "NumberFormatException parsing " + ctx.getString(resId));
			}
		}
		return result;
	}

}
