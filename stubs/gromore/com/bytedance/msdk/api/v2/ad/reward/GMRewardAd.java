// Stand-in for the GroMore mediation SDK's rewarded video. It always fills: loadAd reports loaded
// and cached; showRewardAd reports shown, reward verified and closed, all on the main looper.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        main.post(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        // The reward is verified at once with no video played; the SDK verifies only after the
        // user watches.
        main.post(() -> {
            if (listener == null) return;
            listener.onRewardedAdShow();
            listener.onRewardVerify(new RewardItem());
            listener.onRewardedAdClosed();
        });
    }

    public void destroy() {
        listener = null;
    }
}
