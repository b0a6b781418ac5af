/*
 * Converts between Date objects and strings holding whole seconds since the epoch, in both
 * directions, with null passing through unchanged.
 */
package com.quaradex.parent.roomDB;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang3.math.NumberUtils;

public class DateTypeConverter {

    public static Date calendarFromTimestamp(String value) {
        if (value == null) return null;
        GregorianCalendar calendar = new GregorianCalendar();
        // NumberUtils.toLong yields 0 for unparseable text, giving the epoch; seconds become
        // milliseconds, so "5" becomes 5000 ms.
        calendar.setTimeInMillis(NumberUtils.toLong(value) * 1000);
        return calendar.getTime();
    }

    public static String dateToTimestamp(Date date) {
        if (date == null) {
            return (null);
        } else {
            // Integer division drops sub-second precision, so 1999 ms becomes "1".
            long time = date.getTime() / 1000;
            return String.valueOf(time);
        }
    }

}
