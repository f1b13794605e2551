/*
 * Tests the my tab and the screens it opens: the user header, the menu entries, the about and help
 * pages, binding, signing out, account removal and feedback. myTab hosts a MyFragment in an
 * AppCompatActivity whose controller is kept, so tearDown can destroy it and end the tab's
 * EventBus registration. Navigation is checked through Robolectric's record of started activities,
 * on the host for most entries and on the Application for the screens started from it. The
 * feedback test sets a Robolectric system property that tearDown clears again.
 */
package com.lanrotro.mymodule

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.basicmodule.config.ConfigManager
import com.lanrotro.basicmodule.db.no_ad.SpNoAd
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CallType
import com.lanrotro.basicmodule.happy_call.addcard.AddCardHelper
import com.lanrotro.basicmodule.happy_call.invite_friend.InviteFriendActivity
import com.lanrotro.basicmodule.web.H5Activity
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.basicmodule.widgets.dialog.signin.SignInDialog
import com.lanrotro.mymodule.core.about_us.AboutUsActivity
import com.lanrotro.mymodule.core.customer_service.HelpActivity
import com.lanrotro.mymodule.core.exchange_record.ExchangeRecordActivity
import com.lanrotro.mymodule.core.feedback.FeedBackType
import com.lanrotro.mymodule.core.feedback.FeedbackActivity
import com.lanrotro.mymodule.core.my.MyFragment
import com.lanrotro.mymodule.core.my_card_bag.MyCardBagActivity
import com.lanrotro.mymodule.core.userinfo.UserInfoActivity
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.host
import com.lanrotro.test.idle
import com.lanrotro.test.login
import com.lanrotro.test.show
import com.lanrotro.test.shown
import com.lanrotro.test.tap
import com.lanrotro.test.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MyTabTest : AppTest() {

    /**
     * Kept so tearDown can destroy the host; stays null in tests that never call myTab.
     */
    private var tabHost: ActivityController<AppCompatActivity>? = null

    @Before
    fun setUp() = Backend.use()

    /** Unregisters the tab from EventBus. */
    @After
    fun tearDown() {
        tabHost?.destroy()
        // Clears the spinner property the feedback test sets, so later tests get Robolectric's
        // default selection behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    /** Hosts the tab as the main screen does, in an AppCompatActivity (the sign-in dialog casts to one). */
    private fun myTab(): MyFragment {
        tabHost = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        return MyFragment.newInstance().also {
            show(it, tabHost!!.get())
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The class of the next activity the host started; each call takes one entry off Robolectric's
     * queue, so it is called once per tap.
     */
    private fun started() = shadowOf(tabHost!!.get()).nextStartedActivity.component!!.className

    @Test
    fun theTabShowsTheUserAndFollowsLoginAndCardEvents() {
        val tab = myTab().requireView()
        assertEquals("未登录，请点击登录", tab.text(R.id.tv_nickname))
        val user = login(host())
        // The tab follows the login at once, with no wait, and starts with a card count of 0.
        assertEquals(user.nickname, tab.text(R.id.tv_nickname))
        assertEquals("0", tab.text(R.id.tv_my_card_num))

        var drawn = false
        // Drawing a card through AddCardHelper updates the stored user; the tab then shows sum as
        // the card count and luck in the lucky-value text.
        AddCardHelper.addCard(host(), CallType.NormalCall) { drawn = true }
        waitUntil { drawn }
        val stored = SpUser.getUserInfo()
        // At least one of sum and luck must have grown, or the header checks below would prove
        // nothing.
        assertTrue(stored.sum + stored.luck > 0)
        assertEquals(stored.sum.toString(), tab.text(R.id.tv_my_card_num))
        assertEquals("幸运值：${stored.luck}", tab.text(R.id.tv_lucky_value))
    }

    @Test
    fun eachMenuEntryOpensItsScreenAndTheLoggedOutOnesAskToLogIn() {
        val tab = myTab().requireView()
        tap(tab.findViewById(R.id.iv_about_us))
        assertEquals(AboutUsActivity::class.java.name, started())
        tap(tab.findViewById(R.id.iv_contact_customer_service))
        assertEquals(HelpActivity::class.java.name, started())
        // Logged out, the card bag entry shows a dialog instead of opening the screen.
        tap(tab.findViewById(R.id.cl_my_card_bag))
        idle()
        assertNotNull(tabHost!!.get().shown<CommonDialog>())

        login(host())
        // Once logged in, each of these entries starts its screen on the host.
        mapOf(
            R.id.iv_head to UserInfoActivity::class.java, R.id.tv_nickname to UserInfoActivity::class.java,
            R.id.iv_edit to UserInfoActivity::class.java, R.id.cl_my_card_bag to MyCardBagActivity::class.java,
            R.id.iv_synthesis_record to ExchangeRecordActivity::class.java, R.id.iv_feedback to FeedbackActivity::class.java
        ).forEach { (id, screen) ->
            tap(tab.findViewById(id))
            assertEquals(screen.name, started())
        }
        // Invite friend is started from the Application, so the check reads its queue rather than
        // the host's.
        tap(tab.findViewById(R.id.iv_invite_friend))
        idle()
        assertEquals(InviteFriendActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        tap(tab.findViewById(R.id.iv_sign_in))
        idle()
        assertNotNull(tabHost!!.get().shown<SignInDialog>())
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheAgreementAndPrivacyPages() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("v1.3.6", about.window.decorView.text(R.id.tv_version))
        // Both links open H5Activity with the page address in its url extra; the privacy address
        // is read from ConfigManager so the test follows whatever value it holds.
        mapOf(
            R.id.tv_user_agreement to "http://www.app-host.example/static/html/mzsm.html",
            R.id.tv_privacy_policy to ConfigManager.getInstance().PRIVACY_POLICY_URL
        ).forEach { (id, url) ->
            tap(about.findViewById(id))
            idle()
            val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(H5Activity::class.java.name to url, page.component!!.className to page.getStringExtra("url"))
        }
    }

    @Test
    fun helpFoldsAnAnswerOutAndBack() {
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        // Each click on tv_3 toggles tv_33 between hidden and shown.
        val answer = help.findViewById<View>(R.id.tv_33)
        assertEquals(View.GONE, answer.visibility)
        help.findViewById<View>(R.id.tv_3).performClick()
        assertEquals(View.VISIBLE, answer.visibility)
        help.findViewById<View>(R.id.tv_3).performClick()
        assertEquals(View.GONE, answer.visibility)
    }

    @Test
    fun bindingWechatStoresTheBoundStateTheServerAnswered() {
        login(host())
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        assertEquals("未绑定", screen.binding.tvWechat.text)
        tap(screen.binding.flWechat)
        // The stored flag turns true only after the server answers, and the label follows it.
        waitUntil { SpUser.getUserInfo().isBindWechat }
        assertEquals("已绑定", screen.binding.tvWechat.text)
        val bound = SpUser.getUserInfo()
        // Clearing the store and logging in again shows the server kept the binding for the same
        // account, with the same nickname.
        SpUser.clear()
        val again = login(host())
        assertTrue(again.isBindWechat)
        assertEquals(again.nickname, bound.nickname)
    }

    @Test
    fun signOutClearsTheUserAndTheTabShowsTheLoggedOutText() {
        val tab = myTab().requireView()
        login(host())
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        tap(screen.binding.tvSignOut)
        idle()
        tap(screen.shown<CommonDialog>()!!.requireView().findViewById(R.id.tv_positive))
        // Confirming clears the stored user and closes the screen, and the tab shows the
        // logged-out text without any wait.
        assertFalse(SpUser.checkLogin())
        assertTrue(screen.isFinishing)
        assertEquals("未登录，请点击登录", tab.text(R.id.tv_nickname))
    }

    @Test
    fun destroyingTheAccountClearsTheStoresAfterTheServersAnswer() {
        val uid = login(host()).userId
        // Raises SpNoAd's tally so the test can see account removal reset it to 0.
        SpNoAd.addCallTimes()
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        tap(screen.binding.tvLogout)
        // Removing the account takes two confirmations, each in its own dialog.
        repeat(2) {
            idle()
            tap(screen.shown<CommonDialog>()!!.requireView().findViewById(R.id.tv_positive))
        }
        // The stores are cleared only after the server replies, so the wait is on the login flag.
        waitUntil { !SpUser.checkLogin() }
        assertEquals(0, SpNoAd.getAddCallTme())
        assertTrue(screen.isFinishing)
        // Logging in again yields a new user id, so the old account is gone on the server.
        assertNotEquals(uid, login(host()).userId)
    }

    @Test
    fun feedbackRefusesAnEmptyTypeOrTextAndSendsAFilledForm() {
        // a Spinner reports a pick only when it changes the selection, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val uid = login(host()).userId
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val form = screen.binding
        // The title bar's right view opens the feedback records page with this user's id and type
        // 1 in its url.
        tap(screen.titleBarRightView!!)
        idle()
        val records = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(records.getStringExtra("url")!!.contains("uid=$uid&type=1"))
        // With no type chosen the form is refused first; with a type but no text it is refused
        // next.
        tap(form.btnFeedback)
        assertEquals("请选择建议类型", ShadowToast.getTextOfLatestToast())

        // idle(1000) lets the spinner's adapter fill before the BUG entry is looked up by item.
        idle(1000)
        form.spinnerSelect.setSelection((0 until form.spinnerSelect.count).first {
            form.spinnerSelect.adapter.getItem(it) == FeedBackType.BUG
        })
        idle()
        assertEquals("bug反馈", form.tvSuggestionType.text)
        tap(form.btnFeedback)
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())

        // Text padded with spaces and a phone number complete the form; the screen finishes after
        // the server accepts it.
        form.etContent.setText("  卡包里的卡片数量不对  ")
        form.etPhone.setText("123456789")
        tap(form.btnFeedback)
        waitUntil { screen.isFinishing }
        assertEquals("反馈成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
    }
}
