/*
 * Drives the happy-call features end to end against the fake Backend: guest login, the login and
 * common dialogs, card draws, call-time and luck top-ups, rewards and the sign-in streak. Each
 * helper is called with a host activity, and its callback sets a local flag. waitUntil then polls
 * until both the asynchronous request and the SpUser write have finished. Counts are always read
 * back from SpUser, which the helpers update from the server's reply.
 */
package com.lanrotro.basicmodule

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.advertisement.AdManage
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.RewardNormalBean
import com.lanrotro.basicmodule.entity.UserInfoBean
import com.lanrotro.basicmodule.enums.CallType
import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.basicmodule.enums.RewardType
import com.lanrotro.basicmodule.happy_call.addcard.AddCardHelper
import com.lanrotro.basicmodule.happy_call.addcard.AddCardTypeBean
import com.lanrotro.basicmodule.happy_call.call_time.CallTimesHelper
import com.lanrotro.basicmodule.happy_call.invite_friend.InviteFriendActivity
import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import com.lanrotro.basicmodule.happy_call.lucky_value.LuckValueHelper
import com.lanrotro.basicmodule.happy_call.reward.RewardHelper
import com.lanrotro.basicmodule.utils.DateUtil
import com.lanrotro.basicmodule.utils.SharedPreferencesUtil
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardAdapter
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardDialog
import com.lanrotro.basicmodule.widgets.dialog.signin.SignInDialog
import com.lanrotro.basicmodule.widgets.dialog.signin.SignInManager
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.host
import com.lanrotro.test.idle
import com.lanrotro.test.login
import com.lanrotro.test.shown
import com.lanrotro.test.tap
import com.lanrotro.test.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class HappyCallTest : AppTest() {

    /**
     * Every test runs against the fake backend installed here, so logins create users there and
     * the starting counts come from it: three normal calls and one luxury call.
     */
    @Before
    fun setUp() = Backend.use()

    @Test
    fun guestLoginStoresTheUserTheServerMadeAndASecondLoginKeepsIt() {
        val user = login(host())
        assertTrue(user.userId.isNotEmpty() && user.inviteCode.isNotEmpty())
        assertEquals(3, user.normalCallTimes)
        // After SpUser is cleared, a login from the same device must return the same userId, so
        // the account does not depend on what is stored locally.
        SpUser.clear()
        assertEquals(user.userId, login(host()).userId)
    }

    @Test
    fun theLoginPromptLogsInFromItsButton() {
        val activity = host()
        LoginHelper.showLoginDialog(activity)
        idle()
        // shown finds the dialog the activity currently displays, and its view exists only after
        // idle has run the pending fragment transaction.
        val prompt = activity.shown<CommonDialog>()!!.requireView()
        assertEquals("您还未登录，是否进行游客账号登录?", prompt.findViewById<TextView>(R.id.tv_content).text)
        // The positive button logs in asynchronously, so the check polls instead of asserting at
        // once.
        tap(prompt.findViewById(R.id.tv_positive))
        waitUntil { SpUser.checkLogin() }
    }

    @Test
    fun theCommonDialogsButtonsRunTheirListeners() {
        val activity = host()
        val clicks = mutableListOf<String>()
        // Each dialog gets listeners that only append a label, so the final list records which
        // buttons fired and in what order.
        fun show(dialog: CommonDialog): View {
            dialog.setOnPositiveClickListener(object : CommonDialog.OnPositiveClickListener {
                override fun onClick() { clicks += "positive" }
            }).setOnNegativeClickListener(object : CommonDialog.OnNegativeClickListener {
                override fun onClick() { clicks += "negative" }
            })
            DialogHelper.show(dialog, activity)
            idle()
            return dialog.requireView()
        }
        tap(show(CommonDialog()).findViewById(R.id.tv_negative))
        tap(show(CommonDialog()).findViewById(R.id.tv_positive))
        // setOnlyShowKnowButton hides the two-button row, and its single button fires the positive
        // listener.
        val know = show(CommonDialog().setOnlyShowKnowButton())
        assertEquals(View.GONE, know.findViewById<View>(R.id.ll_common_choose).visibility)
        tap(know.findViewById(R.id.tv_know))
        idle()
        assertEquals(listOf("negative", "positive", "positive"), clicks)
        // No CommonDialog is left on screen after the last tap, so each button also dismisses its
        // dialog.
        assertNull(activity.shown<CommonDialog>())
    }

    @Test
    fun aDrawAddsTheDrawnCardsAndTheCountsFollowTheServerAlsoFromALaterScreen() {
        // as in a new process, no draw made yet
        AddCardHelper::class.java.getDeclaredField("addCardViewModel").apply { isAccessible = true }.set(null, null)
        // The cached view model is set to null by reflection just above, and the first draw runs
        // from a screen that is destroyed later. This shows that later draws do not depend on that
        // screen.
        val first = Robolectric.buildActivity(InviteFriendActivity::class.java).setup()
        login(first.get())
        var drawn: List<AddCardTypeBean>? = null
        AddCardHelper.addCard(first.get(), CallType.NormalCall) { drawn = it.toList() }
        waitUntil { drawn != null }
        // A draw can yield a luck point instead of cards. Then the sum stays 0, luck becomes 1 and
        // no normal call is spent, so 3 stays 3. Otherwise one call is spent and 3 becomes 2.
        val cards = drawn!!.filter { it.type != CardType.LuckValue.id }
        var user = SpUser.getUserInfo()
        assertEquals(cards.sumOf { it.num }, user.sum)
        assertEquals(if (cards.isEmpty()) 1 else 0, user.luck)
        assertEquals(if (cards.isEmpty()) 3 else 2, user.normalCallTimes)

        // the first screen is gone (the main screen opened a second time): draws still work
        first.pause().stop().destroy()
        // After the first screen is destroyed, a draw from a new host must still reach the server
        // and update the stored user.
        drawn = null
        AddCardHelper.addCard(host(), CallType.LuxuryCall) { drawn = it.toList() }
        waitUntil { drawn != null }
        user = SpUser.getUserInfo()
        // Card totals add up across both draws, and the luxury draw spends the single starting
        // luxury call, leaving 0.
        assertEquals(cards.sumOf { it.num } + drawn!!.sumOf { it.num }, user.sum)
        assertEquals(0, user.luxuryCallTimes)
    }

    @Test
    fun addingCallTimesRaisesTheStoredCount() {
        val activity = host()
        login(activity)
        var done = false
        // Adding 2 to the starting 3 normal calls gives 5.
        CallTimesHelper.addCallTime(activity, CallType.NormalCall, 2) { done = true }
        waitUntil { done }
        assertEquals(5, SpUser.getUserInfo().normalCallTimes)
    }

    @Test
    fun addingLuckRaisesLuckAndTheSuccessRateFollowsTheTable() {
        val activity = host()
        login(activity)
        // The rate follows the stored luck: luck 0 reads as 30.00% and luck 100 as 70.00%.
        assertEquals("30.00%", LuckValueHelper.successRate)
        var added = 0
        LuckValueHelper.addLuckValue(100, activity) { added = it }
        waitUntil { added == 100 }
        assertEquals(100, SpUser.getUserInfo().luck)
        assertEquals("70.00%", LuckValueHelper.successRate)
    }

    @Test
    fun eachRewardTypeEndsInItsRequestAndItsDialog() {
        val activity = host()
        login(activity)
        // Each reward type maps to the UserInfoBean field it must raise. RandomCard is measured by
        // the card sum, because which card it gives varies.
        val counts = mapOf<RewardType, (UserInfoBean) -> Int>(
            RewardType.SpecialCard to { it.special_card }, RewardType.GoldCard to { it.gold_card },
            RewardType.RandomCard to { it.sum }, RewardType.LuckValue to { it.luck },
            RewardType.NormalCall to { it.normalCallTimes }, RewardType.LuxuryCall to { it.luxuryCallTimes })
        for ((type, count) in counts) {
            val before = count(SpUser.getUserInfo())
            var done = false
            // A reward of 2 must raise the matching count by 2 and also open a RewardDialog, and
            // the wait covers both.
            RewardHelper.reward(RewardNormalBean(type, 2), activity, activity) { done = true }
            waitUntil { done && activity.shown<RewardDialog>() != null }
            assertEquals(type.name, before + 2, count(SpUser.getUserInfo()))
            val dialog = activity.shown<RewardDialog>()!!.requireView()
            // The dialog's list holds exactly one item carrying the amount. Its name equals the
            // type's rewardName for every type except RandomCard.
            val item = (dialog.findViewById<RecyclerView>(R.id.rv_content).adapter as RewardAdapter).data.single()
            assertEquals(2, item.num)
            assertTrue(type.name, type == RewardType.RandomCard || item.name == type.rewardName)
            // OK must close the dialog before the next type runs; otherwise shown would find the
            // old dialog.
            tap(dialog.findViewById(R.id.tv_ok))
            idle()
            assertNull(activity.shown<RewardDialog>())
        }
    }

    @Test
    fun signInSignsTodayOnceAndTheStreakCountsBack() {
        val activity = host()
        AdManage.getInstance().init(activity) // the ad SDK, started once the disclaimer is agreed
        login(activity)
        // Marking the two previous days as signed makes a two-day streak. The dialog then selects
        // day 2, and today's sign-in becomes day 3.
        for (day in 1..2) {
            SharedPreferencesUtil.getInstance().setBoolean("signIn" + DateUtil.before("yyyyMMdd", Date(), day), true)
        }
        DialogHelper.show(SignInDialog(), activity)
        idle()
        var days = activity.shown<SignInDialog>()!!.requireView()
        assertTrue(days.findViewById<View>(R.id.view_day_2).isSelected)
        assertFalse(days.findViewById<View>(R.id.view_day_3).isSelected)
        tap(days.findViewById(R.id.tv_operation))
        // the third day of the streak gives 3 luxury calls
        waitUntil { activity.shown<RewardDialog>() != null && activity.shown<SignInDialog>() == null }
        // The starting single luxury call plus the day-3 reward gives 4, and the history count now
        // includes today.
        assertEquals(1 + 3, SpUser.getUserInfo().luxuryCallTimes)
        assertTrue(SignInManager.getInstance()!!.isSignIn)
        assertEquals(3, SignInManager.getInstance()!!.getHistoryDate())

        DialogHelper.show(SignInDialog(), activity)
        idle()
        days = activity.shown<SignInDialog>()!!.requireView()
        // Opened again the same day, the dialog shows the signed state and the tap only toasts, so
        // the luxury count stays 4.
        assertEquals("已签到", days.findViewById<TextView>(R.id.tv_operation).text)
        tap(days.findViewById(R.id.tv_operation))
        assertEquals("您已签到", ShadowToast.getTextOfLatestToast())
        assertEquals(4, SpUser.getUserInfo().luxuryCallTimes)
    }

    @Test
    fun theSignInFollowsTheDateWhileTheAppRuns() {
        // The default zone is restored in finally so that other tests keep the original zone.
        val zone = TimeZone.getDefault()
        val manager = SignInManager.getInstance()!!
        try {
            // the app runs on while the date moves on (from UTC-11 to UTC+14)
            for (id in listOf("Pacific/Pago_Pago", "Pacific/Kiritimati")) {
                // The same manager is reused across both zones, and the second zone is a later
                // calendar day. isSignIn must turn false again, so the manager reads the current
                // date on each call.
                TimeZone.setDefault(TimeZone.getTimeZone(id))
                assertFalse(manager.isSignIn)
                assertTrue(manager.signIn())
                // The stored flag's key is signIn plus today's yyyyMMdd in the current zone, the
                // same key form the streak test writes.
                assertTrue(SharedPreferencesUtil.getInstance().getBoolean("signIn" + DateUtil.format("yyyyMMdd", Date()), false))
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun loggedOutHelpersSendNothingAndRefusalsOrAnEmptyRewardEndInAToast() {
        // Without a login none of the three helpers calls back, even after idle has run every
        // pending task.
        val activity = host()
        var called = false
        AddCardHelper.addCard(activity, CallType.NormalCall) { called = true }
        CallTimesHelper.addCallTime(activity, CallType.NormalCall) { called = true }
        LuckValueHelper.addLuckValue(1, activity) { called = true }
        idle()
        assertFalse(called)

        login(activity)
        var draws = 0
        // The first luxury draw spends the only luxury call.
        AddCardHelper.addCard(activity, CallType.LuxuryCall) { draws++ }
        waitUntil { draws == 1 }
        // the only luxury call is spent: the server refuses the next draw
        AddCardHelper.addCard(activity, CallType.LuxuryCall) { draws++ }
        // The refused draw shows the server's message as a toast and never calls back, so draws
        // stays 1.
        waitUntil { ShadowToast.getTextOfLatestToast() == "豪华召唤次数不足" }
        assertEquals(1, draws)

        // An empty reward list makes the dialog toast the network error and close instead of
        // showing.
        DialogHelper.show(RewardDialog().setReward(arrayListOf()), activity)
        idle()
        assertEquals(activity.getString(R.string.error_network), ShadowToast.getTextOfLatestToast())
        assertNull(activity.shown<RewardDialog>())
    }
}
