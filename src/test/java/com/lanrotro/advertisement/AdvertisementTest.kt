/*
 * Robolectric tests for the ad layer. Each builds a bare AppCompatActivity, drives AdManage or the
 * feed helper, and calls idle(100). It then checks callbacks, added views and cached state. Calls
 * records callback names in order, so a test can assert the exact sequence. Tests that change
 * global state, the default time zone or AdConfig.OPEN_AD, restore it in finally so later tests
 * are unaffected.
 */
package com.lanrotro.advertisement

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.advertisement.base.AdType
import com.lanrotro.advertisement.base.InfoFlowType
import com.lanrotro.advertisement.cache.SpAdShowTimes
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.gromore.GroMorePlug
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper
import com.lanrotro.test.AppTest
import com.lanrotro.test.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AdvertisementTest : AppTest() {

    /** Records what an ad reports, in order. */
    private class Calls : SplashAdCallBack, RewardVideoAdCallBack {
        val list = mutableListOf<String>()
        override fun onAdShow() { list += "show" }
        override fun onAdClicked() { list += "click" }
        override fun onError(errorMessage: String) { list += "error" }
        override fun onReward() { list += "reward" }
        override fun onAdDismissed() { list += "dismissed" }
    }

    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun rewardVideoEndsInOnRewardAndCountsToday() {
        val zone = TimeZone.getDefault()
        try {
            // GMT-12 and GMT+12 are 24 hours apart, so any instant falls on different dates. For
            // example, 10:00 UTC is 22:00 of the previous day in one zone and 22:00 of the same
            // day in the other.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"))
            // Unlike the two splash tests, this one initialises AdManage first.
            AdManage.getInstance().init(activity)
            val calls = Calls()
            AdManage.getInstance().showRewardVideoAd(activity, calls)
            // The asserts below rely on the ad's callbacks having run during idle(100).
            idle(100)
            // Order counts: show before reward, and no click or error.
            assertEquals(listOf("show", "reward"), calls.list)
            // The count for today is read with the default zone at GMT-12.
            assertEquals(1, SpAdShowTimes.getTime(activity))
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+12:00")) // the same moment, a day later
            // A zero here shows the count is keyed by calendar date, not reset by elapsed time.
            assertEquals(0, SpAdShowTimes.getTime(activity))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun withAdsOffNothingShowsAndSplashIsDismissed() {
        // OPEN_AD is global, so finally restores it even when an assert fails.
        AdConfig.OPEN_AD = false
        try {
            val calls = Calls()
            val container = FrameLayout(activity)
            AdManage.getInstance().showRewardVideoAd(activity, calls)
            AdManage.getInstance().showSplashAd(activity, AdType.AD_BYTEDANCE, container, calls)
            idle(100)
            // With ads off, the reward ad reports nothing and the splash reports only dismissed.
            assertEquals(listOf("dismissed"), calls.list)
            assertEquals(0, container.childCount)
            // null means no dialog was shown in this test.
            assertNull(ShadowDialog.getLatestDialog())
        } finally {
            AdConfig.OPEN_AD = true
        }
    }

    @Test
    fun splashShownInItsContainerEndsDismissed() {
        val calls = Calls()
        val container = FrameLayout(activity)
        AdManage.getInstance().showSplashAd(activity, AdType.AD_BYTEDANCE, container, calls)
        idle(100)
        // The splash view is added into the container that was passed in.
        assertEquals(1, container.childCount)
        // No click is expected between show and dismissed.
        assertEquals(listOf("show", "dismissed"), calls.list)
    }

    @Test
    fun feedAdFillsItsFrameAndReleaseEmptiesTheCache() {
        AdManage.getInstance().init(activity)
        val flAd = FrameLayout(activity)
        // Making flAd the content view attaches it to a window, unlike the bare containers in the
        // other tests.
        activity.setContentView(flAd)
        InfoFlowAdHelper.initAd(activity, flAd, InfoFlowType.Main)
        idle(100)
        assertEquals(1, flAd.childCount)
        // The loaded main feed ad is cached on the GroMorePlug singleton until release.
        assertNotNull(GroMorePlug.getInstance().mInfoFlowAdMainBean)
        InfoFlowAdHelper.release()
        // release sets the cached main feed ad back to null.
        assertNull(GroMorePlug.getInstance().mInfoFlowAdMainBean)
    }

    @Test
    fun bannerFillsItsContainer() {
        AdManage.getInstance().init(activity)
        val container = FrameLayout(activity)
        AdManage.getInstance().showBannerAd(activity, "banner", container, 40)
        idle(100)
        // Only the child count is checked; the banner's callbacks and the value 40 are not
        // asserted.
        assertEquals(1, container.childCount)
    }
}
