/*
 * Robolectric tests of the main screen: each builds MainActivity through its full lifecycle
 * against the test backend, drives it with clicks, back presses and bus events, then checks the
 * visible tab, the guide overlays, the stored guide and user state, and the latest toast. SpGuide
 * and SpUser hold state that the tests share. A test that saves the guide flag before main() skips
 * the guide, while the guide test leaves it unsaved and starts on the overlay. Dialog buttons are
 * reached through clickDialog, which idles the looper around the click.
 */
package com.lanrotro.core

import android.Manifest
import android.view.View
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.base.app.ApplicationHelper
import com.lanrotro.basicmodule.db.guide.SpGuide
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.MainTabEvent
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.basicmodule.widgets.dialog.signin.SignInDialog
import com.lanrotro.core.main.MainActivity
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.idle
import com.lanrotro.test.waitUntil
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.use()
        // AdConfig is global and other tests switch ads off, so each test here starts with them
        // on.
        AdConfig.OPEN_AD = true
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION) // no location prompt
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The resumed fragments: the current tab page (and what it holds). */
    private fun MainActivity.resumed() = supportFragmentManager.fragments.filter { it.isResumed }.map { it.javaClass.simpleName }

    /**
     * Takes the most recently added CommonDialog, so when several are stacked the top one is
     * clicked; last() throws when none is present. Idling first lets the dialog build its view,
     * and idling after lets the click's effects run.
     */
    private fun MainActivity.clickDialog(button: Int) {
        idle()
        supportFragmentManager.fragments.filterIsInstance<CommonDialog>().last().requireView().findViewById<View>(button).performClick()
        idle()
    }

    @Test
    fun showsHomePageAndSwitchesTabOnEvent() {
        SpGuide.saveShowGuide()
        val main = main()
        waitUntil { "IndexFragment" in main.resumed() }
        // The adapter has four pages, and MainTabEvent(1) selects the second, which holds
        // CallFragment.
        assertEquals(4, main.view_pager.adapter!!.itemCount)
        assertFalse("CallFragment" in main.resumed())
        EventBusHelper.post(MainTabEvent(1))
        waitUntil { "CallFragment" in main.resumed() && "IndexFragment" !in main.resumed() }
    }

    @Test
    fun guideStepsThroughHintsAndEndsSaved() {
        val main = main()
        assertEquals(View.VISIBLE, main.view_guide.visibility)
        val hints = listOf(main.tv_tab_1, main.tv_tab_2, main.tv_tab_3, main.tv_tab_4)
        // Each click advances one step; at step 2, for example, only the third tab's hint is
        // visible: INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE.
        listOf(main.tv_tab_1, main.iv_tab_2, main.iv_tab_arrow_3, main.tv_tab_4).forEachIndexed { step, hint ->
            assertEquals(List(4) { if (it == step) View.VISIBLE else View.INVISIBLE }, hints.map { it.visibility })
            hint.performClick()
        }
        assertEquals(View.GONE, main.view_guide.visibility)
        assertEquals(View.VISIBLE, main.view_guide_card.visibility)
        waitUntil { main.view_pager.currentItem == 3 }
        // The guide still counts as showing until the card overlay's arrow is tapped.
        assertTrue(SpGuide.showGuide())

        main.iv_arrow_card.performClick()
        assertEquals(View.GONE, main.view_guide_card.visibility)
        assertFalse(SpGuide.showGuide())
        waitUntil { main.supportFragmentManager.fragments.any { it is SignInDialog } }
    }

    @Test
    fun backDialogRewardAddsCallTimeAndNegativeLeaves() {
        SpGuide.saveShowGuide()
        ApplicationHelper.initSDK(app) // done once the disclaimer was agreed to
        val main = main()
        // No login call is made here: the main screen signs in by itself, and the call count is
        // read only once it has.
        waitUntil { SpUser.checkLogin() }
        val times = SpUser.getUserInfo().normalCallTimes
        main.onBackPressed()
        // The positive answer to the back dialog is the one that grants the extra call and keeps
        // the screen open; the negative one, below, closes it.
        main.clickDialog(R.id.tv_positive)
        waitUntil { main.view_pager.currentItem == 1 }
        assertEquals(times + 1, SpUser.getUserInfo().normalCallTimes)
        assertEquals(app.getString(R.string.normal_call_time_add_from_index), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)

        main.onBackPressed()
        main.clickDialog(R.id.tv_negative)
        assertTrue(main.isFinishing)
    }
}
