package com.dalnedor.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalnedor.android.core.ServiceManager;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

public class URLUtils {

	//Checks whether the url has the dalnedor scheme and a top20 authority
	public static boolean isTop20(String url){
		// url needs a scheme and an authority; otherwise getScheme or getAuthority returns null
		// and contains throws.
		URI newURl = URI.create(url);
		return newURl.getScheme().contains("dalnedor") && newURl.getAuthority().contains("top20");
	}

	public static String urlEncode(String params){

		String response = "";

		try {
			// Returns "" if encoding fails.
			response = URLEncoder.encode(params, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Adds "param" (already "name=value") to the query: after "?" when the url has none yet,
	 * after "&" otherwise.
	 */
	public static String appendUrl(String url, String param) {
		if (url == null) {
			return null;
		}
		return url + (url.contains("?") ? "&" : "?") + param;
	}

	/**
	 * Whether the url is a page of the deals site: its host is the site's host or one of its
	 * subdomains (www. dropped), e.g. https://m.deals.example/x for https://www.deals.example.
	 */
	public static boolean checkDomainForDalneDor(String url) {
		String host = Uri.parse(url).getHost();
		String siteHost = Uri.parse(ServiceManager.getSiteHost()).getHost();
		if (host == null || siteHost == null) {
			return false;
		}
		String domain = siteHost.startsWith("www.") ? siteHost.substring(4) : siteHost;
		host = host.toLowerCase();
		return host.equals(domain) || host.endsWith("." + domain);
	}

	/**
	 * Opens the url in the browser; "http://" is put in front of a url without a scheme. Nothing
	 * happens when no app can open it.
	 */
	public static void openUrl(Context context, String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		if (!url.contains("://")) {
			url = "http://" + url;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}


}
