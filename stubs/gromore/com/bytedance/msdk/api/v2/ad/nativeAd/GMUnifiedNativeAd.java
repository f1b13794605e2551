// Stand-in for the GroMore mediation SDK's feed (native express) ad loader. It always fills:
// loadAd reports one ad of the slot's size, on the main looper.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.Collections;

public class GMUnifiedNativeAd {
    private final Context context;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        // Always one ad, whatever setAdCount asked, and never onAdLoadedFail.
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onAdLoaded(Collections.singletonList(new GMNativeAd(context, slot.getWidth(), slot.getHeight()))));
    }

    public void destroy() {
    }
}
