/*
 * Process-wide static holder for home-screen data: four public, mutable lists that any code can
 * fill, read or replace, and that clear() empties together. getImpressionListFromHomeScreenItems
 * walks the stored sections and uses TrackingUtils to flatten each section's nested entries into
 * one list of impression records.
 */
package com.dalnedor.model.homescreen;

import com.dalnedor.db.entity.DealDetailsEntity;
import com.dalnedor.model.SearchCategory;
import com.dalnedor.model.responsive.Dl;
import com.dalnedor.model.tracking.ImpressionTracking;
import com.dalnedor.util.tracking.TrackingUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenModel {

    /**
     * These fields are public and non-final, so they can be reassigned; clear() calls clear() on
     * each list directly, so it expects all four to be non-null.
     */
    public static List<SearchCategory> catList = new ArrayList<>();
    public static List<Ite> homeScreenItems = new ArrayList<>();
    public static List<DealDetailsEntity> homeRecentDeals = new ArrayList<>();
    public static List<Dl> homeScreenCarouselItems = new ArrayList<>();

    public static void clear() {
        catList.clear();
        homeRecentDeals.clear();
        homeScreenItems.clear();
        homeScreenCarouselItems.clear();
    }

    public static List<ImpressionTracking> getImpressionListFromHomeScreenItems() {
        List<ImpressionTracking> impressionTrackings = new ArrayList<>();
        // The null test covers homeScreenItems being reassigned to null; with no sections the
        // method returns a new empty list, never null.
        if (HomeScreenModel.homeScreenItems != null && HomeScreenModel.homeScreenItems.size() > 0) {
            for (Ite homeScreenSection : HomeScreenModel.homeScreenItems) {
                // addAll appends, so the result is grouped by section, with sections in their
                // stored order.
                impressionTrackings.addAll(TrackingUtils.getImpressionList(homeScreenSection.getIte()));
            }
        }
        return impressionTrackings;
    }
}
