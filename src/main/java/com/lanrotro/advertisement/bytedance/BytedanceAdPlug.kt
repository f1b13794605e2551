/*
 * Implements IAdPlug on top of the openadsdk SDK. init stores a TTAdManager. Each show or load
 * method then builds an AdSlot from a position id, gets a TTAdNative for the given context from
 * that manager, and forwards the SDK's load, render and interaction callbacks to the app's
 * callback interfaces. Loaded banner and info-flow ads are kept in fields so the release methods
 * can destroy them later. init must run first, because the reward, banner, info-flow and insert
 * methods dereference ttAdManager with !! and throw while it is null.
 */
package com.lanrotro.advertisement.bytedance

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.lanrotro.advertisement.base.IAdPlug
import com.lanrotro.advertisement.base.InfoFlowType
import com.lanrotro.advertisement.cache.SpAdShowTimes
import com.lanrotro.advertisement.callback.BaseAdCallBack
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.advertisement.gromore.GMAdManagerHolder
import com.lanrotro.advertisement.utils.DpAndPx
import com.lanrotro.log.KLog

class BytedanceAdPlug : IAdPlug {
    /**
     * Set only by init, and stays null if init threw. In that case showSplashAd does nothing and
     * the methods using !! throw NullPointerException.
     */
    private var ttAdManager: TTAdManager? = null

    /**
     * Holds the rendered info-flow ad for the Main tab. bindInfoAdListener writes it on render
     * success and releaseInfoFlowAd destroys it and sets it back to null. The Search and My beans
     * below follow the same rule for their tabs.
     */
    var mInfoFlowAdMainBean: BytedanceInfoFlowAdBean? = null
    var mInfoFlowAdSearchBean: BytedanceInfoFlowAdBean? = null
    var mInfoFlowAdMyBean: BytedanceInfoFlowAdBean? = null

    /**
     * Holds the current banner. A new banner load destroys the previous one before replacing it,
     * and releaseBannerAd destroys and clears it.
     */
    var mBannerTTAd : TTNativeExpressAd? = null
    var mInsertTTAd : TTNativeExpressAd? = null

    /**
     * Prefix for error logs and some error messages; the trailing newline puts the detail on its
     * own line.
     */
    val TAG_ERROR = "BytedanceAdPlug ERROR\n"

    /**
     * Errors during SDK setup are logged and swallowed, so callers get no sign that init failed.
     * GMAdManagerHolder.init runs before the manager is read from BytedanceTTAdManagerHolder.
     */
    override fun init(context: Context) {
        try {
            // 初始化穿山甲广告。同时增加gromore
            GMAdManagerHolder.init(context)
            ttAdManager = BytedanceTTAdManagerHolder.get()
        } catch (e: Exception) {
            KLog.e(TAG_ERROR + e.message)
            e.printStackTrace()
        }

    }

    override fun showSplashAd(context: Activity, adContainer: ViewGroup, callback: SplashAdCallBack) {
        // The splash code id comes from AdConfigManager rather than a parameter. The listener
        // receives this plug, the callback and the container that the ad is shown in.
        val adSlot = AdSlot.Builder().setCodeId(AdConfigManager.getInstance().splash).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).build()
        val adNative = ttAdManager?.createAdNative(context)
        // AD_TIME_OUT is passed as the splash load timeout. When ttAdManager is null, no listener
        // callback ever fires.
        adNative?.loadSplashAd(adSlot, BytedanceSplashAdListener(this, callback, adContainer), AdConfig.AD_TIME_OUT)
    }


    /**
     * 激励视频
     */
    private var isRewardAdError = false

    /**
     * Loads a vertical reward video and shows it as soon as it loads. onReward fires only when the
     * ad closes, and only if the last verify said true. Example: onRewardVerify(true, ...)
     * followed by onAdClose calls onReward and SpAdShowTimes.addTime. A close with no true verify
     * calls nothing on the callback.
     */
    override fun showRewardVideoAd(
        context: Activity,
        adPosId: String,
        callBack: RewardVideoAdCallBack<Any>
    ) {
        // Reset at the start of every request.
        isRewardAdError = false
        // Each call has its own local flag, captured by the listener below, so every load tracks
        // its own verify result.
        var isReward = false

        val adSlot = AdSlot.Builder().setCodeId(adPosId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build()
        val adNative = ttAdManager!!.createAdNative(context)
        adNative.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                var msg = message
                // TextUtils.isEmpty also covers null. A null or empty SDK message becomes
                // "onError", so the callback always receives some text.
                if (msg == null || TextUtils.isEmpty(msg)) {
                    msg = "onError"
                }
                rewardAdError(context, callBack, "$TAG_ERROR$msg")
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                // If the SDK delivers a null ad, no listener is attached, nothing is shown and the
                // callback hears nothing.
                ad?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        callBack.onAdShow()
                    }

                    override fun onAdVideoBarClick() {
                        callBack.onAdClicked()
                    }

                    override fun onAdClose() {
                        if (isReward) {
                            callBack.onReward()
                            SpAdShowTimes.addTime(context)
                        }
                    }

                    override fun onVideoComplete() {
                    }

                    // Playback errors go through the same rewardAdError path as load errors.
                    override fun onVideoError() {
                        rewardAdError(context, callBack, "$TAG_ERROR RewardVideoError")
                    }

                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, code: Int, msg: String?) {
                        // Each verify call overwrites the flag, so the last value decides the
                        // reward at close.
                        isReward = rewardVerify
                    }

                    override fun onSkippedVideo() {

                    }

                    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                    }
                })

                // The interaction listener is attached before this show call, so the show event
                // reaches it.
                ad?.showRewardVideoAd(context)
            }

            override fun onRewardVideoCached() {}
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {}
        })
    }

    /**
     * Logs the message and passes it to onError unchanged. It also sets isRewardAdError, which
     * showRewardVideoAd resets on every new request.
     */
    internal fun rewardAdError(
        context: Activity,
        callBack: RewardVideoAdCallBack<Any>,
        errorInfo: String
    ) {
        KLog.e(errorInfo)
        callBack.onError(errorInfo)
        if (!isRewardAdError) {
            isRewardAdError = true
        }
    }

    /**
     * 因为这里是直接返回的View。所以其实我只要看这个View显示在哪里啊就好了
     */
    override fun showBannerAd(context: Activity, adPosId: String, container: ViewGroup, height: Int, callBack: BaseAdCallBack?) {
        // Only the first of the returned ads is used. The express width is fixed at 600 dp, and
        // the express height is the px height converted to dp. The image size, by contrast, uses
        // the raw px height.
        val adSlot = AdSlot.Builder().setCodeId(adPosId)
            .setAdCount(3) //请求广告数量为1到3条
            .setExpressViewAcceptedSize(600f, DpAndPx.px2dip(context, height)) //期望模板广告view的size,单位dp
            .setImageAcceptedSize(600, height).build()

        ttAdManager!!.createAdNative(context)
            .loadBannerExpressAd(adSlot, object: TTAdNative.NativeExpressAdListener{
                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
                    if (ads.isEmpty()) {
                        callBack?.onError("ad empty")
                        return
                    }

                    // The previous banner is destroyed before the new one takes its place.
                    mBannerTTAd?.destroy()
                    mBannerTTAd = ads[0]
                    // 设置间隔
                    mBannerTTAd!!.slideIntervalTime = 10000
                    // The listeners are bound before render, so the render result reaches
                    // onRenderSuccess, which puts the view in the container.
                    bindBannerAdListener(context, mBannerTTAd!!, container, callBack)
                    mBannerTTAd!!.render()
                }

                override fun onError(code: Int, message: String) {
                    KLog.e(TAG_ERROR + message)
                    callBack?.onError(message)
                }

            })
    }

    /**
     * The banner view reaches the container only on render success. It replaces any earlier
     * children and makes the container visible. A dislike selection empties the container but
     * leaves mBannerTTAd set until releaseBannerAd or the next banner load destroys it.
     */
    private fun bindBannerAdListener(context: Activity, ad: TTNativeExpressAd, container: ViewGroup, callBack: BaseAdCallBack?) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                callBack?.onAdClicked()
            }

            override fun onAdShow(view: View, type: Int) {
                callBack?.onAdShow()
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                callBack?.onError(msg)
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                container.removeAllViews()
                container.addView(view)
                container.visibility = View.VISIBLE
            }

        })

        ad.setDislikeCallback(context, object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                container.removeAllViews()
            }

            override fun onCancel() {

            }

            override fun onShow() {

            }
        })
    }

    /**
     * Requests a single express ad. width and height are passed as the express size unconverted,
     * unlike showBannerAd. The rendered view goes back to the caller through onRenderSuccess and
     * is not added to any container here.
     */
    override fun loadInfoFlowAd(context: Context, adPosId: String, infoFlowTag: InfoFlowType, callBack: InfoFlowAdCallBack?, width: Int, height: Int) {
        val adSlot = AdSlot.Builder()
            .setCodeId(adPosId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(width.toFloat(), height.toFloat())
            .build()

        ttAdManager!!.createAdNative(context).loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
                // An empty list is logged and reported with the same prefixed text.
                if (ads.isEmpty()) {
                    KLog.e(TAG_ERROR + "info ad empty")
                    callBack?.onError(TAG_ERROR + "info ad empty")
                    return
                }
                val ad = ads[0]
                bindInfoAdListener(ad, infoFlowTag, callBack)
            }

            override fun onError(code: Int, message: String) {
                callBack?.onError(message)
            }

        })
    }

    /**
     * On render success, the view and ad are stored in the field for their tab, so
     * releaseInfoFlowAd can destroy them later. Only Main, Search and My are stored, but every
     * tab's caller still receives the view.
     */
    private fun bindInfoAdListener(ad: TTNativeExpressAd, infoFlowTag: InfoFlowType, callBack: InfoFlowAdCallBack?) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                callBack?.onAdClicked()
            }

            override fun onAdShow(view: View, type: Int) {
                callBack?.onAdShow()
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                callBack?.onError(msg)
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                if (infoFlowTag == InfoFlowType.Main) {
                    mInfoFlowAdMainBean = BytedanceInfoFlowAdBean(view, ad)
                } else if (infoFlowTag == InfoFlowType.Search) {
                    mInfoFlowAdSearchBean = BytedanceInfoFlowAdBean(view, ad)
                } else if (infoFlowTag == InfoFlowType.My) {
                    mInfoFlowAdMyBean = BytedanceInfoFlowAdBean(view, ad)
                }
                callBack?.onRenderSuccess(view)
            }

        })

        // render runs after the listener is set, and its outcome arrives through onRenderSuccess
        // or onRenderFail.
        ad.render()
    }

    /**
     * Shows a full-screen video as the insert ad, with a 500x500 express size and vertical
     * orientation. Closing the ad calls onReward, so callers learn of the close through that
     * method.
     */
    override fun showInsertAd(
        context: Activity,
        adPosId: String,
        callBack: RewardVideoAdCallBack<Any>?
    ) {
        ttAdManager!!.createAdNative(context)
            .loadFullScreenVideoAd(AdSlot.Builder().setCodeId(adPosId)
                .setExpressViewAcceptedSize(500f, 500f)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build(), object :TTAdNative.FullScreenVideoAdListener{
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {

                    // A null ad is reported through onError and nothing is shown.
                    if (ad == null) {
                        callBack?.onError("ad is null")
                        return
                    }

                    ad.setFullScreenVideoAdInteractionListener(object: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() {
                            callBack?.onAdShow()
                        }

                        override fun onAdVideoBarClick() {
                            callBack?.onAdClicked()
                        }

                        override fun onAdClose() {
                            callBack?.onReward()
                        }

                        override fun onVideoComplete() {

                        }

                        override fun onSkippedVideo() {

                        }
                    })

                    // Shown right after load with the GAME_GIFT_BONUS scene and null as the third
                    // argument.
                    ad.showFullScreenVideoAd(
                        context,
                        TTAdConstant.RitScenes.GAME_GIFT_BONUS,
                        null
                    )

                }

                override fun onFullScreenVideoCached() {

                }

                override fun onError(code: Int, message: String) {
                    callBack?.onError(message)
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {

                }

            })
    }


    override fun showInfoFlowAd(context: Context, adPosId: String, adCount: Int, width: Int, height: Int) {

    }


    override fun release() {
        if (ttAdManager != null) {

        }
    }

    /**
     * One try block wraps all three tabs. An exception from any destroy is logged and skips the
     * tabs after it, which then keep their beans.
     */
    override fun releaseInfoFlowAd() {
        try {
            // Each tab's ad is destroyed and its bean cleared.
            if (mInfoFlowAdMainBean != null) {
                mInfoFlowAdMainBean!!.ad.destroy()
                mInfoFlowAdMainBean = null
            }
            if (mInfoFlowAdSearchBean != null) {
                mInfoFlowAdSearchBean!!.ad.destroy()
                mInfoFlowAdSearchBean = null
            }
            if (mInfoFlowAdMyBean != null) {
                mInfoFlowAdMyBean!!.ad.destroy()
                mInfoFlowAdMyBean = null
            }
        } catch (e: java.lang.Exception) {
            KLog.e("$TAG_ERROR releaseInfoFlowAd:" + e.message)
        }
    }

    /**
     * Destroys and clears the banner ad object. Its view stays in whatever container it was added
     * to.
     */
    override fun releaseBannerAd() {
        if (mBannerTTAd != null) {
            mBannerTTAd!!.destroy()
            mBannerTTAd = null
        }
    }

    override fun releaseInsertAd() {
        if (mInsertTTAd != null) {
            mInsertTTAd!!.destroy()
            mInsertTTAd = null
        }
    }

    override fun releaseRewardVideoAd() {
    }

    // =====  单例
    companion object {
        private var instance: BytedanceAdPlug? = null

        /**
         * Double-checked locking creates the instance once. The outer check skips the lock after
         * the instance exists, and the inner check stops two threads that waited on the lock from
         * each creating one.
         */
        @JvmStatic
        fun getInstance(): BytedanceAdPlug {
            if (instance == null) {
                synchronized(BytedanceAdPlug::class.java) {
                    if (instance == null) {
                        instance = BytedanceAdPlug()
                    }
                }
            }
            return instance!!
        }
    }
}
