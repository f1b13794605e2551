/*
 * Stores a single score under the "server_score" key as its String form and reads it back as a
 * double. A missing key reads as "0", giving 0.0. Helper methods format scores without trailing
 * zeros.
 */
package com.lanrotro.indexmodule.core.entity;

import com.lanrotro.basicmodule.utils.SPUtils;

import java.math.BigDecimal;

public class SpScore {

    private static final String SCORE = "server_score";

    public static void saveScore(double score) {
        try {
            SPUtils.put(SCORE, String.valueOf(score));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Double getScore() {
        double score = 0.0;
        try {
            // saveScore writes a String, which this cast relies on. Only a NumberFormatException
            // is caught, leaving the score at 0.0.
            score = Double.parseDouble((String) SPUtils.get(SCORE, "0"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return score;
    }

    public static void clear() {
        SPUtils.remove(SCORE);
    }

    public static String getNoZeroScoreStr() {
        double score = getScore();
        // BigDecimal.valueOf goes through Double.toString. So 12.5 gives "12.5", and 10.0 gives
        // "10" because toPlainString avoids the "1E+1" form that stripping alone would produce.
        BigDecimal bigDecimal = BigDecimal.valueOf(score);
        return bigDecimal.stripTrailingZeros().toPlainString();
    }

    public static float getNoZeroScore(double score) {
        // new BigDecimal(double) keeps the exact binary value. Stripping trailing zeros leaves
        // that numeric value unchanged, so the float returned matches converting the same value
        // directly.
        BigDecimal bigDecimal = new BigDecimal(score);
        return bigDecimal.stripTrailingZeros().floatValue();
    }

    public static String getNoZeroScoreStr(double score) {
        BigDecimal bigDecimal = BigDecimal.valueOf(score);
        return bigDecimal.stripTrailingZeros().toPlainString();
    }
}
