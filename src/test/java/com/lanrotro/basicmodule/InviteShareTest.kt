/*
 * Covers the invite screen, the share sheet, the friend list and the card give and ask links
 * against the fake Backend. Links are read from the share sheet's private mShareUrl. Card links
 * are opened by setting Config.scheme before a screen starts. newDevice followed by login switches
 * to another account, so one test can play both sides of a gift. Results are checked through
 * toasts and the counts in SpUser.
 */
package com.lanrotro.basicmodule

import android.content.Context
import android.net.Uri
import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.lanrotro.basicmodule.config.Config
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.basicmodule.event.SchemeEvent
import com.lanrotro.basicmodule.happy_call.invite_friend.InviteFriendActivity
import com.lanrotro.basicmodule.happy_call.invite_friend.my_friend.MyFriendActivity
import com.lanrotro.basicmodule.happy_call.invite_friend.my_friend.MyFriendAdapter
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.card.CardDialog
import com.lanrotro.basicmodule.widgets.dialog.share.ShareDialog
import com.lanrotro.basicmodule.widgets.dialog.share.ShareType
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.addCards
import com.lanrotro.test.host
import com.lanrotro.test.idle
import com.lanrotro.test.login
import com.lanrotro.test.newDevice
import com.lanrotro.test.serve
import com.lanrotro.test.shown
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

@RunWith(RobolectricTestRunner::class)
class InviteShareTest : AppTest() {

    @Before
    fun setUp() = Backend.use()

    /** The link the share sheet put into its QR poster. */
    private fun sharedLink(sheet: ShareDialog) =
        ShareDialog::class.java.getDeclaredField("mShareUrl").apply { isAccessible = true }.get(sheet) as String

    /**
     * Opens a card link as SchemeActivity leaves it: the next screen shows the card dialog (made again with the
     * screen when [rotated]); taps its button.
     */
    private fun openCardLink(isSend: Boolean, cardId: Int, second: String, rotated: Boolean = false): String {
        // The scheme must be set before buildActivity, because the card dialog appears when the
        // screen starts.
        Config.scheme = SchemeEvent(isSend, cardId.toString(), second)
        val screen = Robolectric.buildActivity(InviteFriendActivity::class.java).setup()
        idle()
        if (rotated) screen.recreate()
        val dialog = screen.get().shown<CardDialog>()!!.requireView()
        // The toast is reset first, so the wait sees only the toast this tap produces; that text
        // is the server's answer.
        ShadowToast.reset()
        tap(dialog.findViewById(R.id.tv_next))
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun theInviteScreenSharesTheInviteLinkAndOpensMyFriends() {
        val activity = host()
        login(activity)
        // The share button opens the invite sheet, which keeps its description line hidden.
        tap(activity.findViewById(R.id.iv_share))
        idle()
        val sheet = activity.shown<ShareDialog>()!!
        assertEquals(ShareType.InviteFriend, sheet.shareType)
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.tv_desc).visibility)
        assertTrue(sharedLink(sheet).startsWith("http://www.share.example/static/kxzh/invite/index.html?inviteCode="))
        // Choosing a share target starts the share and closes the sheet.
        tap(sheet.requireView().findViewById(R.id.cl_qq))
        waitUntil { activity.shown<ShareDialog>() == null }

        tap(activity.findViewById(R.id.tv_friends))
        // Robolectric records the started intent instead of launching it, so the next started
        // activity names the friends screen.
        assertEquals(MyFriendActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theShareLinksCarryTheAccountLoggedInNow() {
        val activity = host()
        login(activity)
        // The link is first read under one account. After a device switch and a new login, both
        // the invite code and the accountId in the links must belong to the new user.
        assertTrue(ShareType.AskForCard.getUrl().isNotEmpty()) // the links are first read with this account
        newDevice()
        val user = login(activity)
        tap(activity.findViewById(R.id.iv_share))
        idle()
        assertEquals(user.inviteCode, Uri.parse(sharedLink(activity.shown()!!)).getQueryParameter("inviteCode"))
        assertEquals(user.userId, Uri.parse(ShareType.AskForCard.getUrl()).getQueryParameter("accountId"))
    }

    @Test
    fun myFriendsListsTheUsersWhoUsedTheInviteCodePaged() {
        val activity = host()
        val inviter = login(activity)
        // With no invitees yet, the empty view becomes visible.
        val empty = Robolectric.buildActivity(MyFriendActivity::class.java).setup().get()
        waitUntil { empty.binding.includeEmpty.visibility == View.VISIBLE }

        // Twenty-one new devices each log in with the inviter's code, one more than the 20 on the
        // first page, so the second page holds one friend.
        repeat(21) {
            newDevice()
            login(activity, inviter.inviteCode)
        }
        // Each of those logins overwrote SpUser, so the inviter is saved back before the list
        // screens load.
        SpUser.saveUserInfo(inviter)
        val screen = Robolectric.buildActivity(MyFriendActivity::class.java).setup().get()
        val adapter = screen.binding.rvFriend.adapter as MyFriendAdapter
        // A second screen loads the same first page and later asks for page two after the account
        // is gone.
        val other = Robolectric.buildActivity(MyFriendActivity::class.java).setup().get()
        val otherAdapter = other.binding.rvFriend.adapter as MyFriendAdapter
        waitUntil { adapter.data.size == 20 && otherAdapter.data.size == 20 }
        screen.onLoadMore()
        waitUntil { adapter.data.size == 21 }
        // The short second page ends loading, and the empty view stays hidden.
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
        assertEquals(View.GONE, screen.binding.includeEmpty.visibility)
        assertTrue(adapter.data.all { it.name.startsWith("用户") })

        // the account is deleted on another device: the next page ends in the server's refusal
        serve("user/destroy", "uid" to inviter.userId)
        otherAdapter.loadMoreModule.loadMoreToLoading()
        waitUntil { ShadowToast.getTextOfLatestToast() == "用户不存在，请重新登录" }
        // The refused page keeps the 20 friends already loaded and ends loading.
        assertEquals(LoadMoreStatus.End, otherAdapter.loadMoreModule.loadMoreStatus)
        assertEquals(20, otherAdapter.data.size)
    }

    @Test
    fun aGivenCardIsTakenAndClaimedOnceByAnotherUserThroughTheCardDialog() {
        val activity = host()
        // The card is added on the server. SpUser is then cleared and the login repeated, so the
        // stored counts come from the server.
        addCards(login(activity).userId, CardType.GoldCard.id, 1)
        SpUser.clear()
        login(activity) // stores the cards the server holds
        DialogHelper.show(ShareDialog().setShareInfo(ShareType.GiveCard, CardType.GoldCard.id.toString()), activity)
        idle()
        val sheet = activity.shown<ShareDialog>()!!
        // A gift sheet shows the description line.
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.tv_desc).visibility)
        tap(sheet.requireView().findViewById(R.id.cl_wechat))
        waitUntil { activity.shown<ShareDialog>() == null }
        // Sharing a gift takes the card from the sender at once: the count drops from 1 to 0
        // before anyone claims it.
        assertEquals(0, SpUser.getUserInfo().gold_card)
        // The recordId in the shared link identifies the gift, and the sender opening that link is
        // refused.
        val recordId = Uri.parse(sharedLink(sheet)).getQueryParameter("recordId")!!
        assertEquals("不能领取自己赠送的卡片", openCardLink(false, CardType.GoldCard.id, recordId))

        newDevice()
        login(activity)
        // Another account claims the gift once, even with the screen rotated. A second claim is
        // refused and the count stays at 1.
        assertEquals("领取卡片成功", openCardLink(false, CardType.GoldCard.id, recordId, rotated = true))
        assertEquals(1, SpUser.getUserInfo().gold_card)
        assertEquals("该卡片已被领取", openCardLink(false, CardType.GoldCard.id, recordId))
        assertEquals(1, SpUser.getUserInfo().gold_card)
    }

    @Test
    fun aSecondTapOnTheGiftSheetSharesOneRecordOnce() {
        val activity = host()
        addCards(login(activity).userId, CardType.GoldCard.id, 1)
        SpUser.clear()
        login(activity)
        val sheet = ShareDialog().setShareInfo(ShareType.GiveCard, CardType.GoldCard.id.toString())
        var shares = 0
        sheet.setOnShareListener(object : ShareDialog.OnShareListener {
            override fun onShareSuccess() { shares++ }
        })
        DialogHelper.show(sheet, activity)
        idle()
        // QQ, then WeChat before the first record comes back (the one card allows no second record)
        tap(sheet.requireView().findViewById(R.id.cl_qq))
        tap(sheet.requireView().findViewById(R.id.cl_wechat))
        waitUntil { activity.shown<ShareDialog>() == null }
        idle()
        // The listener fires once for the two taps, and the sheet is closed.
        assertEquals(1, shares)
    }

    @Test
    fun askingForACardSendsItToTheAsker() {
        val activity = host()
        val asker = login(activity)
        // The asker's device id is kept so that the asker's account can be logged in again later.
        val device = activity.getSharedPreferences("device_id", Context.MODE_PRIVATE).all
        newDevice()
        addCards(login(activity).userId, CardType.PurpleCard.id, 1)
        SpUser.clear()
        login(activity)
        // With isSend true, opening the link sends the giver's card to the asker whose userId the
        // link carries, and the giver's count drops to 0.
        assertEquals("赠送卡片成功", openCardLink(true, CardType.PurpleCard.id, asker.userId, rotated = true))
        assertEquals(0, SpUser.getUserInfo().purple_card)

        newDevice()
        // Putting back the saved uuid on a fresh device logs in as the asker again, who now holds
        // the card.
        activity.getSharedPreferences("device_id", Context.MODE_PRIVATE).edit().putString("uuid", device["uuid"] as String).commit()
        assertEquals(asker.userId, login(activity).userId)
        assertEquals(1, SpUser.getUserInfo().purple_card)
    }
}
