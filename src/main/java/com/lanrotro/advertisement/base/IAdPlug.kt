package com.lanrotro.advertisement.base

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.lanrotro.advertisement.callback.BaseAdCallBack
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack

/**
 * Contract for one ad provider: init first, then show or load per ad type, then release.
 */
interface IAdPlug {
    /**
     * 初始化
     */
    fun init(context: Context)

    /**
     * 开屏广告
     * @param context 上下文
     * @param adContainer 容器
     * @param callBack 回调
     */
    fun showSplashAd(context: Activity, adContainer: ViewGroup, callBack: SplashAdCallBack)

    /**
     * banner
     * @param context 上下文
     * @param adPosId 广告ID
     * @param container 容器
     * @param height 高度
     * @param callBack 监听器
     */
    fun showBannerAd(context: Activity, adPosId: String, container: ViewGroup, height: Int,  callBack: BaseAdCallBack?)

    /**
     * 展示信息流广告
     */
    fun showInfoFlowAd(context: Context, adPosId: String, adCount: Int = 3, width: Int = 300, height: Int = 180)

    /**
     * 加载信息流广告
     */
    fun loadInfoFlowAd(context: Context, adPosId: String, infoFlowTag: InfoFlowType, callBack: InfoFlowAdCallBack?, width: Int = 300, height: Int = 180)

    /**
     * 释放信息流广告
     */
    fun releaseInfoFlowAd()

    /**
     * 释放banner
     */
    fun releaseBannerAd()


    /**
     * 展示激励广告
     */
    fun showRewardVideoAd(context: Activity, adPosId: String, callBack: RewardVideoAdCallBack)

    /**
     * 释放激励广告
     */
    fun releaseRewardVideoAd()

    /**
     * 展示插屏广告
     */
    fun showInsertAd(context: Activity, adPosId: String, callBack: RewardVideoAdCallBack?)

    /**
     * 释放插屏广告
     */
    fun releaseInsertAd()

    /**
     * Releases everything at once, unlike the per-type release methods above.
     */
    fun release()
}
