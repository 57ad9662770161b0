/*
 * Reads and writes a few values in the app's default SharedPreferences: an integer under "country"
 * and a millisecond timestamp under "LAST_SITE_EDITIONS_CHECK"; each call looks the preferences up
 * again from the given context.
 */
package com.dalnedor.data

import android.content.Context

import androidx.preference.PreferenceManager

import kotlin.jvm.JvmStatic

object SharedPrefsUtil {

    @JvmStatic
    fun getLocale(context: Context): Int {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Returns 1 when nothing is stored, including right after removeCurrentLocale.
        return sharedPreferences.getInt("country", 1)
    }

    @JvmStatic
    fun removeCurrentLocale(context: Context) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPreferences.edit()
        editor.remove("country")
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    @JvmStatic
    fun recordTimestampSiteEditionsRefresh(context: Context) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPreferences.edit()
        editor.putLong("LAST_SITE_EDITIONS_CHECK", System.currentTimeMillis())
        editor.apply()
    }

    @JvmStatic
    fun getTimestampSiteEditionsRefresh(context: Context): Long {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // -1 means no refresh has been recorded yet.
        return sharedPreferences.getLong("LAST_SITE_EDITIONS_CHECK", -1L)
    }

}
