/*
 * Implements the IAdPlug contract on top of the GMMediationAdSdk mediation library, covering
 * splash, banner, rewarded video, native info-flow and interstitial ads. For every type except
 * splash, the public entry point first checks GMMediationAdSdk.configLoadSuccess(). If the
 * configuration is not ready yet, it stores a GMSettingConfigCallback in a per-type field and
 * registers it, so the matching load method runs later and the matching release method can
 * unregister it. Load methods create the SDK ad object, keep it in a field, build a slot from
 * AdConfig flags and forward SDK events to the caller's callback. Rewarded and interstitial loads
 * retry on failure using counters held on the single shared instance returned by getInstance.
 */
package com.lanrotro.advertisement.gromore

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.AdmobNativeAdOptions
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.lanrotro.advertisement.base.IAdPlug
import com.lanrotro.advertisement.base.InfoFlowType
import com.lanrotro.advertisement.cache.SpAdReport
import com.lanrotro.advertisement.cache.SpAdShowTimes
import com.lanrotro.advertisement.cache.SpRetained
import com.lanrotro.advertisement.callback.BaseAdCallBack
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.advertisement.utils.ChannelHelper
import com.lanrotro.advertisement.utils.DpAndPx
import com.lanrotro.advertisement.utils.ToastUtil
import com.lanrotro.advertisement.utils.buy_activate.BytedanceHelper
import com.lanrotro.advertisement.utils.buy_activate.KuaiShouHelper
import com.lanrotro.advertisement.widgets.loading.LoadingDialog
import com.lanrotro.log.KLog
import com.lanrotro.umeng.statistics.StatisticsHelper

/**
 * Holds one current ad object per ad type plus the retry counters, so a new request of a type
 * replaces the object in that type's field. Every caller of getInstance shares this state.
 */
class GroMorePlug : IAdPlug {

    /**
     * Native loader created by loadInfoAd on each request and destroyed by releaseInfoFlowAd.
     */
    private var mTTAdNative: GMUnifiedNativeAd? = null
    /**
     * Set by loadBannerAd and read again inside its load callback to fetch the banner view;
     * destroyed by releaseBannerAd.
     */
    private var mTTBannerViewAd: GMBannerAd? = null
    /**
     * Checked for null and isReady in onInterstitialLoad before showing; replaced on every
     * attempt, retries included.
     */
    private var mInterstitialAd: GMInterstitialAd? = null

    /**
     * Per-screen holders of the last rendered native ad, written in onRenderSuccess according to
     * the InfoFlowType tag. They stay null until a render succeeds and are cleared by
     * releaseInfoFlowAd.
     */
    var mInfoFlowAdMainBean: InfoFlowAdBean? = null
    var mInfoFlowAdSearchBean: InfoFlowAdBean? = null
    var mInfoFlowAdMyBean: InfoFlowAdBean? = null

    /**
     * Pending config listeners, one per ad type, kept so the release methods can unregister them.
     * A new request made while config is still missing overwrites the field.
     */
    private var mInfoSettingConfigCallback: GMSettingConfigCallback? = null
    private var mBannerSettingConfigCallback: GMSettingConfigCallback? = null
    private var mInsertSettingConfigCallback: GMSettingConfigCallback? = null
    private var mRewardSettingConfigCallback: GMSettingConfigCallback? = null

    //插屏广告次数
    private var mInterstitialErrorTimes: Int = 0
    //激励广告次数
    private var rewardErrorTimes: Int = 0
    //是否获得激励
    private var isReward = false

    /**
     * Current rewarded ad; its show listener is attached only after the video is cached.
     */
    private var mttRewardAd: GMRewardAd? = null

    /**
     * Created anew on each showRewardVideoAd call and cancelled on load success, final load
     * failure, show, video error or close.
     */
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Delegates all SDK setup to GMAdManagerHolder.init with the given context.
     */
    override fun init(context: Context) {
        GMAdManagerHolder.init(context)
    }

    /**开屏广告 **/
    override fun showSplashAd(context: Activity, adContainer: ViewGroup, callBack: SplashAdCallBack) {
        // Splash skips the configLoadSuccess gate used by the other types and loads at once, using
        // the slot id from AdConfigManager.groMoreSplash.
        val ad = GMSplashAd(context, AdConfigManager.getInstance().groMoreSplash)

        //设置广告的各种状态回调
        ad.setAdSplashListener(SplashAdListener(callBack))
        //创建开屏广告请求参数AdSlot,具体参数含义参考文档
        val builder = GMAdSlotSplash.Builder()
            .setImageAdSize(1080, 1920) //根据广告平台选择的尺寸，传入同比例尺寸
            .setSplashPreLoad(true)//开启开屏预请求，开屏广告超时时间大于5s建议开启预请求功能，提高广告填充率。
            .setTimeOut(AdConfig.AD_TIME_OUT)
            .setUseSurfaceView(true)//仅csj使用，推荐设置为true，不会存在首次黑屏的问题

        //开启点击"立即下载"/"立即购买"进入落地页，默认是关闭的
        if (AdConfig.OPEN_DOWNLOAD_DIALOG) {
            builder.setSplashButtonType(2)
                .setDownloadType(1)
        }

        // Request info built from the app id and the splash id held by AdConfigManager, and passed
        // to loadAd together with the slot.
        val info: GMNetworkRequestInfo = PangleNetworkRequestInfo(AdConfigManager.getInstance().groMoreAppId, AdConfigManager.getInstance().splash)

        //加载广告
        ad.loadAd(builder.build(), info, object : GMSplashAdLoadCallback {
            // Load failure and timeout both end in callBack.onError with no retry, so the caller
            // decides what happens next.
            override fun onSplashAdLoadFail(adError: AdError) {
                KLog.e("load splash ad error : " + adError.code + ", " + adError.message)
                callBack.onError("load splash ad error : " + adError.code + ", " + adError.message)
            }

            // The ad is shown straight into adContainer as soon as it loads, with no further check
            // by the caller.
            override fun onSplashAdLoadSuccess() {
                //广告加载成功
                //触发此方法后，选择show的时机，立即展示开屏广告,并添加到adContainer中
                //此时可拿到价格，用于控制自身竞价逻辑
                ad?.showAd(adContainer)
                KLog.e("adNetworkPlatformId: " + ad.adNetworkPlatformId + "   adNetworkRitId：" + ad.adNetworkRitId + "   preEcpm: " + ad.preEcpm)
            }

            override fun onAdLoadTimeout() {
                //广告加载超时
                KLog.e("开屏广告加载超时.......")
                callBack.onError("onAdLoadTimeout")
            }
        })
    }

    /**横幅广告 **/
    override fun showBannerAd(context: Activity, adPosId: String, container: ViewGroup, height: Int, callBack: BaseAdCallBack?) {
        // When config is ready, the banner loads inside this call. Otherwise the listener captures
        // context, container and height and loads when configLoad fires, unless releaseBannerAd
        // has unregistered it first.
        if (GMMediationAdSdk.configLoadSuccess()) {
            KLog.e("load ad 当前config配置存在，直接加载广告")
            loadBannerAd(context, adPosId, container, height, callBack)
        } else {
            KLog.e("load ad 当前config配置不存在，正在请求config配置....")
            mBannerSettingConfigCallback = object : GMSettingConfigCallback {
                override fun configLoad() {
                    KLog.e("load ad 在config 回调中加载广告")
                    loadBannerAd(context, adPosId, container, height, callBack)
                }
            }
            //设置config配置加载完成的监听
            GMMediationAdSdk.registerConfigCallback(mBannerSettingConfigCallback)
        }
    }

    /**
     * Called only once config is available, either directly or from the config listener.
     */
    private fun loadBannerAd(context: Activity, adUnitId: String, container: ViewGroup, height: Int, callBack: BaseAdCallBack?) {
        // Each load replaces the field, and the load callback reads the field rather than a local,
        // so the banner that gets attached is whichever request was made most recently.
        mTTBannerViewAd = GMBannerAd(context, adUnitId)

        //设置广告的各种状态回调
        mTTBannerViewAd?.setAdBannerListener(BannerAdListener(callBack))

        //Banner广告模板渲染支持传入期望view宽高，单位dp

        val builder = GMAdSlotBanner.Builder().setBannerSize(6) //必传参数,模板Banner设置广告尺寸
            .setImageAdSize(600, height) //代码位接收的广告大小 单位dp
            .setRefreshTime(30)
            .setAllowShowCloseBtn(true) //为了提高收益，在支持的个别ADN中，允许开发者允许展示关闭按钮，广告展示时，将提供关闭按钮，用户可关掉广告，不再影响开发者的实际日活数据。若不设置则默认不展示关闭按钮，开发者可关注自身app的日活是否下降，谨慎设置。(目前:穿山甲、优量汇、百度、快手、Admob、Mintegral支持)

        //添加按钮自定义属性
        if (AdConfig.OPEN_DOWNLOAD_DIALOG) {
            builder.setDownloadType(1)
        }

        // The listener on the banner object was set just above, before loadAd, so display and
        // click events from this load reach BannerAdListener.
        mTTBannerViewAd?.loadAd(builder.build(), object : GMBannerAdLoadCallback {
            override fun onAdLoaded() {
                // The container is cleared before adding, so repeated loads leave at most one
                // banner view. If bannerView is null, the container simply stays empty.
                container.removeAllViews()
                if (mTTBannerViewAd != null) {
                    //广告加载成功，获取横幅广告的view
                    mTTBannerViewAd?.bannerView?.let {
                        container.addView(it)
                    }
                    KLog.e("adNetworkPlatformId: " + mTTBannerViewAd?.adNetworkPlatformId + "   adNetworkRitId：" + mTTBannerViewAd?.adNetworkRitId + "   preEcpm: " + mTTBannerViewAd?.preEcpm)
                }
                KLog.e("banner load success ")
            }

            // On failure the container is emptied as well. Because callBack may be null, the error
            // may only be logged.
            override fun onAdFailedToLoad(adError: AdError) {
                callBack?.onError(adError.message)
                KLog.e("load banner ad error : " + adError.code + "," + adError.message)
                container.removeAllViews()
            }
        })
    }

    /**激励广告 **/
    override fun showRewardVideoAd(context: Activity, adPosId: String, callBack: RewardVideoAdCallBack) {
        // The dialog is shown before the config check, so it stays up while waiting for config.
        // rewardErrorTimes is reset here so each user request gets a fresh retry budget.
        mLoadingDialog = LoadingDialog(context)
        mLoadingDialog?.show()
        rewardErrorTimes = 0

        // Same config gate as banner; the registered listener is what releaseRewardVideoAd
        // unregisters.
        if (GMMediationAdSdk.configLoadSuccess()) {
            KLog.e("showRewardVideoAd load ad 当前config配置存在，直接加载广告")
            loadRewardAd(context, adPosId, callBack)
        } else {
            KLog.e("showRewardVideoAd load ad 当前config配置不存在，正在请求config配置....")
            mRewardSettingConfigCallback = object : GMSettingConfigCallback {
                override fun configLoad() {
                    KLog.e("load ad 在config 回调中加载广告")
                    loadRewardAd(context, adPosId, callBack)
                }
            }
            //设置config配置加载完成的监听
            GMMediationAdSdk.registerConfigCallback(mRewardSettingConfigCallback)
        }
    }

    /**加载激励视频广告 **/
    private fun loadRewardAd(context: Activity, adUnitId: String, callBack: RewardVideoAdCallBack) {
        // isReward is cleared on every attempt, retries included, so only an onRewardVerify for
        // the ad actually shown can later turn its close into onReward.
        isReward = false
        // A new GMRewardAd replaces the field on each attempt.
        mttRewardAd = GMRewardAd(context, adUnitId)
        val builder = GMAdSlotRewardVideo.Builder()
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build() ?: null)//优量汇的个性化参数设置
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build() ?: null) //百度的个性化参数设置
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3) //奖励的数量
            .setUserID("user123") //用户id，必传参数
            .setUseSurfaceView(true) //可选，仅sdk为csj且originAD为true时使用，广告视频播放View，false:TextureView，true：SurfaceView，默认false
            .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //可选横纵向的设置项，当场景适应横屏时（全屏时，为了避免加载广告时先展示小样式广告后大样式的视觉冲突），需设置为Configuration.ORIENTATION_LANDSCAPE，默认为竖版。

        if (AdConfig.OPEN_DOWNLOAD_DIALOG) {
            //二次确认弹窗，只支持 穿山甲、优量汇、百度、快手
            builder.setDownloadType(1)
        }

        mttRewardAd?.loadAd(builder.build(), object : GMRewardedAdLoadCallback {
            // Retry trace with the counter reset to 0: the first failure sees 0 and retries after
            // 300 ms, then the counter becomes 1. The second failure sees 1 and retries, then it
            // becomes 2. The third sees 2, cancels the dialog and shows a toast, so at most three
            // load attempts run. onError fires on every failure, retries included.
            override fun onRewardVideoLoadFail(adError: AdError) {
                callBack?.onError("load RewardVideo AdError.code: " + adError.code + " AdError.message: " + adError.message)
                KLog.e("load RewardVideo AdError.code: " + adError.code + " AdError.message: " + adError.message)
                if (rewardErrorTimes >= 2) {
                    mLoadingDialog?.cancel()
                    ToastUtil.showToast(context, "亲亲当前暂时没有广告呢，可以再试一下哦~")
                } else {
                    // Handler() binds to the calling thread's Looper, so the retry runs on the
                    // thread that delivered this failure.
                    Handler().postDelayed({ loadRewardAd(context, adUnitId, callBack) }, 300)
                }
                // Incremented after the branch, so the check above counts only earlier failures.
                // The delayed retry runs 300 ms later and therefore sees the new value.
                rewardErrorTimes++
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            override fun onRewardVideoCached() {
                KLog.e("onRewardVideoCached....激励视频素材缓存成功!")
                // The show listener is attached only once the media is cached, and the ad is shown
                // at the end of this same callback, so the whole show flow for a request lives
                // here.
                mttRewardAd?.setRewardAdListener(object : GMRewardedAdListener {
                    override fun onRewardedAdShow() {
                        // A successful show resets the retry counter and dismisses the loading
                        // dialog.
                        rewardErrorTimes = 0
                        mLoadingDialog?.cancel()
                        KLog.e("onRewardedAdShow 激励onRewardedAdShow！")
                        callBack?.onAdShow()
                    }

                    // Reports the third-party network's code and message rather than the mediation
                    // ones; the loading dialog is not cancelled on this path.
                    override fun onRewardedAdShowFail(adError: AdError) {
                        val errCode: Int = adError.thirdSdkErrorCode
                        val errMsg: String? = adError.thirdSdkErrorMessage
                        KLog.e("onRewardedAdShowFail errCode: $errCode, errMsg: $errMsg")
                        callBack?.onError("onRewardedAdShowFail errCode: $errCode, errMsg: $errMsg")
                    }

                    override fun onRewardClick() {
                        KLog.e("激励onRewardClick！")
                        callBack?.onAdClicked()
                    }

                    //视频播放完毕回调
                    override fun onVideoComplete() {
                        KLog.e("激励onVideoComplete！")
                    }

                    // Only sets the flag; the reward is delivered later, in onRewardedAdClosed.
                    override fun onRewardVerify(rewardItem: RewardItem) {
                        rewardErrorTimes = 0
                        isReward = true
                        KLog.e("onRewardVerify！")
                    }

                    override fun onSkippedVideo() {}

                    //视频播放错误时回调
                    override fun onVideoError() {
                        mLoadingDialog?.cancel()
                        callBack?.onError("激励onVideoError！")
                        KLog.e("激励onVideoError！")
                    }

                    // When isReward is false, closing only cancels the dialog and logs, and the
                    // caller gets no reward or error callback.
                    override fun onRewardedAdClosed() {
                        mLoadingDialog?.cancel()
                        if (isReward) {
                            callBack?.onReward()
                            // The statistics event name depends on whether
                            // SpRetained.isRegisterFirstDay is true for this device.
                            if (SpRetained.isRegisterFirstDay(context))
                                StatisticsHelper.onEventObject(context, "ad_reward")
                            else StatisticsHelper.onEventObject(context, "retained_ad_reward")

                            // addTime runs before getTime, so the count compared against
                            // AdConfig.VIDEO_COUNT already includes this close. For example, if
                            // getTime returns 3 and VIDEO_COUNT is 3, the reporting block runs,
                            // and it keeps running on every later rewarded close.
                            SpAdShowTimes.addTime(context)
                            if (SpAdShowTimes.getTime(context) >= AdConfig.VIDEO_COUNT) {
                                /**快手任务数据上报**/
                                KuaiShouHelper.getInstance().init(context, ChannelHelper.getChannel(context))
                                KuaiShouHelper.getInstance().onGameWatchRewardVideo()
                                if (!SpAdReport.isReport(context)) {
                                    SpAdReport.saveReportTime(context)
                                    KuaiShouHelper.getInstance().onAppActive()
                                    KuaiShouHelper.getInstance().reportStay(context)
                                }

                                /**字节调动**/
                                BytedanceHelper.getInstance().init(context, TextUtils.equals("bytedance", ChannelHelper.getChannel(context)))
                                if (!SpAdReport.isReport(context)) {
                                    SpAdReport.saveReportTime(context)
                                    KuaiShouHelper.getInstance().onAppActive()
                                    KuaiShouHelper.getInstance().reportStay(context)
                                }
                            }
                        }
                        KLog.e("激励onRewardedAdClosed！")
                    }
                })
                // Shows the cached ad in the given activity right after the listener is set.
                mttRewardAd?.showRewardAd(context)
            }

            // Only hides the dialog once loading finishes; showing waits for onRewardVideoCached.
            override fun onRewardVideoAdLoad() {
                mLoadingDialog?.cancel()
                KLog.e("load RewardVideo ad success !")
            }

        })
    }

    /** 信息流广告 **/
    override fun loadInfoFlowAd(context: Context, adPosId: String, infoFlowTag: InfoFlowType, callBack: InfoFlowAdCallBack?, width: Int, height: Int) {
        // Same config gate as the other types; callBack may be null throughout the native flow.
        if (GMMediationAdSdk.configLoadSuccess()) {
            KLog.e("loadInfoAd")
            loadInfoAd(context, adPosId, infoFlowTag, callBack, width, height)
        } else {
//            需要等config配置拉取完成才能请求广告
            mInfoSettingConfigCallback = object : GMSettingConfigCallback {
                override fun configLoad() {
                    KLog.e("load ad 在config 回调中加载广告")
                    loadInfoAd(context, adPosId, infoFlowTag, callBack, width, height)
                }
            }
            GMMediationAdSdk.registerConfigCallback(mInfoSettingConfigCallback)
        }
    }

    /**
     * Does nothing here; native ads reach the caller through loadInfoFlowAd's onRenderSuccess
     * callback.
     */
    override fun showInfoFlowAd(context: Context, adPosId: String, adCount: Int, width: Int, height: Int) {

    }

    /**
     * Each call replaces mTTAdNative. Two ads are requested, but onAdLoaded uses only the first
     * one.
     */
    private fun loadInfoAd(context: Context, adUnitId: String, infoFlowTag: InfoFlowType, callBack: InfoFlowAdCallBack?, width: Int, height: Int) {
        //由于ADNetwork支持规则的限制，若选择效果类型进行渲染二次测试，需要将adCount设置为2
        mTTAdNative = GMUnifiedNativeAd(context, adUnitId)
        //Admob相关属性设置
        val admobNativeAdOptions = AdmobNativeAdOptions()
        // Admob options set on the builder below; the GDT option carries the logo layout built
        // next.
        admobNativeAdOptions.setAdChoicesPlacement(1)
            .setRequestMultipleImages(true).setReturnUrlsForImageAssets(true)
        // A 40 x 13 dp logo box pinned to the top-right corner, converted to pixels with
        // DpAndPx.dip2px.
        val params = FrameLayout.LayoutParams(DpAndPx.dip2px(context, 40f), DpAndPx.dip2px(context, 13f), Gravity.RIGHT or Gravity.TOP)
        val builder = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(params)
        //创建广点通广告请求参数GMAdSlotGDTOption
        //GMAdSlotGDTOption可设置广点通相关广告属性
        //通过GMAdOptionUtil.getGMAdSlotGDTOption().build()获取广点通广告属性构造是否使用默认获取数据方式
        val nativeBuilder = GMAdSlotNative.Builder()
            .setAdmobNativeAdOptions(admobNativeAdOptions)//api3.0请替换成setAdmobNativeAdOptions，admobNativeAdOptions请参考代码示例
            .setAdStyleType(1)
            .setImageAdSize(width, height) //期望模板广告view的大小，单位dp。
            .setAdCount(2) //请求广告数量,为1到3的整数
            .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
            .setGMAdSlotGDTOption(builder.build())

        // Download type is set only when AdConfig.OPEN_DOWNLOAD_DIALOG is on; otherwise the
        // builder keeps its defaults.
        if (AdConfig.OPEN_DOWNLOAD_DIALOG) {
            //适用于下载类广告，本次请求是否使用户可自主选择下载方式
            nativeBuilder.setDownloadType(1)
        }

        mTTAdNative?.loadAd(nativeBuilder.build(), object : GMNativeAdLoadCallback {
            override fun onAdLoaded(ads: List<GMNativeAd>) {
                // An empty list is reported as an error and nothing is rendered.
                if (ads.isEmpty()) {
                    KLog.e("infoAd is null!")
                    callBack?.onError("infoAd is null!")
                    return
                }
                val ad = ads[0]
                // The listener is attached before render(), because render success or failure is
                // delivered through it.
                bindInfoAdListener(ad, infoFlowTag, callBack)
                ad.render()
            }

            override fun onAdLoadedFail(adError: AdError) {
                callBack?.onError("load feed ad error : " + adError.code + "," + adError.message)
                KLog.e("load feed ad error : " + adError.code + ", " + adError.message)
            }
        })
    }

    /**
     * Routes native render and interaction events to callBack and records the rendered ad for the
     * screen named by infoFlowTag.
     */
    private fun bindInfoAdListener(ad: GMNativeAd, infoFlowTag: InfoFlowType, callBack: InfoFlowAdCallBack?) {
        ad.setNativeAdListener(object : GMNativeExpressAdListener {

            // Replaces the bean for the tag's screen with a wrapper around this ad. The view is
            // passed on only if expressView is non-null, so a null view produces neither a success
            // nor an error callback.
            override fun onRenderSuccess(width: Float, height: Float) {
                KLog.e("info ad onRenderSuccess")
                when (infoFlowTag) {
                    InfoFlowType.Main -> {
                        mInfoFlowAdMainBean = InfoFlowAdBean(ad)
                    }
                    InfoFlowType.My -> {
                        mInfoFlowAdMyBean = InfoFlowAdBean(ad)
                    }
                    InfoFlowType.Search -> {
                        mInfoFlowAdSearchBean = InfoFlowAdBean(ad)
                    }
                }
                ad.expressView?.let {
                    callBack?.onRenderSuccess(it)
                }

            }

            override fun onAdShow() {
                KLog.e("info ad onAdShow")
                callBack?.onAdShow()
            }

            override fun onAdClick() {
                KLog.e("info ad onAdClicked")
                callBack?.onAdClicked()
            }

            // Only the message is forwarded; the failing view and the code are logged out of reach
            // of the caller.
            override fun onRenderFail(view: View, msg: String, code: Int) {
                KLog.e("info ad onRenderFail")
                callBack?.onError(msg)
            }
        })
    }

    /**
     * Same config gate; the listener stored here is unregistered by releaseInsertAd.
     */
    override fun showInsertAd(context: Activity, adPosId: String, callBack: RewardVideoAdCallBack?) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            KLog.e("load ad 当前config配置存在，直接加载广告")
            loadInteractionAd(context, adPosId, callBack)
        } else {
//            需要等config配置拉取完成才能请求广告
            KLog.e("load ad 当前config配置不存在，正在请求config配置....")
            mInsertSettingConfigCallback = object : GMSettingConfigCallback {
                override fun configLoad() {
                    KLog.e("load ad 在config 回调中加载广告")
                    loadInteractionAd(context, adPosId, callBack)
                }
            }
            //设置config配置加载完成的监听
            GMMediationAdSdk.registerConfigCallback(mInsertSettingConfigCallback)
        }
    }

    /**插屏广告 **/
    private fun loadInteractionAd(context: Activity, adUnitId: String, callBack: RewardVideoAdCallBack?) {
        // Each attempt, including retries from onInteractionAdError, replaces the field with a new
        // GMInterstitialAd.
        mInterstitialAd = GMInterstitialAd(context, adUnitId)

        //穿山甲api接入
        //创建广告请求参数AdSlot,具体参数含义参考文档
        val builder = GMAdSlotInterstitial.Builder().setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())

        if (AdConfig.OPEN_DOWNLOAD_DIALOG) {
            //适用于下载类广告，本次请求是否使户可自主选择下载方式
            builder.setDownloadType(1)
        }

        mInterstitialAd?.loadAd(builder.build(), object : GMInterstitialAdLoadCallback {

            // The ad is shown right after loading, but only if the field is non-null and isReady
            // is true. Either failure goes through onInteractionAdError and counts toward the
            // retry limit.
            override fun onInterstitialLoad() {
                KLog.e("onInterstitialLoad")
                if (mInterstitialAd == null) {
                    onInteractionAdError(context, adUnitId, callBack, "mInterstitialAd is null")
                    return
                }
                if (!mInterstitialAd!!.isReady) {
                    onInteractionAdError(context, adUnitId, callBack, "mInterstitialAd is is no ready")
                    return
                }
                //设置插屏广告的监听·
                mInterstitialAd?.setAdInterstitialListener(object : GMInterstitialAdListener {
                    override fun onInterstitialAdClick() {
                        KLog.e("插屏广告onInterstitialAdClick")
                        callBack?.onAdClicked()
                    }

                    override fun onInterstitialShow() {
                        KLog.e("插屏广告onInterstitialShow")
                        mInterstitialErrorTimes = 0
                        callBack?.onAdShow()
                    }

                    // A show failure also triggers a reload through the shared retry path.
                    override fun onInterstitialShowFail(adError: AdError) {
                        KLog.e("插屏广告展示失败onInterstitialShowFail")
                        onInteractionAdError(context, adUnitId, callBack, adError.message)
                    }

                    // Closing the interstitial is reported as onReward, the only completion signal
                    // this callback receives for interstitials.
                    override fun onInterstitialClosed() {
                        callBack?.onReward()
                        KLog.e("插屏广告onInterstitialClosed")
                    }

                    override fun onAdOpened() {
                        KLog.e("插屏广告onAdOpened")
                    }

                    override fun onAdLeftApplication() {
                        KLog.e("插屏广告onAdLeftApplication")
                    }
                })
                //展示广告，并传入广告展示的场景
                mInterstitialAd?.showAd(context)
            }

            override fun onInterstitialLoadFail(adError: AdError) {
                KLog.e("load interaction ad error : " + adError.code + "," + adError.message)
                onInteractionAdError(context, adUnitId, callBack, "load interaction ad error : " + adError.code + "," + adError.message)
            }
        })
    }

    /**
     * onError fires before the retry decision. With pre-increment, a counter of 0 becomes 1 and
     * retries, 1 becomes 2 and retries, and 2 becomes 3 and stops, so a run of failures gets at
     * most three loads. Only onInterstitialShow resets it to 0, so failures carry over into later
     * showInsertAd calls.
     */
    private fun onInteractionAdError(context: Activity, adUnitId: String, callBack: RewardVideoAdCallBack?, errorMessage: String) {
        callBack?.onError(errorMessage)
        if (++mInterstitialErrorTimes <= 2)
            loadInteractionAd(context, adUnitId, callBack)
    }

    /**
     * Unregisters the pending config listener, destroys the native loader and clears all three
     * screen beans. The two steps use separate try blocks, so a throw from destroy still lets the
     * beans be cleared.
     */
    override fun releaseInfoFlowAd() {
        try {
            GMMediationAdSdk.unregisterConfigCallback(mInfoSettingConfigCallback)
            if (mTTAdNative != null) {
                mTTAdNative?.destroy()
                mTTAdNative = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Each let runs only when the bean is non-null and just sets it to null.
            mInfoFlowAdMainBean?.let {
                mInfoFlowAdMainBean = null
            }
            mInfoFlowAdSearchBean?.let {
                mInfoFlowAdSearchBean = null
            }
            mInfoFlowAdMyBean?.let {
                mInfoFlowAdMyBean = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.e("releaseInfoFlowAd:" + e.message)
        }
    }

    /**
     * Unregisters the banner config listener, then destroys and drops the current banner if there
     * is one.
     */
    override fun releaseBannerAd() {
        try {
            GMMediationAdSdk.unregisterConfigCallback(mBannerSettingConfigCallback)
            if (mTTBannerViewAd != null) {
                mTTBannerViewAd?.destroy()
                mTTBannerViewAd = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregisters the interstitial config listener, then destroys and drops the current
     * interstitial.
     */
    override fun releaseInsertAd() {
        try {
            GMMediationAdSdk.unregisterConfigCallback(mInsertSettingConfigCallback)
            if (mInterstitialAd != null) {
                mInterstitialAd?.destroy()
                mInterstitialAd = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregisters the reward config listener and destroys the current rewarded ad if one exists.
     */
    override fun releaseRewardVideoAd() {
        try {
            GMMediationAdSdk.unregisterConfigCallback(mRewardSettingConfigCallback)
            if (mttRewardAd != null) {
                mttRewardAd?.destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Releases each type in turn. Every method called catches its own exceptions, so a failure in
     * one does not stop the others.
     */
    override fun release() {
        releaseRewardVideoAd()
        releaseInsertAd()
        releaseInfoFlowAd()
        releaseBannerAd()
    }

    companion object {
        private var instance: GroMorePlug? = null

        @JvmStatic
        fun getInstance(): GroMorePlug {
            if (instance == null) {
                synchronized(GroMorePlug::class.java) {
                    if (instance == null)
                        instance = GroMorePlug()
                }
            }
            return instance!!
        }
    }

}
