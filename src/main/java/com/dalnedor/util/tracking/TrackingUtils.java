/*
 * Builds JSON analytics payloads for tracking calls. setUserInfo adds a member id, a fixed user
 * type, a device id and an IP address to a given object, and getUserInfo applies it to a new empty
 * object. getJSONUTMTracking copies the static name/value pairs into a given object.
 * getImpressionList gathers impression records from items and drops those whose platform is
 * treated as hotel.
 */
package com.dalnedor.util.tracking;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.core.httputil.NameValuePair;
import com.dalnedor.model.tracking.ImpressionTracking;
import com.dalnedor.model.tracking.ImpressionTrackingInterface;
import com.dalnedor.util.AndroidDevicesUtils;
import com.dalnedor.util.constants.DealTypeConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingUtils {
    /**
     * Static list shared by all callers, copied in order, so a later pair with a repeated name
     * overwrites an earlier one in the JSON.
     */
    private static List<NameValuePair> trackingPairs = new ArrayList<>();

    /**
     * Maps campaign query parameter names to tracking field names, for example utm_source to
     * CampaignSource; it is assigned once in the static block.
     */
    private static final HashMap<String, String> trackingParameterLookup;
    static {
        HashMap<String, String> lookup = new HashMap<>();
        lookup.put("utm_campaign", "CampaignName");
        lookup.put("utm_medium", "Medium");
        lookup.put("utm_term", "Term");
        lookup.put("utm_source", "CampaignSource");
        lookup.put("utm_content", "Creative");
        lookup.put("utm_member_id", "MemberId");
        lookup.put("newsletterid", "Newsletter");
        lookup.put("templateid", "TemplateId");
        lookup.put("emailadid", "EmailAdId");

        trackingParameterLookup = lookup;
    }

    /**
     * Starting member id, kept only when neither preference below holds a nonzero id.
     */
    private static int trackingMemberId = 0;

    public static JSONObject setUserInfo(JSONObject trackingParams) {
        try {
            int memberID = trackingMemberId;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

            // The later check wins, so a nonzero userID overrides the email-only id, which
            // overrides trackingMemberId; for example, email-only id 57 with userID 0 gives
            // MemberId 57, while userID 12 gives 12.
            if (preferences.getInt("userEmailOnlyMemberId", 0) != 0) {
                memberID = preferences.getInt("userEmailOnlyMemberId", 0);
            }
            if (preferences.getInt("userID", 0) != 0) {
                memberID = preferences.getInt("userID", 0);
            }
            // MemberId is left out entirely when the chosen id is zero or negative.
            if (memberID > 0) {
                trackingParams.put("MemberId", memberID);
            }
            trackingParams.put("UserType", "4");
            trackingParams.put("UniqueUserId", AndroidDevicesUtils.uniquerUserId(MyApp.getContext()));
            trackingParams.put("IpAddress", AndroidDevicesUtils.getIPAddress(true));

        } catch (JSONException ignore) {
        }

        // A JSONException from any put is swallowed, so fields added before it stay and the same,
        // possibly partial, object is returned.
        return trackingParams;
    }

    public static JSONObject getUserInfo() {
        JSONObject trackingParams = new JSONObject();
        return setUserInfo(trackingParams);

    }

    public static JSONObject getJSONUTMTracking(JSONObject trackingParams) {
        if (trackingPairs != null) {
            for (NameValuePair pair: trackingPairs) {
                try {
                    // Each failing put is skipped on its own, so the remaining pairs are still
                    // copied.
                    trackingParams.put(pair.getName(), pair.getValue());
                } catch (JSONException ignore) {
                }
            }
        }
        return trackingParams;
    }

    /**
     * Exclude hotel items from impression tracking list
     * @param items List of items to return filtered list of ImpressionTracking objects
     * @return Filtered list of objects with nonhotel items
     */
    public static List<ImpressionTracking> getImpressionList(List<? extends ImpressionTrackingInterface> items) {
        List<ImpressionTracking> impressionList = new ArrayList<>();
        if (items != null) {
            for (ImpressionTrackingInterface item : items) {
                // The Platform field is read directly, so each item must return a non-null
                // impression record.
                ImpressionTracking impressionObj = item.getImpressionTracking();
                // Keeps only records that isNotHotelType accepts; the result is a new list, empty
                // for null or empty input.
                if (DealTypeConstants.isNotHotelType(impressionObj.Platform)) {
                    impressionList.add(impressionObj);
                }
            }
        }
        return impressionList;
    }
}
