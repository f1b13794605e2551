package com.lanrotro.indexmodule.core.entity;

import com.lanrotro.basicmodule.utils.DateUtil;
import com.lanrotro.basicmodule.utils.SPUtils;

import java.util.Date;

public class SpCardCollectTimes {

    /**
     * The date suffix is computed once, when the class loads. A process running past midnight
     * keeps reading and writing the earlier day's key.
     */
    private static final String CHARGING_TIMES = "charging_times" + DateUtil.INSTANCE.format("yyyyMMdd", new Date());
    private static final String WA_KUANG_TIMES = "wa_kuang_times" + DateUtil.INSTANCE.format("yyyyMMdd", new Date());

    public static void addChargingTimes() {
        try {
            SPUtils.put(CHARGING_TIMES, getChargingTimes() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no lower bound here, so repeated calls can store negative counts.
     */
    public static void reduceChargingTimes() {
        try {
            SPUtils.put(CHARGING_TIMES, getChargingTimes() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getChargingTimes() {
        // The cast assumes the stored value is an Integer, with 0 when absent.
        return (int) SPUtils.get(CHARGING_TIMES, 0);
    }

    public static void addWaKuangTimes() {
        try {
            SPUtils.put(WA_KUANG_TIMES, getWaKuangTimes() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reduceWaKuangTimes() {
        try {
            SPUtils.put(WA_KUANG_TIMES, getWaKuangTimes() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getWaKuangTimes() {
        return (int) SPUtils.get(WA_KUANG_TIMES, 0);
    }

    /**
     * Only the keys fixed at class load are removed; counts from other days stay stored.
     */
    public static void clear() {
        SPUtils.remove(CHARGING_TIMES);
        SPUtils.remove(WA_KUANG_TIMES);
    }

}
