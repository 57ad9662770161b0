package com.dalnedor.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StringUtils {

	/*
	 * Remove everything that is not a digit, '.' or ','.
	 */
	public static String trimCurrency(String currency) {
		String tmp = "";
		for (int i = 0; i < currency.length(); i++) {
			char c = currency.charAt(i);
			if ((c >= '0' && c <= '9') || c == '.' || c == ',')
				tmp += String.valueOf(c);
		}
		return tmp;
	}
	
	/**
	 * The parts that are neither null nor "", in their order (e.g. a split url path without the
	 * empty pieces that "//" leaves).
	 */
	public static List<String> filterEmptyStrings(String[] parts) {
		List<String> out = new ArrayList<String>();
		if (parts != null) {
			for (String part : parts) {
				if (part != null && part.length() > 0) {
					out.add(part);
				}
			}
		}
		return out;
	}

	/**
	 * Turns the text "null", in any case, into a real null. Other strings, including "", pass
	 * through.
	 */
	public static String removeNullText(String text){
		if (text != null && text.toLowerCase(Locale.getDefault()).equalsIgnoreCase("null")){
			text = null;
		}
		
		return text;
	}
}
