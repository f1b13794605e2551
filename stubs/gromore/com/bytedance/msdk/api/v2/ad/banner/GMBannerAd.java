// Stand-in for the GroMore mediation SDK's banner ad. It always fills: loadAd makes the banner
// view, a placeholder as wide as its container and as high as the slot asks, reports loaded and
// then shown, on the main looper.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.AdPlaceholder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    private final Activity activity;
    private final String adUnitId;
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            bannerView = AdPlaceholder.make(activity, 0xFF00796B, ViewGroup.LayoutParams.MATCH_PARENT, slot.getHeight());
            callback.onAdLoaded();
            // onAdShow fires right after loading, before the view is on screen; the SDK reports it
            // when the banner is shown.
            if (listener != null) listener.onAdShow();
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return "0";
    }

    public void destroy() {
        bannerView = null;
    }
}
