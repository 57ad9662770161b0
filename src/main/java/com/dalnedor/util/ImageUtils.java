/*
 * Maps deal categories, category names and payment-card identifiers to drawable resources, builds
 * image URLs and file URIs, and attaches or releases view drawables. localDealCategoryName turns
 * each name into a numeric category and delegates to localDealCategoryId, so the two map-marker
 * lookups stay in step. The card and card-icon tables use their own numbering, and no method keeps
 * state between calls.
 */
package com.dalnedor.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnedor.android.R;

import java.io.File;

public class ImageUtils {

    private static final String TAG = "IMAGE.UTILS";

    public static int localDealCategoryId(Integer categoryId) {
        // categoryId is unboxed for each comparison below, so the null check must come first; null
        // and any id not listed fall back to the activities marker, the same one as -3.
        if (categoryId != null) {
            if (categoryId == 0) {
                return R.drawable.map_marker_other;
            } else if (categoryId == 2) {
                return R.drawable.map_marker_hotels;
            } else if (categoryId == 1 || categoryId == 72) {
                return R.drawable.map_marker_flights;
            } else if (categoryId == 6) {
                return R.drawable.map_marker_cars;
            } else if (categoryId == 5) {
                return R.drawable.map_marker_cruises;
            } else if (categoryId == 3) {
                return R.drawable.map_marker_vacations;
            } else if (categoryId == 4) {
                return R.drawable.map_marker_entertainment;
            } else if (categoryId == 7) {
                return R.drawable.map_marker_last_minute;
            } else if (categoryId == -3) {
                return R.drawable.map_marker_activities;
            } else if (categoryId == -1) {
                return R.drawable.map_marker_spas;
            } else if (categoryId == -2) {
                return R.drawable.map_marker_restaurants;
            } else {
                return R.drawable.map_marker_activities;
            }
        } else {
            return R.drawable.map_marker_activities;
        }
    }

    public static int localDealCategoryName(String categoryName) {
        // Starts from the activities marker, so a null or unrecognised name keeps it; names match
        // ignoring case, so "hotels" also matches "Hotels".
        int mapCategoryId = localDealCategoryId(-3);
        if (categoryName != null) {
            if (categoryName.equalsIgnoreCase("Restaurant")) {
                mapCategoryId = localDealCategoryId(-2);
            } else if (categoryName.equalsIgnoreCase("Spa")) {
                mapCategoryId = localDealCategoryId(-1);
            } else if (categoryName.equalsIgnoreCase("Entertainment")) {
                mapCategoryId = localDealCategoryId(4);
            } else if (categoryName.equalsIgnoreCase("Getaway")) {
                // "Getaway" and "Hotels" both map to id 2 and so to the same hotels marker.
                mapCategoryId = localDealCategoryId(2);
            } else if (categoryName.equalsIgnoreCase("Other")) {
                mapCategoryId = localDealCategoryId(0);
            } else if (categoryName.equalsIgnoreCase("Airfare")) {
                mapCategoryId = localDealCategoryId(1);
            } else if (categoryName.equalsIgnoreCase("Hotels")) {
                mapCategoryId = localDealCategoryId(2);
            } else if (categoryName.equalsIgnoreCase("Cruises")) {
                mapCategoryId = localDealCategoryId(5);
            } else if (categoryName.equalsIgnoreCase("Vacations")) {
                mapCategoryId = localDealCategoryId(3);
            } else if (categoryName.equalsIgnoreCase("Car Rentals")) {
                mapCategoryId = localDealCategoryId(6);
            } else if (categoryName.equalsIgnoreCase("Last Minute")) {
                mapCategoryId = localDealCategoryId(7);
            }
        }
        return mapCategoryId;
    }

    /**
     * Creates uri for saved bitmap
     *
     * @param tempFileFolder - bitmap folder
     * @param tempFileName   - bitmap file name
     * @return bitmap uri
     */
    public static Uri getPictureUri(String tempFileFolder, String tempFileName) {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File baseDir = Environment.getExternalStorageDirectory();
                StringBuilder sb = new StringBuilder(baseDir.getAbsolutePath());
                // The folder and the encoded name are appended directly to the storage root, so
                // tempFileFolder must start and end with a separator: "/pics/" and "a b.jpg" give
                // root + "/pics/a%20b.jpg", and that escaped name is the one checked on disk.
                sb.append(tempFileFolder);
                sb.append(Uri.encode(tempFileName));
                File f = new File(sb.toString());
                if (!f.exists()) {
                    return null;
                }
                // The Uri is parsed from the bare path, so it has no scheme; null is returned when
                // storage is not mounted, the file is missing, or anything is thrown.
                return Uri.parse(sb.toString());
            }
        } catch (Throwable t) {
            ConfigurationUtils.printLogInfo(TAG, "getPictureUri() throwable: " + t.toString());
        }
        return null;
    }

    public static void unbindDrawables(View view) {
        if (view != null) {
            try {
                // A ClassCastException when the background is not a BitmapDrawable, or any other
                // exception, is swallowed by the empty catch below, so the recursion still runs;
                // by then the drawable's callback has already been cleared.
                if (view.getBackground() != null) {
                    view.getBackground().setCallback(null);
                    ((BitmapDrawable) view.getBackground()).getBitmap().recycle();
                    view.destroyDrawingCache();
                    view.notifyAll();
                }
            } catch (Exception e) {
            }

            // Children are released depth-first before removeAllViews, because removing them first
            // would leave nothing to iterate.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    public static int getCardIconByName(String cardType) {
        // Matching is exact and case-sensitive, so "Visa" gets the default icon; a null cardType
        // throws NullPointerException from the String switch.
        switch (cardType){
            case "amex":
                return R.drawable.icon_cc_amex;
            case "mastercard":
                return R.drawable.icon_cc_mastercard;
            case "visa":
                return R.drawable.icon_cc_visa;
            case "discover":
                return R.drawable.icon_cc_discover;
            case "paypal":
                return R.drawable.ic_paypal;
            case "dinerclub":
                return R.drawable.icon_cc_dinersclub;
            case "alipay":
                return R.drawable.icon_alipay;
            case "wechat":
                return R.drawable.icon_wechatpay;
            default:
                return R.drawable.icon_credit_card_default;
        }
    }

    /**
     * @param itemImageUrl incoming deal image
     * @return full deal image url
     */
    public static String getDealImgUrl(String itemImageUrl) {
        String dealImage = itemImageUrl;
        // prefix relative image paths with the image host
        if (!itemImageUrl.contains("img-cdn.example")) {
            // Any string that already contains the image host is returned unchanged; anything else
            // is appended after the fixed "/images/" base, so "a.jpg" ends that URL. A null
            // itemImageUrl throws at the contains call.
            dealImage = "http://www.img-cdn.example/images/" + itemImageUrl;
        }
        return dealImage;
    }

    public static void setIcon(Context context, TextView textView, int drawableRes) {
        if (textView != null) {
            // Bounds are set to the intrinsic size because setCompoundDrawables draws with the
            // bounds as given; the icon goes in the left slot, and the top, right and bottom
            // drawables are cleared. A null textView does nothing.
            Drawable imgDrawable = context.getResources().getDrawable(drawableRes);
            int h = imgDrawable.getIntrinsicHeight();
            int w = imgDrawable.getIntrinsicWidth();
            imgDrawable.setBounds(0, 0, w, h);
            textView.setCompoundDrawables(imgDrawable, null, null, null);
        }
    }

    public static int getCardIcon(int cardKey) {
        // These numeric keys lead to the same icons that getCardIconByName gives for names, for
        // example 3 for amex and 31 for Alipay; unlisted keys get the default card icon.
        switch (cardKey) {
            case 0:
                return R.drawable.ic_paypal;
            case 1:
                return R.drawable.icon_cc_visa;
            case 2:
                return R.drawable.icon_cc_mastercard;
            case 3:
                return R.drawable.icon_cc_amex;
            case 4:
                return R.drawable.icon_cc_discover;
            case 5:
                return R.drawable.icon_cc_dinersclub;
            case 31:
                return R.drawable.icon_alipay;
            case 40:
                return R.drawable.icon_wechatpay;
            default:
                return R.drawable.icon_credit_card_default;
        }
    }

    /**
     * This method return the icon res of the deal.If the categoryId passed is unavailable then it will set a
     * deafult icon to it.
     * @param categoryId id of the deal
     * @return res id of the drawable
     */
    public static int getCategoryImage(int categoryId) {
        int img;
        // Uses a numbering separate from localDealCategoryId: here 1 is cars, but there it is
        // flights. Ids 8 and 10 share the entertainment icon, and 7 and every unlisted id give the
        // activities icon.
        if (categoryId == 1) {
            img = R.drawable.card_icon_cars;
        } else if (categoryId == 2) {
            img = R.drawable.card_icon_cruises;
        } else if (categoryId == 4) {
            img = R.drawable.card_icon_flights;
        } else if (categoryId == 5) {
            img = R.drawable.card_icon_hotels;
        } else if (categoryId == 6) {
            img = R.drawable.card_icon_museums;
        } else if (categoryId == 7) {
            img = R.drawable.card_icon_activities;
        } else if (categoryId == 8) {
            img = R.drawable.card_icon_entertainment;
        } else if (categoryId == 9) {
            img = R.drawable.card_icon_restaurants;
        } else if (categoryId == 10) {
            img = R.drawable.card_icon_entertainment;
        } else if (categoryId == 11) {
            img = R.drawable.card_icon_spas;
        } else if (categoryId == 12) {
            img = R.drawable.card_icon_sports;
        } else if (categoryId == 13) {
            img = R.drawable.card_icon_theme_park;
        } else if (categoryId == 14) {
            img = R.drawable.card_icon_tours;
        } else if (categoryId == 17) {
            img = R.drawable.card_icon_vacations;
        } else if (categoryId == 18) {
            img = R.drawable.card_icon_zoos;
        } else if (categoryId == 38) {
            img = R.drawable.card_icon_bus;
        } else if (categoryId == 41) {
            img = R.drawable.card_icon_rail;
        } else {
            img = R.drawable.card_icon_activities;
        }
        return img;
    }
}
