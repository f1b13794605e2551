// Stand-in for the Umeng common SDK's set-up: it keeps the app key and makes the device's Umeng id
// from it and the package name.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey = "";

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String channel) {
        appKey = key;
    }

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
        Log.d("UMConfigure", "init " + key + " channel " + channel);
    }

    /**
     * Ignored in this stub, while the Umeng SDK turns its own log output on or off with it.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    public static String getUMIDString(Context context) {
        return Integer.toHexString((appKey + context.getPackageName()).hashCode());
    }
}
