/*
 * Concatenates any values into one string with a StringBuilder.
 */
package com.lanrotro.treasuremodule.util;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * Joins the parts' text, e.g. append("a", "*", 2) gives "a*2".
     */
    public static String append(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // append(Object) writes String.valueOf(part), so a null part adds the text null.
            builder.append(part);
        }
        return builder.toString();
    }
}
