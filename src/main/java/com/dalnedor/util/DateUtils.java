/*
 * Tells whether a millisecond timestamp lies strictly after the current time, treating 0 as now,
 * which gives false.
 */
package com.dalnedor.util;

import java.util.Date;

public class DateUtils {
    public static boolean checkIfAfterNow(long checkInMills) {
        Date checkInDate = checkInMills == 0 ? new Date() : new Date(checkInMills);
        return checkInDate.after(new Date());
    }
}
