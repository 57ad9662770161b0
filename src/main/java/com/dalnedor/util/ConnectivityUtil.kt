/*
 * Reports whether the device has a connected Wi-Fi or mobile network, using the app context by
 * default.
 */
package com.dalnedor.util

import android.content.Context
import android.net.ConnectivityManager
import com.dalnedor.android.MyApp

object ConnectivityUtil {

    @JvmStatic
    @JvmOverloads
    fun isOnline(context: Context? = MyApp.getContext()) : Boolean {
        // No context, or no ConnectivityManager from it, counts as offline; other network types
        // are not checked.
        context?:return false
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        var isWiFi = false
        var isMobile = false
        (connectivityManager as? ConnectivityManager)?.apply {
            isWiFi = getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true
            isMobile = getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.isConnected == true
        }
        return isWiFi || isMobile
    }
}
