// Stand-in for the GroMore mediation SDK's banner ad listener.
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdShowFail(AdError adError);
}
