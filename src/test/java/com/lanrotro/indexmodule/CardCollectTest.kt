/*
 * Robolectric tests of the card-collect screen for a logged-in user: choosing a gift, giving it
 * up, and earning progress or fragments by charging, digging, sharing, watching videos and signing
 * in, each within a daily cap. Draws replaces the activity's random source so each outcome is
 * fixed. choose() opens the screen and picks a gift, and confirm() answers a chest or cancel
 * dialog. Collected fragments are read back from UserInfo's stored card, as nine counts for
 * numbers 1 to 9.
 */
package com.lanrotro.indexmodule

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.widgets.dialog.share.ShareDialog
import com.lanrotro.basicmodule.widgets.dialog.signin.SignInDialog
import com.lanrotro.indexmodule.core.cardcollect.CardCollectActivity
import com.lanrotro.indexmodule.core.dialog.BaoXiangDialog
import com.lanrotro.indexmodule.core.dialog.CardCancelDialog
import com.lanrotro.indexmodule.core.entity.SpCardCollectTimes
import com.lanrotro.indexmodule.core.entity.UserInfo
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.host
import com.lanrotro.test.idle
import com.lanrotro.test.login
import com.lanrotro.test.shown
import com.lanrotro.test.tap
import com.lanrotro.test.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class CardCollectTest : AppTest() {

    /** Draws the given numbers in turn, then 0. */
    private class Draws(vararg values: Int) : Random() {
        private val left = values.toMutableList()
        /**
         * Ignores the bound and returns the queued values in order, then 0 on every later call.
         */
        override fun nextInt(bound: Int) = if (left.isEmpty()) 0 else left.removeAt(0)
        override fun nextFloat() = 0.5f
    }

    /**
     * Set by choose(); the tests also swap its random source and edit its card directly.
     */
    private lateinit var activity: CardCollectActivity

    @Before
    fun setUp() {
        Backend.use()
        val host = host()
        login(host)
        AdManage.getInstance().init(host) // as after the start-up disclaimer
    }

    @After
    fun tearDown() {
        // Two tests switch ads off, and AdConfig is global.
        AdConfig.OPEN_AD = true
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Throws when the dialog is not shown; the second of idle afterwards lets the positive
     * button's work finish.
     */
    private fun confirm(dialog: DialogFragment?) {
        (dialog!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1000)
    }

    /** Opens the screen, waits for the gifts and picks the second one. */
    private fun choose(): RecyclerView {
        activity = Robolectric.buildActivity(CardCollectActivity::class.java).setup().get()
        val gifts = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { gifts.adapter!!.itemCount == 4 }
        idle(1000)
        tap(activity.findViewById(R.id.tv_select))
        // Tapping select before any gift is chosen gives the prompt toast instead of making a
        // choice.
        assertEquals("请选择礼包", ShadowToast.getTextOfLatestToast())
        gifts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        tap(activity.findViewById(R.id.tv_select))
        idle(1000)
        return gifts
    }

    @Test
    fun choosingAGiftStartsItsProgressAndGivingUpReturnsToTheGifts() {
        choose()
        assertEquals("无线耳机", UserInfo.getCard()!!.prod!!.name)
        assertTrue(visible(R.id.ll_detail))
        assertEquals("集齐一套可兑换无线耳机", text(R.id.tv_tip))
        assertEquals("4/4", text(R.id.tv_logo_3)) // the starting fragments

        tap(activity.findViewById(R.id.tv_finish))
        idle(1000)
        confirm(activity.shown<CardCancelDialog>())
        assertNull(UserInfo.getCard())
        assertTrue(visible(R.id.ll_select))
    }

    @Test
    fun chargingAndDiggingGrantProgressOrFragmentsWithinTheirDailyCaps() {
        AdConfig.OPEN_AD = false
        choose()
        // Four charges and four digs are counted beforehand, so one more of each is allowed today
        // and the next is refused.
        repeat(4) { SpCardCollectTimes.addChargingTimes(); SpCardCollectTimes.addWaKuangTimes() }
        activity.random = Draws(0, 0) // charged: +15.5%
        tap(activity.findViewById(R.id.iv_charge_power))
        assertTrue(text(R.id.tv_power_sum).startsWith("15.50"))
        tap(activity.findViewById(R.id.iv_charge_power))
        assertEquals("您今天已经充电很多次了，明天再来哦~", ShadowToast.getTextOfLatestToast())

        activity.random = Draws(1, 2) // a fragment, the third wanted one: number 5
        tap(activity.findViewById(R.id.iv_wa_mine))
        idle(1000)
        confirm(activity.shown<BaoXiangDialog>())
        assertEquals("1/4", text(R.id.tv_logo_5))
        tap(activity.findViewById(R.id.iv_wa_mine))
        idle(1000)
        // The second dig still opens the chest; the cap toast comes only when the chest is
        // confirmed.
        confirm(activity.shown<BaoXiangDialog>())
        assertEquals("您今天已经挖矿很多次了，明天再来哦~", ShadowToast.getTextOfLatestToast())
        // The four counted beforehand plus the one granted charge; the refused tap adds nothing.
        assertEquals(5, SpCardCollectTimes.getChargingTimes())
    }

    @Test
    fun aDugFragmentIsOneOfThoseStillWanted() {
        AdConfig.OPEN_AD = false
        choose()
        activity.userCard!!.cards = mutableListOf(0, 4, 4, 4, 4, 0, 0, 0, 0) // numbers 6 and 9 still wanted
        activity.random = Draws(1, 1) // a fragment, the second wanted one
        tap(activity.findViewById(R.id.iv_wa_mine))
        idle(1000)
        confirm(activity.shown<BaoXiangDialog>())
        // Draw 1 picks a fragment, and the second draw, 1, picks index 1 of the wanted [6, 9],
        // which is 9, so the last count goes from 0 to 1.
        assertEquals(listOf(0, 4, 4, 4, 4, 0, 0, 0, 1), UserInfo.getCard()!!.cards)
    }

    @Test
    fun theShareVideoAndSignTasksGrantTheirFragmentOnceADay() {
        choose()
        fun task(id: Int) {
            tap(activity.findViewById(id))
            idle(1000)
        }
        task(R.id.ll_share)
        tap(activity.shown<ShareDialog>()!!.requireView().findViewById(com.lanrotro.basicmodule.R.id.cl_qq))
        // Sharing through the QQ option turns the task into a claim, and the second tap on it
        // grants fragment number 1.
        waitUntil { text(R.id.tv_goto_share) == "去领取" }
        task(R.id.ll_share)
        assertEquals("1/4", text(R.id.tv_logo_1))

        task(R.id.ll_video)
        task(R.id.ll_video)
        assertEquals("看视频（2/2）", text(R.id.tv_title_video))
        // Two videos fill the task's count, and this third tap claims number 7.
        task(R.id.ll_video)
        assertEquals("1/4", text(R.id.tv_logo_7))

        task(R.id.ll_sign)
        tap(activity.shown<SignInDialog>()!!.requireView().findViewById(com.lanrotro.basicmodule.R.id.tv_operation))
        waitUntil { text(R.id.tv_goto_sign) == "去领取" }
        task(R.id.ll_sign)
        assertEquals("1/4", text(R.id.tv_logo_8))

        for (id in listOf(R.id.ll_share, R.id.ll_video, R.id.ll_sign)) {
            // All three refusals show the same text, so the toast record is cleared first;
            // otherwise the previous tap's toast would satisfy the check.
            ShadowToast.reset()
            task(id)
            assertEquals("已领取，明天再来", ShadowToast.getTextOfLatestToast())
        }
        // Numbers 1, 7 and 8 came from the three tasks, and number 3 still holds the four it
        // started with.
        assertEquals(listOf(1, 0, 4, 0, 0, 0, 1, 1, 0), UserInfo.getCard()!!.cards)
    }
}
