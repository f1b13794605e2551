/*
 * Tests the lucky wheel against the test backend, both as TurntableActivity and as the
 * TurntableFragment tab. wheel logs a guest in on a host screen and builds the activity. The
 * panel's award names stay empty until the server's eight prizes are bound, so tests wait on the
 * first one. Draw times live in SpLuckDraw, which tests set directly before opening a screen.
 * AdConfig.OPEN_AD and the server.url property are global settings that some tests change and
 * restore.
 */
package com.lanrotro.treasuremodule

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.db.luck_draw.SpLuckDraw
import com.lanrotro.basicmodule.enums.TaskType
import com.lanrotro.basicmodule.event.DailyTaskEvent
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardDialog
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.host
import com.lanrotro.test.idle
import com.lanrotro.test.login
import com.lanrotro.test.show
import com.lanrotro.test.shown
import com.lanrotro.test.tap
import com.lanrotro.test.waitUntil
import com.lanrotro.treasuremodule.core.dice.RectangularRingDiceActivity
import com.lanrotro.treasuremodule.core.turntable.TurntableActivity
import com.lanrotro.treasuremodule.core.turntable.TurntableFragment
import com.lanrotro.treasuremodule.widget.TitleNavigationbar
import com.lanrotro.treasuremodule.widget.TurntablePanelView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TurntableTest : AppTest() {

    @Before
    fun setUp() = Backend.use()

    private fun wheel(): TurntableActivity {
        login(host())
        return Robolectric.buildActivity(TurntableActivity::class.java).setup().get()
    }

    private fun TurntablePanelView.names() = turntableAwardsViewList.map { it.tvName.text.toString() }

    @Test
    fun theWheelShowsTheServersPrizesAndTheDrawTimesLeft() {
        // One draw time is stored before the screen opens, so the counter shows 1.
        SpLuckDraw.addLuckDrawTimes()
        val activity = wheel()
        val panel = activity.findViewById<TurntablePanelView>(R.id.v_turntable_panel)
        waitUntil { panel.names()[0].isNotEmpty() }
        assertEquals(listOf("神秘大奖*1", "随机卡*2", "豪华召唤*1", "普通召唤*1", "幸运值*1", "炫彩卡*1", "幸运值*2", "普通召唤*1"), panel.names())
        assertEquals("1", activity.findViewById<TextView>(R.id.tv_time).text)
        val bar = activity.findViewById<TitleNavigationbar>(R.id.title_bar)
        assertEquals("幸运大转盘 规则", "${bar.tvTitle.text} ${bar.tvRight.text}")
    }

    @Test
    fun aDrawSpendsADrawTimeAndGrantsTheDrawnPrize() {
        SpLuckDraw.addLuckDrawTimes()
        val activity = wheel()
        val panel = activity.findViewById<TurntablePanelView>(R.id.v_turntable_panel)
        waitUntil { panel.names()[0].isNotEmpty() }
        // Registered after the prizes load and before the draw, so it holds only the draw's event.
        val events = Events<DailyTaskEvent>()
        tap(activity.findViewById(R.id.tv_luck_draw))
        // The counter drops to 0 at the tap, before the wheel animation has ended.
        assertEquals("0", activity.findViewById<TextView>(R.id.tv_time).text)
        animate(panel.ivArrow) { activity.shown<RewardDialog>() != null }
        assertEquals(listOf(TaskType.DailyLuckDraw), events.stop().map { it.taskType })
        // The drawn slot's entry in the prize list must have a positive objectType.
        assertEquals(true, activity.mList[panel.rewardPosition].objectType > 0)
    }

    @Test
    fun withNoDrawLeftTheWheelOffersAVideoWhenAdsAreOnAndOtherwiseSaysSo() {
        val activity = wheel()
        AdManage.getInstance().init(activity) // the ad SDK, as the app starts it
        // No draw time was stored here, so the tap offers the video dialog instead of drawing.
        tap(activity.findViewById(R.id.tv_luck_draw))
        waitUntil { activity.shown<CommonDialog>() != null }
        tap(activity.shown<CommonDialog>()!!.requireView().findViewById(com.lanrotro.basicmodule.R.id.tv_positive))
        // Accepting the video grants one draw time, as the toast and the counter show.
        waitUntil { SpLuckDraw.getLuckDrawTimes() == 1 }
        assertEquals("恭喜您，次数+1", ShadowToast.getTextOfLatestToast())
        assertEquals("1", activity.findViewById<TextView>(R.id.tv_time).text)

        SpLuckDraw.consumeLuckDraw()
        // OPEN_AD is global, so the finally puts it back for the tests that follow.
        AdConfig.OPEN_AD = false
        try {
            // With ads off and the draw time spent, the draw tap reports that none are left for
            // today.
            tap(activity.findViewById(R.id.tv_add_time))
            tap(activity.findViewById(R.id.tv_luck_draw))
            assertEquals("次数没了，明天再来呦~", ShadowToast.getTextOfLatestToast())
        } finally {
            AdConfig.OPEN_AD = true
        }
    }

    @Test
    fun theWheelTabShowsTheServersPrizesWithoutABackButton() {
        val activity = host()
        login(activity)
        val fragment = TurntableFragment()
        show(fragment, activity)
        val panel = fragment.requireView().findViewById<TurntablePanelView>(R.id.v_turntable_panel)
        waitUntil { panel.names()[0].isNotEmpty() }
        assertEquals("随机卡*2", panel.names()[1])
        // The tab form hides its back button.
        assertEquals(View.GONE, fragment.requireView().findViewById<TitleNavigationbar>(R.id.title_bar).ivBack.visibility)
    }

    @Test
    fun prizesThatFailToLoadAreNotReplacedByBuiltInOnesAndTheNextDrawLoadsThem() {
        SpLuckDraw.addLuckDrawTimes()
        val activity = host()
        login(activity)
        // Toasts are counted from here, so the wait below sees exactly the two failure toasts, one
        // per screen.
        val toasts = ShadowToast.shownToastCount()
        System.setProperty("server.url", "http://127.0.0.1:1") // nothing listens there
        val wheel = Robolectric.buildActivity(TurntableActivity::class.java).setup().get()
        val fragment = TurntableFragment()
        show(fragment, activity)
        val panels = listOf<TurntablePanelView>(wheel.findViewById(R.id.v_turntable_panel),
            fragment.requireView().findViewById(R.id.v_turntable_panel))
        waitUntil { ShadowToast.shownToastCount() == toasts + 2 }
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast())
        // Eight names on each of the two panels make 16 empty texts: no built-in prizes fill in.
        assertEquals(List(16) { "" }, panels.flatMap { it.names() })
        Backend.use()
        // With the backend back, a draw tap on the tab loads the prizes instead of drawing, and
        // the counter stays at 1.
        tap(fragment.requireView().findViewById(R.id.tv_luck_draw))
        waitUntil { panels[1].names()[0].isNotEmpty() }
        assertEquals("1", fragment.requireView().findViewById<TextView>(R.id.tv_time).text)
    }

    @Test
    fun leavingTheWheelTabBeforeItsPrizesArriveIsSafe() {
        val activity = host()
        login(activity)
        val fragment = TurntableFragment()
        show(fragment, activity)
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow() // before the answer is handled
        // Passes once the late answer has filled mList on the removed fragment without throwing.
        waitUntil { fragment.mList.isNotEmpty() }
    }

    @Test
    fun whiteColorsSetInTheLayoutAreApplied() {
        // Each attribute is given as opaque white.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tnb_title_text_color, "#ffffffff")
            .addAttribute(R.attr.tnb_right_text_color, "#ffffffff").addAttribute(R.attr.tnb_bg_color, "#ffffffff").build()
        val bar = TitleNavigationbar(RuntimeEnvironment.getApplication(), attrs)
        // If the background is not a ColorDrawable, the third value is null and the test fails.
        assertEquals(List(3) { Color.WHITE }, listOf(bar.tvTitle.currentTextColor, bar.tvRight.currentTextColor,
            (bar.background as? ColorDrawable)?.color))
    }

    @Test
    fun theRulesButtonsOpenTheInAppPage() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The wheel screen, the dice screen and the wheel tab each have a rules button on their
        // title bar.
        val bars = listOf(
            wheel().findViewById<TitleNavigationbar>(R.id.title_bar),
            Robolectric.buildActivity(RectangularRingDiceActivity::class.java).setup().get()
                .findViewById(R.id.title_bar),
            host().let {
                val fragment = TurntableFragment()
                show(fragment, it)
                fragment.requireView().findViewById(R.id.title_bar)
            })
        val urls = bars.map { bar ->
            tap(bar.tvRight)
            idle()
            // nextStartedActivity takes started intents in order, so each bar's tap is matched to
            // its own page.
            app.nextStartedActivity.getStringExtra("url")
        }
        // Both wheel forms open the same rules page, and the dice screen opens its own.
        assertEquals(listOf("https://www.prize-host.example/static/html/turntable_rule.html",
            "https://www.h5-host.example/static/html/dice_rule.html",
            "https://www.prize-host.example/static/html/turntable_rule.html"), urls)
    }
}
