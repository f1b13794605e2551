/*
 * Keeps two per-day counters, charging times and wa kuang times, in SPUtils storage under keys
 * ending in the current date as yyyyMMdd. Each add or reduce reads the count through the matching
 * getter and writes back one more or one less. A new day's key is simply absent, so counts start
 * again at 0 without any reset call. Exceptions from a write are printed and swallowed.
 */
package com.lanrotro.indexmodule.core.entity;

import com.lanrotro.basicmodule.utils.DateUtil;
import com.lanrotro.basicmodule.utils.SPUtils;

import java.util.Date;

public class SpCardCollectTimes {

    /**
     * The date suffix is computed on each call, so a process running past midnight moves on to the
     * new day's key.
     */
    private static String chargingTimesKey() {
        return "charging_times" + DateUtil.INSTANCE.format("yyyyMMdd", new Date());
    }

    /**
     * Uses the same per-call date suffix as chargingTimesKey.
     */
    private static String waKuangTimesKey() {
        return "wa_kuang_times" + DateUtil.INSTANCE.format("yyyyMMdd", new Date());
    }

    public static void addChargingTimes() {
        try {
            SPUtils.put(chargingTimesKey(), getChargingTimes() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no lower bound, so reducing from 0 stores -1.
     */
    public static void reduceChargingTimes() {
        try {
            SPUtils.put(chargingTimesKey(), getChargingTimes() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getChargingTimes() {
        // Returns 0 when today's key is absent; the cast expects an Integer to be stored.
        return (int) SPUtils.get(chargingTimesKey(), 0);
    }

    public static void addWaKuangTimes() {
        try {
            SPUtils.put(waKuangTimesKey(), getWaKuangTimes() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reduceWaKuangTimes() {
        try {
            SPUtils.put(waKuangTimesKey(), getWaKuangTimes() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getWaKuangTimes() {
        return (int) SPUtils.get(waKuangTimesKey(), 0);
    }

    /**
     * Only today's keys are removed; counts from other days stay stored.
     */
    public static void clear() {
        SPUtils.remove(chargingTimesKey());
        SPUtils.remove(waKuangTimesKey());
    }

}
