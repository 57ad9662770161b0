/*
 * Helpers that turn category data from three sources (the local category table, stored
 * category-tag entities and a web-service autocomplete response) into SearchCategory lists for
 * search screens, and that map icon names to numeric type codes and back to drawable resources.
 * Icon names go through getImageCategoryType to a type code, which getImageDrawable or
 * getImageDrawable2 turns into a resource id; unknown values fall back to the all-deals icon.
 * cleanupAndFormatListOfCategories and createSearchCategory both choose deal type 3 for hotels in
 * a hotel-active country, 6 for airfare and 8 otherwise. Recently chosen search items are kept as
 * JSON in the default SharedPreferences, one list for categories and one for locations, newest
 * first and capped at five.
 */
package com.dalnedor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.data.DbProvider;
import com.dalnedor.db.entity.CategoryTagEntity;
import com.dalnedor.model.Category;
import com.dalnedor.model.SearchCategory;
import com.dalnedor.model.SearchLocation;
import com.dalnedor.model.responsive.CategoryTagFilterAutocomplete;
import com.dalnedor.model.responsive.Ctf;
import com.dalnedor.model.search.SearchItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchCategoryUtils {

    /**
     * Maps an icon resource name to the numeric type code that getImageDrawable and
     * getImageDrawable2 understand, so a name survives a round trip: "ic_spa" gives -1, which
     * getImageDrawable turns back into R.drawable.ic_spa. Names compare case-insensitively, and
     * imgName must not be null.
     */
    public static int getImageCategoryType(String imgName) {
        int type;
        if (imgName.equalsIgnoreCase("ic_alldeals")) {
            type = 101;
        } else if (imgName.equalsIgnoreCase("ic_hotels")
                || imgName.contains("ic_hotels")) {
            // Besides the exact name, any name that contains "ic_hotels" (a case-sensitive check)
            // lands here, for example "ic_hotels_big".
            type = 2;
        } else if (imgName.equalsIgnoreCase("ic_airfare")
                || imgName.equalsIgnoreCase("ic_plane")) {
            // Two icon names share the airfare code 1.
            type = 1;
        } else if (imgName.equalsIgnoreCase("ic_cruises")) {
            type = 5;
        } else if (imgName.equalsIgnoreCase("ic_car_rentals")) {
            type = 6;
        } else if (imgName.equalsIgnoreCase("ic_vacations")) {
            type = 3;
        } else if (imgName.equalsIgnoreCase("ic_entertainment")) {
            type = 4;
        } else if (imgName.equalsIgnoreCase("ic_lastminute")) {
            type = 7;
        } else if (imgName.equalsIgnoreCase("ic_activities")) {
            type = -3;
        } else if (imgName.equalsIgnoreCase("ic_spa")) {
            type = -1;
        } else if (imgName.equalsIgnoreCase("ic_restaurants")) {
            type = -2;
        } else if (imgName.equalsIgnoreCase("ic_wineglasses")) {
            type = -5;
        } else if (imgName.equalsIgnoreCase("ic_events")) {
            type = -4;
        } else if (imgName.equalsIgnoreCase("ic_local_deal_blu")) {
            type = 104;
        } else if (imgName.equalsIgnoreCase("ic_earlybooking")) {
            type = -7;
        } else if (imgName.equalsIgnoreCase("ic_tours")) {
            type = -6;
        } else if (imgName.equalsIgnoreCase("ic_member_incentive")) {
            type = 73;
        } else if (imgName.equalsIgnoreCase("ic_petitbudget")) {
            type = 99;
        } else if (imgName.equalsIgnoreCase("ic_diamond")) {
            type = 120;
        } else if (imgName.equalsIgnoreCase("ic_spaflower")) {
            type = 121;
        } else if (imgName.equalsIgnoreCase("ic_beach_chair")) {
            type = 122;
        } else {
            // An unmatched name gets 101, the same code as "ic_alldeals", so the result is always
            // one of the codes listed above.
            type = 101;
        }
        return type;
    }

    /**
     * Loads a drawable by resource name from ctx's resources under the application package.
     * getIdentifier returns 0 for an unknown name, and then the ic_alldeals drawable is used
     * instead, so a bad name coming from data still shows an icon.
     */
    public static Drawable getQuickLinkIcon(Context ctx, String ico) {
        Resources res = ctx.getResources();

        int resId = res.getIdentifier(ico, "drawable", MyApp.getContext().getPackageName());

        if (resId == 0) {
            resId = res.getIdentifier("ic_alldeals", "drawable",
                    MyApp.getContext().getPackageName());
        }
        return res.getDrawable(resId);
    }

    private static String getString(Context context, int resid) {
        return context.getResources().getString(resid);
    }

    /**
     * Short form of the country label: it formats the plural text for a count of 2 and drops
     * everything up to and including the first space, so a result shaped like "2 rest of text"
     * becomes "rest of text". An empty label, or one whose first space is missing or at index 0,
     * gives "".
     */
    public static String getCountryString(Context context, String countryCode) {
        String number = getCountryString(context, countryCode, 2);
        if (!TextUtils.isEmpty(number)) {
            int startIndex = number.indexOf(" ");
            if (startIndex > 0) {
                return number.substring(startIndex + 1);
            }
        }
        return "";
    }

    /**
     * Builds the deals label for a country code: the singular format string when number is 1, the
     * plural one otherwise (0 included), each filled with the count and a localized country
     * adjective. Codes compare case-insensitively; an unrecognized code returns "" and a null code
     * throws.
     */
    public static String getCountryString(Context context, String countryCode, int number) {
        String countryname = "";

        if (countryCode.equalsIgnoreCase("us")) {
            if (number == 1) {
                countryname = String.format(context.getString(R.string.category_util_country_deal_text), number, context.getString(R.string.us));
            } else {
                countryname = String.format(context.getString(R.string.category_util_country_deals_text), number, context.getString(R.string.us));
            }
        } else if (countryCode.equalsIgnoreCase("ca")) {
            if (number == 1) {
                countryname = String.format(context.getString(R.string.category_util_country_deal_text), number, context.getString(R.string.canadian));
            } else {
                countryname = String.format(context.getString(R.string.category_util_country_deals_text), number, context.getString(R.string.canadian));
            }
        } else if (countryCode.equalsIgnoreCase("uk")) {
            if (number == 1) {
                countryname = String.format(context.getString(R.string.category_util_country_deal_text), number, context.getString(R.string.uk));
            } else {
                countryname = String.format(context.getString(R.string.category_util_country_deals_text), number, context.getString(R.string.uk));
            }
        } else if (countryCode.equalsIgnoreCase("es")) {
            if (number == 1) {
                countryname = String.format(context.getString(R.string.category_util_country_deal_text), number, context.getString(R.string.spanish));
            } else {
                countryname = String.format(context.getString(R.string.category_util_country_deals_text), number, context.getString(R.string.spanish));
            }
        } else if (countryCode.equalsIgnoreCase("fr")) {
            if (number == 1) {
                countryname = String.format(context.getString(R.string.category_util_country_deal_text), number, context.getString(R.string.french));
            } else {
                countryname = String.format(context.getString(R.string.category_util_country_deals_text), number, context.getString(R.string.french));
            }
        } else if (countryCode.equalsIgnoreCase("de")) {
            if (number == 1) {
                countryname = String.format(context.getString(R.string.category_util_country_deal_text), number, context.getString(R.string.german));
            } else {
                countryname = String.format(context.getString(R.string.category_util_country_deals_text), number, context.getString(R.string.german));
            }
        } else if (countryCode.equalsIgnoreCase("au")) {
            if (number == 1) {
                countryname = String.format(context.getString(R.string.category_util_country_deal_text), number, context.getString(R.string.australian));
            } else {
                countryname = String.format(context.getString(R.string.category_util_country_deals_text), number, context.getString(R.string.australian));
            }
        } else if (countryCode.equalsIgnoreCase("jp")) {
            if (number == 1) {
                countryname = String.format(context.getString(R.string.category_util_country_deal_text), number, context.getString(R.string.japanese));
            } else {
                countryname = String.format(context.getString(R.string.category_util_country_deals_text), number, context.getString(R.string.japanese));
            }
        } else if (countryCode.equalsIgnoreCase("cn")) {
            if (number == 1) {
                countryname = String.format(context.getString(R.string.category_util_country_deal_text), number, context.getString(R.string.chinese));
            } else {
                countryname = String.format(context.getString(R.string.category_util_country_deals_text), number, context.getString(R.string.chinese));
            }
        } else if (countryCode.equalsIgnoreCase("hk")) {
            if (number == 1) {
                countryname = String.format(context.getString(R.string.category_util_country_deal_text), number, context.getString(R.string.hongkong));
            } else {
                countryname = String.format(context.getString(R.string.category_util_country_deals_text), number, context.getString(R.string.hongkong));
            }
        } else if (countryCode.equalsIgnoreCase("ap")) {
            if (number == 1) {
                countryname = String.format(context.getString(R.string.category_util_country_deal_text), number, context.getString(R.string.asian));
            } else {
                countryname = String.format(context.getString(R.string.category_util_country_deals_text), number, context.getString(R.string.asian));
            }
        } else if (countryCode.equalsIgnoreCase("tw")) {
            if (number == 1) {
                countryname = String.format(context.getString(R.string.category_util_country_deal_text), number, context.getString(R.string.taiwanese));
            } else {
                countryname = String.format(context.getString(R.string.category_util_country_deals_text), number, context.getString(R.string.taiwanese));
            }
        }

        return countryname;
    }

    /**
     * getCountryString with the application context.
     */
    public static String getCountryString(String countryCode, int number) {
        return getCountryString(MyApp.getContext(), countryCode, number);
    }

    /**
     * getNumberOfDealsString with the application context.
     */
    public static String getNumberOfDealsString(int numerOfDelas) {
        return getNumberOfDealsString(MyApp.getContext(), numerOfDelas);
    }

    /**
     * The name of a category class (the codes of getImageDrawable): "All Deals" for 101 and
     * "Top 20" for 102 (literals, like createDynamicCategoriesWS's), otherwise the name of the
     * first category of that class in the category table; "" when there is none.
     */
    public static String getCategoryName(int categoryClass) {
        if (categoryClass == 101) {
            return "All Deals";
        }
        if (categoryClass == 102) {
            return "Top 20";
        }
        try {
            // ORDER BY category_order with LIMIT 1 means the lowest-ordered category of the class
            // supplies the name; a null result from the query also becomes "".
            String name = DbProvider.queryForString(
                    "SELECT category_name FROM category WHERE category_category_class = ? ORDER BY category_order LIMIT 1",
                    new String[] {String.valueOf(categoryClass)});
            return name == null ? "" : name;
        } catch (Exception e) {
            // no row of that class, or the table is not open
            return "";
        }
    }

    /**
     * The category table's rows as the category grid shows them: one entry per category class, in
     * the order the classes first appear. An entry keeps its class's categories as sub-categories;
     * it is named after its category when the class has one, after getCategoryName otherwise, and
     * takes the id of its first category. Classes whose name is empty are left out.
     */
    public static ArrayList<SearchCategory> cleanupAndFormatListOfCategories(ArrayList<Category> categories) {
        // The LinkedHashMap keeps classes in the order they first appear in the input, and that
        // becomes the order of the returned list; for example, classes [2, 1, 2] give class 2 with
        // two categories, then class 1 with one.
        LinkedHashMap<Integer, ArrayList<Category>> byClass = new LinkedHashMap<Integer, ArrayList<Category>>();
        for (Category category : categories) {
            ArrayList<Category> ofClass = byClass.get(category.getCategoryClass());
            if (ofClass == null) {
                ofClass = new ArrayList<Category>();
                byClass.put(category.getCategoryClass(), ofClass);
            }
            ofClass.add(category);
        }
        ArrayList<SearchCategory> returnList = new ArrayList<SearchCategory>();
        for (Integer categoryClass : byClass.keySet()) {
            ArrayList<Category> ofClass = byClass.get(categoryClass);
            // A lone category names its own class, while a class with several asks the database
            // through getCategoryName. If that is empty, the first category's name is tried before
            // the class is dropped.
            String name = ofClass.size() == 1 ? ofClass.get(0).getName() : getCategoryName(categoryClass);
            if (TextUtils.isEmpty(name)) {
                name = ofClass.get(0).getName();
            }
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // Class 2 gets deal type 3 only when hotels are active for the current country, and
            // class 1 gets 6; every other class gets 8, including class 2 when hotels are not
            // active.
            int dealType = (categoryClass == 2 && CountryUtils.isHotelsActiveCountry()) ? 3 : (categoryClass == 1 ? 6 : 8);
            SearchCategory searchCategory = new SearchCategory(name, categoryClass, dealType);
            searchCategory.setCategoryClass(categoryClass);
            // The entry takes its first category's id, which getCategory later matches against.
            searchCategory.setResponsiveCategoryId(ofClass.get(0).getId());
            searchCategory.setSubCategoriesList(ofClass);
            returnList.add(searchCategory);
        }
        return returnList;
    }

    /**
     * Puts the count before the singular text for exactly 1 and before the plural text otherwise;
     * for example, 3 gives "3 " followed by the deals_found string.
     */
    public static String getNumberOfDealsString(Context context, int numerOfDelas) {
        return (numerOfDelas == 1 ?
                (numerOfDelas + " " + context.getString(R.string.deal_found))
                : (numerOfDelas + " " + context.getString(R.string.deals_found)));
    }

    /**
     * Returns the first item, or null for an empty list; returnList itself must not be null.
     */
    public static SearchItem getFirstCategory(ArrayList<? extends SearchItem> returnList) {
        if (returnList.size() > 0) {
            return returnList.get(0);
        }
        return null;
    }

    /**
     * A linear scan that returns the first SearchCategory whose responsive category id equals
     * responsiveCatId. Items of other SearchItem types are skipped, and null comes back when
     * nothing matches or the list is empty.
     */
    public static SearchItem getCategory(int responsiveCatId, ArrayList<? extends SearchItem> returnList) {
        if (returnList.size() > 0) {
            for (SearchItem cat : returnList) {
                if (cat instanceof SearchCategory
                        && ((SearchCategory) cat).getResponsiveCategoryId() == responsiveCatId) {
                    return cat;
                }
            }
        }
        return null;
    }

    /**
     * Converts stored category-tag entities in their given order, and a null or empty input yields
     * an empty, non-null list. Type code 0 is used when an entity has no icon name, and
     * getImageDrawable shows 0 as the all-deals icon.
     */
    public static ArrayList<SearchCategory> convertToSearchCategory(Context ctx, List<CategoryTagEntity> categoryTagEntities) {
        ArrayList<SearchCategory> returnList = new ArrayList<SearchCategory>();

        if (categoryTagEntities != null && categoryTagEntities.size() > 0) {
            SearchCategory sc;
            for (CategoryTagEntity c : categoryTagEntities) {
                sc = createSearchCategory(ctx, c.nam, c.id.intValue(), c.aii, 0);
                returnList.add(sc);
            }
        }
        return returnList;
    }

    /**
     * Shared by convertToSearchCategory and createDynamicCategoriesWS. The type code comes from
     * the icon name when there is one, otherwise from defaultValue. The deal type is chosen in
     * order: 3 when the name equals the localized hotels label (ignoring case) in a hotel-active
     * country, then 6 when CountryUtils.isAirfare accepts the icon name, else 8. catName must not
     * be null.
     */
    private static SearchCategory createSearchCategory(Context ctx, String catName, int catId, String aio, int defaultValue) {
        int catType;
        if (aio != null) {
            catType = getImageCategoryType(aio);
        } else {
            catType = defaultValue;
        }

        SearchCategory cat;
        if (catName.equalsIgnoreCase(ctx.getString(R.string.category_hotels)) && CountryUtils.isHotelsActiveCountry()) {
            cat = new SearchCategory(catName, catType, 3);
        } else if (CountryUtils.isAirfare(aio)) {
            cat = new SearchCategory(catName, catType, 6);
        } else {
            cat = new SearchCategory(catName, catType, 8);
        }
        cat.setResponsiveCategoryId(catId);
        return cat;
    }

    /**
     * Builds the category list from a web-service response, optionally led by a fixed Top 20 entry
     * (type 102, deal type 7, matching getCategoryName and getImageDrawable). A null response, or
     * a null list inside it, leaves only that optional entry or an empty list.
     */
    public static ArrayList<SearchCategory> createDynamicCategoriesWS(Context ctx,
                                                                      boolean addTop20,
                                                                      CategoryTagFilterAutocomplete ctfa) {
        ArrayList<SearchCategory> categories = new ArrayList<SearchCategory>();
        SearchCategory sc;

        if (addTop20) {
            sc = new SearchCategory("Top 20", 102, 7);
            categories.add(sc);
        }

        if (ctfa != null && ctfa.getCtfs() != null) {
            for (Ctf c : ctfa.getCtfs()) {
                categories.add(createSearchCategory(ctx, c.getNam(), c.getId().intValue(), c.getAii(), 0));
            }
        }

        return categories;
    }

    /**
     * Records a chosen item in the recent list for its kind (true for categories, false for
     * locations); items with an id of 0 or less are ignored. Earlier entries with the same id are
     * removed, the item goes to the front, and only the first five are written back as JSON. For
     * example, with [A,B,C,D,E] stored, saving C gives [C,A,B,D,E] and saving a new F gives
     * [F,A,B,C,D].
     */
    public static void saveSelectedSearchItem(boolean isCategorySearch, SearchItem searchItemToSave) {
        if (searchItemToSave.getId() > 0) {
            ArrayList<SearchItem> selectedSearchItems = getSelectedSearchItems(isCategorySearch);
            if (selectedSearchItems.size() > 0) {
                // Walking backwards means remove(i) only shifts entries that were already checked,
                // so adjacent duplicates are all removed.
                for (int i = selectedSearchItems.size() - 1; i > -1; i--) {
                    if (selectedSearchItems.get(i).getId() == searchItemToSave.getId()) {
                        selectedSearchItems.remove(i);
                    }
                }
            }

            selectedSearchItems.add(0, searchItemToSave); // Add at first position for ordering

            Gson gson = new Gson();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

            // Save max 5 items
            int toIndex = selectedSearchItems.size() < 5 ? selectedSearchItems.size() : 5;
            String savedData = gson.toJson(selectedSearchItems.subList(0, toIndex));

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(isCategorySearch ?
                    "selected_categories_what_" : "selected_categories_where_", savedData);
            // apply() writes to disk asynchronously, but a read through the default
            // SharedPreferences sees the new value right away.
            editor.apply();
        }
    }

    /**
     * Reads the recent list written by saveSelectedSearchItem. The flag must match the one used
     * when saving, because it picks both the preference key and the element type (SearchCategory
     * for true, SearchLocation for false). A missing entry parses to null, which becomes a new
     * empty list.
     */
    public static ArrayList<SearchItem> getSelectedSearchItems(boolean whichSearchItems) {
        String savedItems = PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext())
                .getString(whichSearchItems ?
                                "selected_categories_what_" : "selected_categories_where_",
                        "");
        final Gson gson = new Gson();
        // The anonymous TypeToken subclasses keep the element type at runtime, so Gson builds
        // concrete SearchCategory or SearchLocation objects rather than SearchItem.
        Type type = whichSearchItems ? new TypeToken<ArrayList<SearchCategory>>() {
        }.getType() : new TypeToken<ArrayList<SearchLocation>>() {
        }.getType();
        ArrayList<SearchItem> searchItems = gson.fromJson(savedItems, type);
        return searchItems == null ? new ArrayList<SearchItem>() : searchItems;
    }


    /**
     * Maps a type code to its drawable id, and several codes share one icon: 2, 12 and 14 all give
     * ic_hotels, and 6 and 10 give ic_car_rentals. 0, 101 and any unlisted code give ic_alldeals.
     * The codes are those of getImageCategoryType plus the Top 20 code 102.
     */
    public static int getImageDrawable(int imgType) {
        int resId;
        if (imgType == 101 || imgType == 0) {
            resId = R.drawable.ic_alldeals;
        } else if (imgType == 102) {
            resId = R.drawable.ic_top20;
        } else if (imgType == 2 || imgType == 12
                || imgType == 14) {
            resId = R.drawable.ic_hotels;
        } else if (imgType == 1
                || imgType == 72) {
            resId = R.drawable.ic_airfare;
        } else if (imgType == 5) {
            resId = R.drawable.ic_cruises;
        } else if (imgType == 6 || imgType == 10) {
            resId = R.drawable.ic_car_rentals;
        } else if (imgType == 3
                || imgType == 71
                || imgType == 11
                || imgType == 13) {
            resId = R.drawable.ic_vacations;
        } else if (imgType == 4
                || imgType == 15) { //-Entertainment
            resId = R.drawable.ic_entertainment;
        } else if (imgType == 7) { //-Last Minute
            resId = R.drawable.ic_lastminute;
        } else if (imgType == -3) {//-Activities
            resId = R.drawable.ic_activities;
        } else if (imgType == -1) {//-Spa
            resId = R.drawable.ic_spa;
        } else if (imgType == -2) {//-Restaurants
            resId = R.drawable.ic_restaurants;
        } else if (imgType == -4) {//-Events
            resId = R.drawable.ic_events;
        } else if (imgType == -5) {//-Wineglasses
            resId = R.drawable.ic_wineglasses;
        } else if (imgType == -6) {//-Tours
            resId = R.drawable.ic_tours;
        }  else if (imgType == -7) {//-EarlyBooking
            resId = R.drawable.ic_earlybooking;
        } else if (imgType == 104) {//-Local Deal
            resId = R.drawable.ic_local_deal_blu;
        } else if (imgType == 73) {//-Member Incentive
            resId = R.drawable.ic_member_incentive;
        } else if (imgType == 99) {//-Petitbudget
            resId = R.drawable.ic_petitbudget;
        } else if (imgType == 120) {//-diamond
            resId = R.drawable.ic_diamond;
        } else if (imgType == 121) {//-spaFlower
            resId = R.drawable.ic_spaflower;
        } else if (imgType == 122) {//-BeachChair
            resId = R.drawable.ic_beach_chair;
        } else {
            resId = R.drawable.ic_alldeals;
        }
        return resId;
    }

    /**
     * Same mapping as getImageDrawable but onto the second icon set, with two differences: code 10
     * is not listed, so it falls through to ic_alldeals2, and 104 and 73 use their _wht variants.
     */
    public static int getImageDrawable2(int imgType) {
        int resId;
        if (imgType == 101 || imgType == 0) {
            resId = R.drawable.ic_alldeals2;
        } else if (imgType == 102) {
            resId = R.drawable.ic_top202;
        } else if (imgType == 2 || imgType == 12
                || imgType == 14) {
            resId = R.drawable.ic_hotels2;
        } else if (imgType == 1
                || imgType == 72) {
            resId = R.drawable.ic_airfare2;
        } else if (imgType == 5) {
            resId = R.drawable.ic_cruises2;
        } else if (imgType == 6) {
            resId = R.drawable.ic_car_rentals2;
        } else if (imgType == 3
                || imgType == 71
                || imgType == 11
                || imgType == 13) {
            resId = R.drawable.ic_vacations2;
        } else if (imgType == 4
                || imgType == 15) { //-Entertainment
            resId = R.drawable.ic_entertainment2;
        } else if (imgType == 7) { //-Last Minute
            resId = R.drawable.ic_lastminute2;
        } else if (imgType == -3) {//-Activities
            resId = R.drawable.ic_activities2;
        } else if (imgType == -1) {//-Spa
            resId = R.drawable.ic_spa2;
        } else if (imgType == -2) {//-Restaurants
            resId = R.drawable.ic_restaurants2;
        } else if (imgType == -4) {//-Events
            resId = R.drawable.ic_events2;
        } else if (imgType == -5) {//-Wineglasses
            resId = R.drawable.ic_wineglasses2;
        } else if (imgType == -6) {//-Tours
            resId = R.drawable.ic_tours2;
        }  else if (imgType == -7) {//-EarlyBooking
            resId = R.drawable.ic_earlybooking2;
        } else if (imgType == 104) {//-Local Deal
            resId = R.drawable.ic_local_deal_wht;
        } else if (imgType == 73) {//-Member Incentive
            resId = R.drawable.ic_member_incentive_wht;
        } else if (imgType == 99) {//-Petitbudget
            resId = R.drawable.ic_petitbudget2;
        } else if (imgType == 120) {//-diamond
            resId = R.drawable.ic_diamond2;
        }  else if (imgType == 121) {//-spaFlower
            resId = R.drawable.ic_spaflower2;
        } else if (imgType == 122) {//-BeachChair
            resId = R.drawable.ic_beach_chair2;
        } else {
            resId = R.drawable.ic_alldeals2;
        }
        return resId;
    }
}
