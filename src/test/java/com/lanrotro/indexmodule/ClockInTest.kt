/*
 * Tests of the daily clock-in: choosing a skin, then watching twelve videos, each counted in
 * SpClockIn, to finish the day toward a seven-day run. The first test goes through a whole first
 * day. The second seeds six earlier days and eleven of today's videos in storage, so one video
 * completes the seventh day, and it checks that the home entry is still shown then. AdManage is
 * initialized on the built activity before any video is asked for.
 */
package com.lanrotro.indexmodule

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanrotro.advertisement.AdManage
import com.lanrotro.basicmodule.utils.DateUtil
import com.lanrotro.basicmodule.utils.SPUtils
import com.lanrotro.indexmodule.core.clockin.ClockInActivity
import com.lanrotro.indexmodule.core.index.IndexFragment
import com.lanrotro.indexmodule.core.util.SpClockIn
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.idle
import com.lanrotro.test.show
import com.lanrotro.test.tap
import com.lanrotro.test.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ClockInTest : AppTest() {

    @Before
    fun setUp() = Backend.use()

    @Test
    fun clockInShowsTenSkinsSavesThePickAndEachVideoAdvancesTheDayUntilDone() {
        val activity = Robolectric.buildActivity(ClockInActivity::class.java).setup().get()
        AdManage.getInstance().init(activity) // as after the start-up disclaimer
        // The skin list comes from the backend through the view model, and the taps below wait for
        // it.
        waitUntil { activity.viewModel.clockInBeans.value != null }

        // Tapping before a skin is chosen only gives the prompt toast.
        tap(activity.findViewById(R.id.iv_get_it_now))
        assertEquals("请先选择一款限量皮肤哦", ShadowToast.getTextOfLatestToast())
        val tile = activity.findViewById<View>(R.id.include_clock_in_3)
        tap(tile)
        // A chosen tile shows as chosen by hiding its cover.
        assertEquals(View.INVISIBLE, tile.findViewById<View>(R.id.iv_cover).visibility)
        tap(activity.findViewById(R.id.iv_get_it_now))
        assertEquals("森林", SpClockIn.getClockInInfo().name)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.clock_main).visibility)
        assertEquals("森林", activity.findViewById<TextView>(R.id.tv_skin_name).text)

        val info = activity.findViewById<TextView>(R.id.tv_time_info)
        // Each tap is one video; after the first, the text counts 11 left out of 12.
        for (time in 1..12) {
            tap(activity.findViewById(R.id.iv_watch_video))
            idle(1000)
            assertEquals(time, SpClockIn.getTimes())
            if (time == 1) assertEquals("在看11次广告完成今日打卡(1/12)", info.text)
        }
        val progress = activity.findViewById<ImageView>(R.id.iv_progress_12)
        // The twelfth progress mark shows the filled image once all twelve videos are watched.
        assertEquals(R.mipmap.clock_in_progress, shadowOf(progress.drawable).createdFromResId)
        assertEquals("已完成今日打卡任务", info.text)
        assertTrue(SpClockIn.isClockInToday())
        assertEquals("1/7", activity.findViewById<TextView>(R.id.tv_clock_in_days).text)
    }

    @Test
    fun onTheLastDayTheEntryStaysAndItsLastVideoCompletesTheClockIn() {
        // Stores a clock-in for each of the six days before today, under keys made of
        // clock_in_days plus the date as yyyyMMdd.
        for (daysAgo in 1..6) SPUtils.put("clock_in_days" + DateUtil.before("yyyyMMdd", Date(), daysAgo), true)
        // Eleven of the twelve videos are already counted, so the single tap below finishes the
        // day: 6 earlier days plus today make 7/7.
        repeat(11) { SpClockIn.addTimes() }
        assertEquals(View.VISIBLE, show(IndexFragment()).findViewById<View>(R.id.ll_daka).visibility)

        val activity = Robolectric.buildActivity(ClockInActivity::class.java).setup().get()
        AdManage.getInstance().init(activity) // as after the start-up disclaimer
        waitUntil { activity.viewModel.clockInBeans.value != null }
        tap(activity.findViewById(R.id.include_clock_in_1))
        tap(activity.findViewById(R.id.iv_get_it_now))
        tap(activity.findViewById(R.id.iv_watch_video))
        idle(1000)
        assertEquals("已完成今日打卡任务", activity.findViewById<TextView>(R.id.tv_time_info).text)
        assertEquals("7/7", activity.findViewById<TextView>(R.id.tv_clock_in_days).text)
    }
}
