/*
 * Tests the card screens of the my module against the backend: exchange records, the card bag,
 * giving a special card, switching to the call tab, gift records and card transform. Each test
 * logs in, seeds server state through addCards and serve, then opens an activity with Robolectric
 * and waits for its adapter or the stored user to catch up. For the tab test the test instance
 * itself subscribes to EventBus and collects the tabs it receives. Rows are fetched through row,
 * which scrolls each one into place first so its view holder exists.
 */
package com.lanrotro.mymodule

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.basicmodule.event.MainTabEvent
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.basicmodule.widgets.dialog.newcard.NewCardDialog
import com.lanrotro.basicmodule.widgets.dialog.share.ShareDialog
import com.lanrotro.basicmodule.widgets.dialog.share.ShareType
import com.lanrotro.mymodule.core.exchange_record.ExchangeRecordActivity
import com.lanrotro.mymodule.core.my_card_bag.MyCardBagActivity
import com.lanrotro.mymodule.core.my_card_bag.card_transform.CardTransformActivity
import com.lanrotro.mymodule.core.my_card_bag.present_record.PresentRecordActivity
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.addCards
import com.lanrotro.test.host
import com.lanrotro.test.idle
import com.lanrotro.test.login
import com.lanrotro.test.serve
import com.lanrotro.test.shown
import com.lanrotro.test.tap
import com.lanrotro.test.waitUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
class CardsTest : AppTest() {

    /**
     * Tabs received by onMainTab, in order; filled only while this instance is registered with
     * EventBus.
     */
    private val tabs = mutableListOf<Int>()

    @Before
    fun setUp() = Backend.use()

    @Subscribe
    fun onMainTab(event: MainTabEvent) {
        tabs += event.tab
    }

    /**
     * Scrolling first makes sure the row is laid out, and idle lets that layout run before the
     * view holder is looked up.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reads the private cardId field by reflection, to check which card a share dialog was opened
     * for.
     */
    private fun ShareDialog.cardId() = ShareDialog::class.java.getDeclaredField("cardId").let {
        it.isAccessible = true
        it.get(this)
    }

    @Test
    fun exchangeRecordsListTheUsersExchangesPaged() {
        val uid = login(host()).userId
        addCards(uid, CardType.CopperCard.id, 42)
        // 21 exchanges of good 202 are one more than a first page of 20, so the list needs a
        // second page.
        repeat(21) { serve("prod/exchange", "uid" to uid, "prodId" to 202) }
        val screen = Robolectric.buildActivity(ExchangeRecordActivity::class.java).setup().get()
        val adapter = screen.binding.adapter!!
        waitUntil { adapter.data.size == 20 }
        assertEquals("动漫徽章", adapter.data[0].prod_name)
        assertEquals("合成成功", screen.binding.rvWelfare.row(0).text(R.id.tv_state))
        assertEquals(View.GONE, screen.binding.includeEmpty.visibility)
        // Called directly to fetch page two, which holds the 21st record.
        screen.onLoadMore()
        waitUntil { adapter.data.size == 21 }
    }

    @Test
    fun theCardBagShowsEachCountAndKeepsListAndPagesInStep() {
        val uid = login(host()).userId
        addCards(uid, CardType.SilverCard.id, 2)
        val screen = Robolectric.buildActivity(MyCardBagActivity::class.java).setup().get()
        val bag = screen.binding
        waitUntil { SpUser.getUserInfo().silver_card == 2 }
        // The bag lists the cards in this fixed order, special first and copper last; only silver
        // holds the two added cards.
        val order = listOf(CardType.SpecialCard, CardType.GoldCard, CardType.PurpleCard, CardType.SilverCard, CardType.CopperCard)
        order.forEachIndexed { i, type ->
            val row = bag.rvContent.row(i)
            assertEquals(type.cardName, row.text(R.id.tv_name))
            assertEquals(if (type == CardType.SilverCard) "2" else "0", row.text(R.id.tv_card_count))
        }

        // Tapping a row selects the page at the same index; the send button shows on silver, which
        // has cards, and hides on gold, which has none.
        tap(bag.rvContent.row(3))
        assertEquals(3, bag.vpgContent.currentItem)
        assertEquals(View.VISIBLE, bag.tvSend.visibility)
        // Moving the pager the other way leaves row 1 as the only selected entry in the list.
        bag.vpgContent.currentItem = 1
        idle()
        assertEquals(listOf(false, true, false, false, false), bag.adapter!!.data.map { it.select })
        assertEquals(View.GONE, bag.tvSend.visibility)

        // On the gold page the operation button opens an ask-for-card share for card id 1; on the
        // silver page the send button opens a give share for id 2.
        tap(bag.tvOperation)
        idle()
        val ask = screen.shown<ShareDialog>()!!
        assertEquals(ShareType.AskForCard to "1", ask.shareType to ask.cardId())
        bag.vpgContent.currentItem = 3
        tap(bag.tvSend)
        idle()
        val give = screen.shown<ShareDialog>()!!
        assertEquals(ShareType.GiveCard to "2", give.shareType to give.cardId())

        // The title bar's right view opens the present records.
        tap(screen.titleBarRightView!!)
        assertEquals(PresentRecordActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSpecialCardButtonsFollowTheCountsFromTheServerAndTheLastGift() {
        val uid = login(host()).userId
        // One special card on the server makes the send button show and the operation button read
        // convert.
        addCards(uid, CardType.SpecialCard.id, 1)
        val screen = Robolectric.buildActivity(MyCardBagActivity::class.java).setup().get()
        val bag = screen.binding
        waitUntil { bag.tvSend.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.convert), bag.tvOperation.text)
        tap(bag.tvSend)
        idle()
        // Sharing through the first share option gives the card away, so the stored count drops to
        // 0 and both buttons change back.
        tap(screen.shown<ShareDialog>()!!.requireView().findViewById(R.id.cl_qq))
        waitUntil { SpUser.getUserInfo().special_card == 0 }
        assertEquals(View.GONE, bag.tvSend.visibility)
        assertEquals(screen.getString(R.string.ask_friends_give_one), bag.tvOperation.text)
    }

    @Test
    fun theCallButtonSwitchesToTheCallTab() {
        login(host())
        val screen = Robolectric.buildActivity(MyCardBagActivity::class.java).setup().get()
        // Registered only around the tap and unregistered in finally, so a failing tap cannot
        // leave this instance subscribed during later tests.
        EventBus.getDefault().register(this)
        try {
            tap(screen.binding.ivCall)
        } finally {
            EventBus.getDefault().unregister(this)
        }
        // Tab 1 is posted once, and the bag finishes itself.
        assertEquals(listOf(1), tabs)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun giftRecordsListTheCardsGiven() {
        val uid = login(host()).userId
        addCards(uid, CardType.GoldCard.id, 1)
        // Gives the gold card through the server so exactly one gift record exists, still in
        // progress.
        serve("card/give_card", "uid" to uid, "type" to CardType.GoldCard.id)
        val screen = Robolectric.buildActivity(PresentRecordActivity::class.java).setup().get()
        waitUntil { screen.binding.adapter!!.data.size == 1 }
        val row = screen.binding.rvRecord.row(0)
        assertEquals(CardType.GoldCard.cardName, row.text(R.id.tv_name))
        assertEquals("赠送中", row.text(R.id.tv_state))
    }

    @Test
    fun cardTransformTurnsTheChosenCardsOnTheServerAndUpdatesTheStoredCounts() {
        val uid = login(host()).userId
        val screen = Robolectric.buildActivity(CardTransformActivity::class.java).setup().get()
        tap(screen.binding.tvOperation)
        // With no special cards the transform is refused with a toast.
        assertEquals("特殊卡不够哦~", ShadowToast.getTextOfLatestToast())

        addCards(uid, CardType.SpecialCard.id, 1)
        // A fresh screen, opened after the card was added, loads a count that includes it.
        val again = Robolectric.buildActivity(CardTransformActivity::class.java).setup().get()
        waitUntil { SpUser.getUserInfo().special_card == 1 }
        // Row 1 is the purple card: one special card turns into one purple, which both the stored
        // counts and the server's reply show.
        tap(again.binding.rvContent.row(1))
        tap(again.binding.tvOperation)
        idle()
        tap(again.shown<CommonDialog>()!!.requireView().findViewById(R.id.tv_positive))
        waitUntil { again.shown<NewCardDialog>() != null }
        val stored = SpUser.getUserInfo()
        assertEquals(0 to 1, stored.special_card to stored.purple_card)
        // serve returns the raw reply body, so the server's own count is checked as JSON text.
        assertTrue(serve("user/get_card", "uid" to uid).contains("\"purple_card\":1"))
    }
}
