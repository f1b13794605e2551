/*
 * A lazily created singleton that passes each kind of ad request (splash, banner, reward video,
 * info-flow, interstitial) and the release calls on to GroMorePlug. Every public method first
 * checks AdConfig.OPEN_AD and returns early when it is off. Only showSplashAd still signals the
 * caller then, through onAdDismissed. Reward video and interstitial take their ad IDs from
 * AdConfigManager, while banner and info-flow use the adPosId the caller passes.
 */
package com.lanrotro.advertisement

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.lanrotro.advertisement.base.AdType
import com.lanrotro.advertisement.base.InfoFlowType
import com.lanrotro.advertisement.callback.BaseAdCallBack
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.advertisement.gromore.GroMorePlug

class AdManage {
    companion object {
        /**
         * Public and mutable, so code outside getInstance can also read or replace it.
         */
        @JvmField var instance: AdManage? = null

        @JvmStatic
        fun getInstance(): AdManage {
            // The outer null test skips the lock once an instance exists, and the inner test stops
            // two threads that both saw null from each creating one.
            if (instance == null) {
                synchronized(AdManage::class.java) {
                    if (instance == null)
                        instance = AdManage()
                }
            }
            return instance!!
        }
    }

    fun init(context: Context) {
        //广告三方关闭处理
        if (!AdConfig.OPEN_AD) {
            return
        }
        // If GroMorePlug.getInstance() returns null, the safe call skips initialization without
        // any error.
        GroMorePlug.getInstance()?.init(context)
    }


    fun showSplashAd(context: Activity, adType: AdType, container: ViewGroup, callBack: SplashAdCallBack) {
        if (!AdConfig.OPEN_AD) {
            // With ads off, the splash is reported as already dismissed, so a caller waiting on
            // the splash can move on.
            callBack.onAdDismissed()
            return
        }
        GroMorePlug.getInstance()?.showSplashAd(context, container, callBack)
    }

    fun showBannerAd(context: Activity, adPosId: String, container: ViewGroup, height: Int, callBack: BaseAdCallBack? = null) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        GroMorePlug.getInstance()?.showBannerAd(context, adPosId, container, height, callBack)
    }

    fun showRewardVideoAd(context: Activity, callBack: RewardVideoAdCallBack) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        // run makes isDestroyed and isFinishing refer to this Activity.
        context.run {
            // A destroyed or finishing activity gets no ad, and callBack is never invoked in that
            // case.
            if (!isDestroyed && !isFinishing)
                GroMorePlug.getInstance()?.showRewardVideoAd(
                    context,
                    AdConfigManager.getInstance().groMoreRewardVideo,
                    callBack
                )
        }
    }

    fun showInfoFlowAd(context: Context, adPosId: String, infoFlowTag: InfoFlowType, callBack: InfoFlowAdCallBack?, width: Int, height: Int) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        // This calls loadInfoFlowAd rather than showInfoFlowAd, and any result comes back only
        // through callBack, which may be null.
        GroMorePlug.getInstance()?.loadInfoFlowAd(
            context,
            adPosId,
            infoFlowTag,
            callBack,
            width, height
        )
    }

    fun showInsertAd(context: Activity, callBack: RewardVideoAdCallBack?) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        // Interstitials reuse the reward-video callback type, and their ad ID comes from
        // groMoreInsert.
        GroMorePlug.getInstance()?.showInsertAd(
            context,
            AdConfigManager.getInstance().groMoreInsert,
            callBack
        )
    }

    fun releaseInfoFlowAd() {
        if (!AdConfig.OPEN_AD) {
            return
        }
        GroMorePlug.getInstance()?.releaseInfoFlowAd()
    }

    fun release() {
        if (!AdConfig.OPEN_AD) {
            return
        }
        GroMorePlug.getInstance()?.release()
    }

}
