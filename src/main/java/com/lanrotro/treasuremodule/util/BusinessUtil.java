/*
 * Stateless time helpers: one measures how long ago a timestamp string was, the other pads a
 * number to two digits.
 */
package com.lanrotro.treasuremodule.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time helpers of the dice game.
 */
public class BusinessUtil {

    /**
     * Milliseconds since the given "yyyy-MM-dd HH:mm:ss" time; 0 when it is missing or unreadable.
     */
    public static long getElapsedMillis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            // Parsed in the device's default time zone; Locale.US keeps digit parsing independent
            // of the user's locale. A future time is clamped to 0.
            long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
            return Math.max(0, System.currentTimeMillis() - start);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Two digits, e.g. 5 gives "05".
     */
    public static String formatTimeUnit(long value) {
        // Values of 100 or more keep all their digits, e.g. 123 gives 123.
        return String.format(Locale.US, "%02d", value);
    }
}
