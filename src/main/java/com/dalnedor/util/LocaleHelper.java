package com.dalnedor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Keeps the language chosen with the site edition and applies it to a context, so its resources
 * load in that language. The choice is stored in the default preferences.
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    /**
     * The context in the stored language, or in the device's language when none is stored.
     */
    public static Context onAttach(Context context) {
        return onAttach(context, Locale.getDefault().toLanguageTag());
    }

    /**
     * The context in the stored language, or in defaultLanguage (a language tag such as "en")
     * when none is stored.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        String language = getPersistedLanguage(context, defaultLanguage);
        return updateResources(context, Locale.forLanguageTag(language));
    }

    /**
     * Stores the locale and returns the context in it.
     */
    public static Context setLocale(Context context, Locale locale) {
        persist(context, locale.toLanguageTag());
        return updateResources(context, locale);
    }

    private static String getPersistedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    private static void persist(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(SELECTED_LANGUAGE, language).apply();
    }

    private static Context updateResources(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
