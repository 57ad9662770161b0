/*
 * Integer codes for deal types, plus a test that a property class id is present and is neither of
 * the two hotel codes.
 */
package com.dalnedor.util.constants;

public class DealTypeConstants {
    public static final int DEAL_TYPE_BLOG = -1;
    public static final int DEAL_TYPE_TRAVEL = 0;
    public static final int DEAL_TYPE_VOUCHER = 1;
    public static final int DEAL_TYPE_HOTEL = 2;
    public static final int DEAL_TYPE_HOTEL_COMMISIONABLE = 3;
    public static final int DEAL_TYPE_MEE = 4;
    public static final int DEAL_TYPE_SEO = 5;

    public static boolean isNotHotelType(final Integer propertyClassId) {
        // Null gives false; otherwise the Integer is unboxed and compared by value, so 2 or 3 give
        // false and 0 gives true.
        return propertyClassId != null && propertyClassId != DealTypeConstants.DEAL_TYPE_HOTEL && propertyClassId != DealTypeConstants.DEAL_TYPE_HOTEL_COMMISIONABLE;
    }
}
