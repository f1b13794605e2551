// Stand-in for the GroMore mediation SDK's interstitial ad. It always fills: loadAd makes it ready
// and reports loaded; showAd reports shown then closed, on the main looper.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class GMInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private GMInterstitialAdListener listener;
    private boolean ready;

    public GMInterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        main.post(() -> {
            ready = true;
            callback.onInterstitialLoad();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        main.post(() -> {
            if (listener == null) return;
            listener.onInterstitialShow();
            listener.onInterstitialClosed();
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
