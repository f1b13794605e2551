// Stand-in for the GroMore mediation SDK's interstitial ad. It always fills: loadAd makes it ready
// and reports loaded; showAd lays its placeholder over the screen and reports shown, and a tap on
// it takes it away and reports closed, on the main looper.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.AdPlaceholder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class GMInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private GMInterstitialAdListener listener;
    private boolean ready;

    /**
     * The activity and ad unit id are ignored in this stub.
     */
    public GMInterstitialAd(Activity activity, String adUnitId) {
    }

    /**
     * Always fills with no request; the SDK can report onInterstitialLoadFail.
     */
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
            ViewGroup content = activity.findViewById(android.R.id.content);
            View view = AdPlaceholder.make(activity, 0xFFC62828, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setOnClickListener(v -> {
                content.removeView(view);
                if (listener != null) listener.onInterstitialClosed();
            });
            content.addView(view);
            if (listener != null) listener.onInterstitialShow();
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
