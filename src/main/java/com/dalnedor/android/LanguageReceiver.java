/*
 * Reacts to the system locale-change broadcast by turning the new default locale into a numeric
 * language code and saving it under the "language" preference. It tries the full locale tag first,
 * then its first two characters. The lookup uses the in-memory UserUtils.languages map, or keys in
 * the default shared preferences when that map is null. After a change is stored, it sets
 * LoaderUtils flags so that country data is reloaded.
 */
package com.dalnedor.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

import java.util.Locale;

public class LanguageReceiver extends BroadcastReceiver {

	/**
	 * Same string as Intent.ACTION_LOCALE_CHANGED; broadcasts with any other action are ignored.
	 */
	private static final String ACTION_SET_LOCALE = "android.intent.action.LOCALE_CHANGED";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Utils.printLogInfo("LANGUAGECONTEXT", context);
		
        if ( intent != null ) {
                if ( ACTION_SET_LOCALE.equals( intent.getAction() ) ) {
                	if (UserUtils.languages != null) {
                		Utils.printLogInfo("LANGUAGE", UserUtils.languages.entrySet());
                	}
                	String currentLocale = Locale.getDefault().toString();
                	// Locale.toString joins parts with underscores, so this yields the hyphenated
                	// key form, e.g. "pt_BR" becomes "pt-BR".
                	currentLocale = currentLocale.replace("_", "-");
                        
                	Utils.printLogInfo("LANGUAGE", currentLocale);
                	
                	if(UserUtils.languages != null){
	                	if(UserUtils.languages.containsKey(currentLocale)){
	                		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
	                		SharedPreferences.Editor edit = prefs.edit();
	                		int messageLocale = UserUtils.languages.get(currentLocale);
			    			edit.putInt("language", messageLocale);
			    			Utils.printLogInfo("LANGUAGE", "locale changed to: " + messageLocale);
							edit.apply();
							// These flags mark cached country data as stale so it is loaded again
							// in the new language.
							LoaderUtils.needToReloadCountries = true;
							LoaderUtils.hasFinishedCardCountries = false;
	                	}else{
	                 		// Falls back to the language prefix, e.g. "pt-BR" gives "pt".
	                 		String currentLang = currentLocale.substring(0, 2);
	                		Utils.printLogInfo("LANGUAGE", "currentLang: " + currentLang);
	                		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
	                		SharedPreferences.Editor edit = prefs.edit();
	                        Utils.printLogInfo("LANGUAGE", UserUtils.languages);
	                        try{
							    // A missing prefix makes get return null, and unboxing it to int
							    // throws the NullPointerException caught below.
							    int messageLocale = UserUtils.languages.get(currentLang);
							    edit.putInt("language", messageLocale);
								Utils.printLogInfo("LANGUAGE", "locale changed to: " + messageLocale);
			    			    edit.apply();
			    			    LoaderUtils.needToReloadCountries = true;
			    				LoaderUtils.hasFinishedCardCountries = false;
				    		}catch(NullPointerException ex){
				    			Utils.printLogInfo("LANGUAGE", "Language not supported");
				    			// Code 1 is the fallback when neither the full tag nor the prefix
				    			// is known; the reload flags are not touched on this path.
				    			edit.putInt("language", 1);
			    				edit.apply();
	                		}

	                	}
                	}else{
                		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            			// Zero is the getInt default, so a stored code of 0 is treated the same as
            			// a missing key.
            			if(prefs.getInt(currentLocale, 0)!=0){
            				SharedPreferences.Editor edit = prefs.edit();
            				int messageLocale = prefs.getInt(currentLocale, 1);
            				edit.putInt("language", messageLocale);
            				Utils.printLogInfo("LANGUAGE", "locale changed to: " + messageLocale);
            				edit.apply();
		    			    LoaderUtils.needToReloadCountries = true;
							LoaderUtils.hasFinishedCardCountries = false;
		    			}else{
			    			String currentLang = currentLocale.substring(0, 2);
			    			Utils.printLogInfo("LANGUAGE", "currentLang: " + currentLang);
			    			SharedPreferences.Editor edit = prefs.edit();
			    			// The default of 1 gives the same fallback as the map branch, but here
			    			// the reload flags are still set.
			    			int messageLocale = prefs.getInt(currentLang, 1);
		    				edit.putInt("language", messageLocale);
		    				Utils.printLogInfo("LANGUAGE", "locale changed to: " + messageLocale);
		    				edit.apply();
		    				LoaderUtils.needToReloadCountries = true;
							LoaderUtils.hasFinishedCardCountries = false;
		    			}
                	}
                }
        }
	}
}
