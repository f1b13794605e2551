/*
 * Holds string codes for score types, "1" through "13", and a separate group of five-digit ID
 * strings, all as public static fields that other code reads by name.
 */
package com.lanrotro.indexmodule.core.entity;

public class ScoreModel {
    public static String TYPE_SCORE_1 = "1";
    public static String TYPE_SCORE_2 = "2";
    public static String TYPE_SCORE_3 = "3";
    public static String TYPE_SCORE_4 = "4";
    public static String TYPE_SCORE_5 = "5";
    /**
     * Code "6" sits inside the numeric run but carries the INHERIT name, as "12" and "13" carry
     * their own names.
     */
    public static String TYPE_SCORE_INHERIT = "6";
    public static String TYPE_SCORE_7 = "7";

    public static String TYPE_SCORE_8 = "8";
    public static String TYPE_SCORE_9 = "9";
    public static String TYPE_SCORE_10 = "10";
    public static String TYPE_SCORE_11 = "11";
    public static String TYPE_SCORE_BIND_PHONE = "12";

    public static String TYPE_SCORE_ACTIVE_EXCHANGE = "13";

    /**
     * The ID strings do not rise with their suffixes, for example ID_ADD_SCORE_4 is "99995" while
     * ID_ADD_SCORE_3 is "99998", so refer to them by constant rather than by order.
     */
    public static String ID_ADD_SCORE_1 = "99996";
    public static String ID_ADD_SCORE_INHERIT = "99997";
    public static String ID_ADD_SCORE_3 = "99998";
    public static String ID_ADD_SCORE_4 = "99995";
    public static String ID_ADD_SCORE_5 = "99991";
}
