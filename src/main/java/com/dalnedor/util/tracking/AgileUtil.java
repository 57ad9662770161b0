/*
 * Builds tracking identifiers: getSourceProductNumber prefixes a value with one letter picked by
 * type, and getSourceProductCategoryWithId prefixes an id with "LOC".
 */
package com.dalnedor.util.tracking;

public class AgileUtil {

    public static final String AGIL_CATEGORY_BROWSED = "categoryBrowsed";
    public static final String AGIL_PRODUCT_BROWSED = "productBrowsed";

    public static final int AGIL_SEARCH = 1;
    public static final int AGIL_HOTEL = 2;
    public static final int AGIL_LOCALDEAL = 3;
    public static final int AGIL_TRAVELDEAL = 4;
    public static final int AGIL_COLLECTION = 5;

    public static String getSourceProductNumber(Integer type, String value) {
        String SourceProductNumber = "";

        // Switching on the Integer unboxes it, so a null type throws NullPointerException, and a
        // type outside 1 to 5 matches no case and returns the empty string. Example: AGIL_HOTEL
        // (2) with "42" gives "h42".
        switch (type) {
            case AGIL_SEARCH:
                SourceProductNumber = String.format("s%s", value);
                break;
            case AGIL_HOTEL:
                SourceProductNumber = String.format("h%s", value);
                break;
            case AGIL_LOCALDEAL:
                SourceProductNumber = String.format("l%s", value);
                break;
            case AGIL_TRAVELDEAL:
                SourceProductNumber = String.format("t%s", value);
                break;
            case AGIL_COLLECTION:
                SourceProductNumber = String.format("c%s", value);
                break;
        }
        return SourceProductNumber;
    }

    public static String getSourceProductCategoryWithId(String id) {
        // A null id is formatted as the text "null", giving "LOCnull".
        return String.format("LOC%s", id);
    }

}
