// Stand-in for the GroMore mediation SDK's interstitial ad listener.
package com.bytedance.msdk.api.v2.ad.interstitial;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialAdListener {
    void onInterstitialAdClick();

    void onInterstitialShow();

    void onInterstitialShowFail(AdError adError);

    void onInterstitialClosed();

    void onAdOpened();

    void onAdLeftApplication();
}
