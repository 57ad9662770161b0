/*
 * Chooses a badge drawable resource for a badge type id. Section 2 selects the black variants, and
 * the price badge also switches to a UK drawable when CountryUtils.isUk() is true. It returns -1
 * when the id matches no case.
 */
package com.dalnedor.util;

import com.dalnedor.android.R;

public class BadgeUtils {

    /**
     * For example, id 8 with section 2 on a UK device gives badge_blk_price_uk, while id 2 or 9
     * gives badge_top20 in any section, and id 1 gives -1.
     */
    public static int getBadgeImageForType(int id, int section) {
        int iconId = -1;
        boolean isBlackBadge = false;

        // section 2 shows the black badge variants
        if (section == 2) {
            isBlackBadge = true;
        }
        switch (id) {
            case 2:
            case 9:
                iconId = R.drawable.badge_top20;
                break;
            case 3:
            case 4:
                iconId = isBlackBadge ? R.drawable.badge_blk_exclusive : R.drawable.badge_exclusive;
                break;
            case 5:
            case 10:
                iconId = isBlackBadge ? R.drawable.badge_blk_time : R.drawable.badge_time;
                break;
            case 6:
            case 7:
                iconId = isBlackBadge ? R.drawable.badge_blk_extras : R.drawable.badge_extras;
                break;
            case 8:
                if (isBlackBadge) {
                    iconId = CountryUtils.isUk() ? R.drawable.badge_blk_price_uk : R.drawable.badge_blk_price;
                } else {
                    iconId = CountryUtils.isUk() ? R.drawable.badge_price_uk : R.drawable.badge_price;
                }
                break;
        }
        // -1 is not a valid resource id, so callers need to treat it as meaning no badge before
        // passing it to an image view.
        return iconId;
    }

}
