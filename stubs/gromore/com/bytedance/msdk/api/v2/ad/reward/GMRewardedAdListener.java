// Stand-in for the GroMore mediation SDK's rewarded video listener.
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMRewardedAdListener {
    void onRewardedAdShow();

    void onRewardedAdShowFail(AdError adError);

    void onRewardClick();

    void onVideoComplete();

    void onRewardVerify(RewardItem rewardItem);

    void onSkippedVideo();

    void onVideoError();

    void onRewardedAdClosed();
}
