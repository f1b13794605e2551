// Stand-in for the GroMore mediation SDK's entry point. initialize() "loads the mediation config"
// on the main looper: from then on configLoadSuccess() is true, and the callbacks registered while
// waiting get configLoad().
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> waiting = new ArrayList<>();
    private static boolean configLoaded;

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, String appId) {
        Log.d("GMMediationAdSdk", "initialize " + appId);
        // No config request is made; loading counts as done on the next main-looper turn, where
        // the SDK fetches it.
        new Handler(Looper.getMainLooper()).post(() -> {
            configLoaded = true;
            List<GMSettingConfigCallback> callbacks = new ArrayList<>(waiting);
            waiting.clear();
            for (GMSettingConfigCallback callback : callbacks) callback.configLoad();
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback != null) waiting.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        waiting.remove(callback);
    }
}
