/*
 * Tests of the home tab page, shown alone in a host activity: its category tabs from the backend,
 * the entries and banner that open other screens or a login prompt, and its ViewPager2 of tab
 * pages. tabs() waits until the TabLayout has tabs and reads each custom tab view's label.
 * AdConfig.OPEN_AD is global and one test turns it off, so it is restored after each test.
 */
package com.lanrotro.indexmodule

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.indexmodule.core.cardcollect.CardCollectActivity
import com.lanrotro.indexmodule.core.clockin.ClockInActivity
import com.lanrotro.indexmodule.core.index.IndexFragment
import com.lanrotro.indexmodule.core.search.SearchActivity
import com.lanrotro.indexmodule.core.welfare.WelfareAdapter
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
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IndexTest : AppTest() {

    @Before
    fun setUp() = Backend.use()

    @After
    fun tearDown() {
        AdConfig.OPEN_AD = true
    }

    private fun tabs(activity: FragmentActivity): List<String> {
        val tabLayout = activity.findViewById<TabLayout>(R.id.tab_layout)
        waitUntil { tabLayout.tabCount > 0 }
        return (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab).text.toString() }
    }

    @Test
    fun homeListsTheServersCategoriesAsTabsAndDropsGameOnesWithAdsOff() {
        assertEquals(listOf("全部", "我的关注", "热门游戏", "动漫周边", "数码好物", "生活日用"), tabs(show(IndexFragment())))
        AdConfig.OPEN_AD = false
        // With ads off, the first three of the six categories are left out.
        assertEquals(listOf("动漫周边", "数码好物", "生活日用"), tabs(show(IndexFragment())))
    }

    @Test
    fun bannerAndEntriesOpenTheirScreensWhenLoggedInAndTheLoginPromptWhenNot() {
        val activity = show(IndexFragment())
        tap(activity.findViewById(R.id.ll_jika))
        // When logged out, the entry starts nothing and a CommonDialog appears instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        waitUntil { activity.shown<CommonDialog>() != null }

        login(host())
        val started = listOf(R.id.tv_search, R.id.ll_daka, R.id.ll_jika, R.id.ll_nine_color).map {
            tap(activity.findViewById(it))
            // Each read takes the intent off Robolectric's queue, so the intent read belongs to
            // this tap alone.
            shadowOf(activity).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(SearchActivity::class, ClockInActivity::class, CardCollectActivity::class, RectangularRingDiceActivity::class).map { it.java.name }, started)

        // The banner's first page is the card-collect banner.
        val pages = activity.findViewById<Banner<*, *>>(R.id.banner).viewPager2.getChildAt(0) as RecyclerView
        // Gives the banner time to lay out its pages; findViewHolderForAdapterPosition returns
        // null for a position that is not yet bound, and the !! would then fail.
        idle(1000)
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(CardCollectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTabPageDroppedWhileSwipingAwayIsBuiltAgainOnTheWayBack() {
        val activity = show(IndexFragment())
        tabs(activity)
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        // Moves to 1, 2, 3, 4 and 5, then back through 4, 3, 2, 1 and 0 without animation, so the
        // first page's fragment is dropped on the way out and built again on return.
        for (page in (1..5) + (4 downTo 0)) {
            pager.setCurrentItem(page, false)
            idle(1000)
        }
        // f0 is the tag that the ViewPager2 fragment adapter gives the page for item 0.
        val list = activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.rv_welfare)
        waitUntil { (list.adapter as WelfareAdapter).data.size == 20 }
        assertEquals(1, list.itemDecorationCount) // the goods spaced once, as on the first visit
    }
}
