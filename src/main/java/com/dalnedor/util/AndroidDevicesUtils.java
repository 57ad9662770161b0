/*
 * Static helpers that read device facts from Android: SDK level, SIM readiness, a UUID string
 * derived from the secure Android ID, a locale tag with placeholders for missing parts, and the
 * first non-loopback IP address of a chosen family. The methods hold no state and do not call one
 * another.
 */
package com.dalnedor.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class AndroidDevicesUtils {

    public static int osBuildVesion () {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isTelephonyEnabled(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // False when the telephony service is unavailable or the SIM is in any state other than
        // ready, such as absent or locked.
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String uniquerUserId(Context context) {
        // Concatenating with an empty string turns a null ANDROID_ID into the text null, so the
        // hash below always has input.
        final String androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The 32-bit hash fills the high bits and the low 64 bits are zero, so the same Android ID
        // always gives the same string, ending in 0000-000000000000.
        return new UUID(androidId.hashCode(), 0L).toString();
    }

    public static String getLocale() {
        String language = Locale.getDefault().getLanguage();
        // Empty parts get placeholders, e.g. a locale with language fr and no country yields
        // fr_XX.
        if ("".equals(language)) language = "xx";
        String country = Locale.getDefault().getCountry();
        if ("".equals(country)) country = "XX";
        return language + "_" + country;
    }

    /**
     * Get IP address from first non-localhost interface
     * @param useIPv4   true=return ipv4, false=return ipv6
     * @return  address or empty string
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces and their addresses are checked in enumeration order, and the first
            // non-loopback address of the wanted family is returned.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // A colon appears only in IPv6 text, so its absence marks IPv4.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4) return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                // e.g. fe80::1%wlan0 becomes FE80::1.
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) { }
        // Reached when no address matches or when any exception is thrown during enumeration.
        return ""; // empty IP address
    }
}
