package com.lanrotro.indexmodule.core.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrotro.basicmodule.config.Config;
import com.lanrotro.basicmodule.utils.DateUtil;
import com.lanrotro.basicmodule.utils.SPUtils;
import com.lanrotro.indexmodule.core.entity.ClockInBean;

import java.util.Date;

public class SpClockIn {

    private static final String CLOCK_IN_INFO = "clock_in_info";//皮肤相关
    /**
     * The date suffix is computed on each call, so these keys follow the current day even when the
     * process runs past midnight.
     */
    private static String clockInTimesKey() {//打卡次数
        return "clock_in_times" + DateUtil.INSTANCE.format("yyyyMMdd", new Date());
    }

    private static String clockInDaysKey() {//打卡天数
        return "clock_in_days" + DateUtil.INSTANCE.format("yyyyMMdd", new Date());
    }

    private static Gson mGson = new Gson();

    // clock_in_days
    public static void addDays() {
        try {
            SPUtils.put(clockInDaysKey(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getDays() {
        // Counts back from the day before until the first day without a flag, then adds today if
        // clocked in. Example: two earlier days set, the third not, today set, gives i = 3 and
        // returns 3. With no gap in the last CLOCK_IN_DAYS days the streak is the full
        // CLOCK_IN_DAYS.
        for (int i = 1; i <= Config.CLOCK_IN_DAYS; i++) {
            boolean clockedIn = (boolean) SPUtils.get("clock_in_days" + DateUtil.INSTANCE.before("yyyyMMdd", new Date(), i), false);
            if (!clockedIn) {
                if (isClockInToday()) {
                    return i;
                }
                return i - 1;
            }
        }
        return Config.CLOCK_IN_DAYS;
    }

    public static boolean isClockInToday() {
        return (boolean) SPUtils.get(clockInDaysKey(), false);
    }

    public static void addTimes() {
        try {
            // Read then write; two calls at once can store the same count.
            SPUtils.put(clockInTimesKey(), getTimes() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getTimes() {
        return (int) SPUtils.get(clockInTimesKey(), 0);
    }


    public static boolean checkChooseSkin() {
        if (getClockInInfo() == null) {
            return false;
        }
        return !TextUtils.isEmpty(getClockInInfo().getName());
    }

    public static void saveSkinInfo(ClockInBean info) {
        SPUtils.put(CLOCK_IN_INFO, mGson.toJson(info));
    }


    public static ClockInBean getClockInInfo() {
        String res = (String) SPUtils.get(CLOCK_IN_INFO, "");
        if (!TextUtils.isEmpty(res)) {
            return mGson.fromJson(res, ClockInBean.class);
        } else {
            return null;
        }
    }

    /**
     * Removes only today's keys; flags of earlier days stay and still count in getDays.
     */
    public static void clear() {
        SPUtils.remove(CLOCK_IN_INFO);
        SPUtils.remove(clockInTimesKey());
        SPUtils.remove(clockInDaysKey());
    }

}
