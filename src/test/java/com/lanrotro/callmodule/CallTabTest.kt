/*
 * Exercises the call tab, a CallFragment that holds the normal and luxury pages in a ViewPager2,
 * along with their draw, get-more-times and rules buttons and the sub-tab styling. open logs in,
 * shows the fragment and idles. page and dialog look up children in the fragment's
 * childFragmentManager. The test registers itself on EventBus, so each MainTabEvent tab switch is
 * collected in tabs. tearDown restores the ad flag and app config that some tests change.
 */
package com.lanrotro.callmodule

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.cache.SpAdShowTimes
import com.lanrotro.advertisement.config.APP
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.config.ConfigManager
import com.lanrotro.basicmodule.db.no_ad.SpNoAd
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.event.MainTabEvent
import com.lanrotro.basicmodule.web.H5Activity
import com.lanrotro.basicmodule.widgets.dialog.newcard.NewCardDialog
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardDialog
import com.lanrotro.callmodule.core.call.CallFragment
import com.lanrotro.callmodule.core.normal_call.NormalCallFragment
import com.lanrotro.callmodule.core.super_call.SuperCallFragment
import com.lanrotro.callmodule.widget.CallPanelView
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.host
import com.lanrotro.test.idle
import com.lanrotro.test.login
import com.lanrotro.test.show
import com.lanrotro.test.tap
import com.lanrotro.test.waitUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CallTabTest : AppTest() {

    /**
     * Set by open, and read by every helper below, so each test calls open first.
     */
    private lateinit var call: CallFragment
    /**
     * Tab indexes from each MainTabEvent received, in arrival order.
     */
    private val tabs = mutableListOf<Int>()

    @Subscribe
    fun onMainTab(event: MainTabEvent) {
        tabs += event.tab
    }

    @Before
    fun setUp() {
        Backend.use()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // Unregistering and restoring OPEN_AD and ConfigManager.app keep one test's settings from
        // leaking into the next.
        EventBus.getDefault().unregister(this)
        AdConfig.OPEN_AD = true
        ConfigManager.app = APP.HappyCall
    }

    /**
     * With login false no user is logged in, so the draw tests start with no usable times.
     */
    private fun open(login: Boolean = true) {
        if (login) login(host())
        call = CallFragment()
        show(call)
        idle()
    }

    /**
     * Returns the first child fragment of the given page type; both pages are children of call.
     */
    private inline fun <reified T : Fragment> page(): T = call.childFragmentManager.fragments.filterIsInstance<T>().first()
    private inline fun <reified T : View> Fragment.v(id: Int): T = requireView().findViewById(id)
    private fun Fragment.left() = v<TextView>(R.id.tv_left_time).text.toString()
    private fun Fragment.click(id: Int) { tap(v(id)); idle() }
    /**
     * Builds the remaining-times text from the same string resource the pages show, so comparisons
     * follow its format.
     */
    private fun times(n: Int) = RuntimeEnvironment.getApplication().getString(R.string.remaining_times, n)
    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)
    /**
     * Dialogs are shown in the call fragment's child manager, and this returns null when none of
     * the type is shown.
     */
    private inline fun <reified T> dialog() = call.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun eachPageShowsItsStoredTimes() {
        open()
        // Page 0 holds the normal calls, which start at 3, and page 1 the luxury calls, which
        // start at 1. Each page's draw button is selected at these counts.
        for ((i, n) in listOf(0 to 3, 1 to 1)) {
            call.v<ViewPager2>(R.id.view_pager).currentItem = i
            idle()
            val page = listOf(page<NormalCallFragment>(), page<SuperCallFragment>())[i]
            assertEquals(times(n), page.left())
            assertTrue(page.v<View>(R.id.iv_draw_card).isSelected)
        }
    }

    @Test
    fun normalDrawSpinsAddsTheCardsAndShowsTheRewardDialog() {
        open()
        val normal = page<NormalCallFragment>()
        tap(normal.v(R.id.iv_draw_card))
        assertTrue(normal.v<CallPanelView>(R.id.view_call_panel).isCalling())
        // idle(5500) advances the clock past the spin so the draw's result can arrive.
        idle(5500)
        waitUntil { dialog<RewardDialog>() != null }
        val user = SpUser.getUserInfo()
        // 2 draws in 19 give a luck point instead of cards, and spend no call
        val drewLuck = user.luck > 0
        // The stored count is therefore 3 or 2, depending on the draw, and the page text must
        // follow whichever is stored.
        assertEquals(if (drewLuck) 3 else 2, user.normalCallTimes)
        assertTrue(drewLuck || user.sum > 0)
        assertEquals(times(user.normalCallTimes), normal.left())
    }

    @Test
    fun luxuryDrawAddsACardAndShowsTheNewCardDialog() {
        open()
        val luxury = page<SuperCallFragment>()
        luxury.click(R.id.iv_draw_card)
        waitUntil { dialog<NewCardDialog>() != null }
        // The single luxury call is spent, and the page shows 0 left.
        assertEquals(0, SpUser.getUserInfo().luxuryCallTimes)
        assertTrue(SpUser.getUserInfo().sum > 0)
        assertEquals(times(0), luxury.left())
        idle()
        // The new-card dialog comes from the basic module, so its view id comes from that module's
        // R.
        val text = dialog<NewCardDialog>()!!.v<TextView>(com.lanrotro.basicmodule.R.id.tv_card_count).text
        assertTrue(text.startsWith("恭喜获得"))
    }

    @Test
    fun drawWithNoTimesLeftToasts() {
        open(login = false)
        page<SuperCallFragment>().click(R.id.iv_draw_card)
        assertEquals(str(R.string.no_draw_card_times), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // Only userId is set, so the user holds no times and the normal draw toasts as well,
        // without starting the panel's spin.
        SpUser.saveUserInfo(SpUser.getUserInfo().copy(userId = "1"))
        page<NormalCallFragment>().click(R.id.iv_draw_card)
        assertEquals(str(R.string.no_draw_card_times), ShadowToast.getTextOfLatestToast())
        assertFalse(page<NormalCallFragment>().v<CallPanelView>(R.id.view_call_panel).isCalling())
    }

    @Test
    fun getMoreTimesWithAdsOnAddsATimeAfterTheRewardVideo() {
        open()
        AdManage.getInstance().init(call.requireActivity())
        val normal = page<NormalCallFragment>()
        // With ads on, the reward video adds one normal call (3 becomes 4), shows its toast and
        // records one ad show.
        normal.click(R.id.iv_get_call_time)
        waitUntil { SpUser.getUserInfo().normalCallTimes == 4 }
        assertEquals(times(4), normal.left())
        assertEquals(str(R.string.normal_call_time_add_from_call), ShadowToast.getTextOfLatestToast())
        assertEquals(1, SpAdShowTimes.getTime(call.requireContext()))
    }

    @Test
    fun getMoreTimesWithAdsOffStopsAtTheDailyCap() {
        // Turning ads off and switching the app config sends the button down the path whose daily
        // additions SpNoAd counts.
        AdConfig.OPEN_AD = false
        ConfigManager.app = APP.SkinChangeBoss
        open()
        val (normal, luxury) = page<NormalCallFragment>() to page<SuperCallFragment>()
        // After these recorded additions, each page gets exactly one more before its next tap
        // shows the cap toast.
        repeat(4) { SpNoAd.addCallTimes() }
        luxury.click(R.id.iv_get_call_time)
        waitUntil { SpUser.getUserInfo().luxuryCallTimes == 2 }
        assertEquals(times(2), luxury.left())
        luxury.click(R.id.iv_get_call_time)
        assertEquals(CAPPED, ShadowToast.getTextOfLatestToast())
        SpNoAd.addCallTimes()
        normal.click(R.id.iv_get_call_time)
        waitUntil { SpUser.getUserInfo().normalCallTimes == 4 }
        normal.click(R.id.iv_get_call_time)
        assertEquals(CAPPED, ShadowToast.getTextOfLatestToast())
        // idle(500) lets any late reply land. The counts must stay at 4 and 2, and no tab switch
        // may have been posted.
        idle(500)
        assertEquals(4, SpUser.getUserInfo().normalCallTimes)
        assertEquals(2, SpUser.getUserInfo().luxuryCallTimes)
        assertEquals(listOf<Int>(), tabs)
    }

    @Test
    fun luxuryGetMoreTimesOtherwiseSwitchesToTheTasksTab() {
        // With ads off under the default app, the luxury button posts a switch to tab 2 instead of
        // adding, so the luxury count stays 1.
        AdConfig.OPEN_AD = false
        open()
        page<SuperCallFragment>().click(R.id.iv_get_call_time)
        assertEquals(listOf(2), tabs)
        idle(500)
        assertEquals(1, SpUser.getUserInfo().luxuryCallTimes)
    }

    @Test
    fun rulesButtonOpensTheRulesPage() {
        open(login = false)
        // A userId alone is enough for the help buttons, and each page opens H5Activity with the
        // same rules url.
        SpUser.saveUserInfo(SpUser.getUserInfo().copy(userId = "1"))
        for (page in listOf(page<NormalCallFragment>(), page<SuperCallFragment>())) {
            page.click(R.id.iv_help)
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(H5Activity::class.java.name, intent.component!!.className)
            assertEquals(RULES, intent.getStringExtra("url"))
        }
    }

    @Test
    fun subTabsSwitchPages() {
        open(login = false)
        val tabLayout = call.v<TabLayout>(R.id.tab_layout)
        val pager = call.v<ViewPager2>(R.id.view_pager)
        fun background(i: Int) = tabLayout.getTabAt(i)!!.customView!!.findViewById<View>(R.id.cl_tab).background
        // The second tab is labeled with the luxury-call name.
        assertEquals("豪华召唤", tabLayout.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tv_tab_name).text)
        // The selected tab has a bitmap background and an unselected tab a plain color. Tapping
        // tab 1 swaps them and moves the pager.
        assertTrue(background(0) is BitmapDrawable)
        tap(tabLayout.getTabAt(1)!!.view)
        idle()
        assertEquals(1, pager.currentItem)
        assertTrue(background(1) is BitmapDrawable)
        assertTrue(background(0) is ColorDrawable)
    }

    /**
     * The cap toast text and the rules url, shared by the assertions above.
     */
    companion object {
        const val CAPPED = "今天增加次数已经用完，明天再来呦~"
        const val RULES = "https://www.app-host.example/static/html/call_rule.html"
    }
}
