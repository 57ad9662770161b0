package com.dalnedor.util;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

public class URLUtils {

	//Checks whether the url has the dalnedor scheme and a top20 authority
	public boolean isTop20(String url){
		// url needs a scheme and an authority; otherwise getScheme or getAuthority returns null
		// and contains throws.
		URI newURl = URI.create(url);
		return newURl.getScheme().contains("dalnedor") && newURl.getAuthority().contains("top20");
	}

	public String urlEncode(String params){

		String response = "";

		try {
			// Returns "" if encoding fails.
			response = URLEncoder.encode(params, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return response;
	}


}
