package com.lanrotro.advertisement.config

/**
 * 说明: 广告 ID 配置
 */
open class AdConfig {

    // 全局广告开关
    companion object {
        /**
         * 广告开关
         */
        @JvmField
        var OPEN_AD = true

        /**
         * 视频广告次数
         */
        @JvmField
        var VIDEO_COUNT = 13

        /**
         * 显示询问框
         */
        @JvmField
        var OPEN_DOWNLOAD_DIALOG = true

        /**
         * 是否是测试模式
         */
        @JvmField
        var IS_DEBUG = false

        /**
         * Fixed at compile time, unlike the mutable switches above, which every config shares and
         * any caller can change at run time.
         */
        const val AD_TIME_OUT = 3500
    }

    /** 开屏广告 */
    open val splash: String = ""

    /**
     * GroMore广告
     *
     * 必须配置
     */
    open val groMoreAppId: String = ""

    /**
     * GroMore 开屏
     */
    open val groMoreSplash: String = ""

    /**
     * GroMore 激励视频
     */
    open val groMoreRewardVideo: String = ""

    /**
     * GroMore 信息流
     */
    open val groMoreInfoFlow: String = ""

    /**
     * GroMore 插入式
     */
    open val groMoreInsert: String = ""

    /**
     * GroMore 小横幅
     */
    open val groMoreSmallBanner: String = ""

    /**
     * 字节 AppId
     */
    open val applogAppID: String = ""
}
