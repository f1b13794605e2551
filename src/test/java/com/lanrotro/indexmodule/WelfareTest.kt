/*
 * Tests the goods list of a welfare category: paging, following an item, exchanging an item for
 * cards, and the extra free calls offered when cards run short. Each test shows a WelfareFragment
 * through goods, which returns once the first page is in, then taps row views and waits on toasts,
 * stored user fields or the fragment's LiveData. Server state is read back through the same
 * Retrofit service the app uses, so assertions cover both what the server holds and what the
 * screen draws. tearDown restores AdConfig.OPEN_AD because it is a global flag that one test turns
 * off.
 */
package com.lanrotro.indexmodule

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.db.no_ad.SpNoAd
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardDialog
import com.lanrotro.indexmodule.core.search.SearchActivity
import com.lanrotro.indexmodule.core.welfare.CompositeDialog
import com.lanrotro.indexmodule.core.welfare.WelfareAdapter
import com.lanrotro.indexmodule.core.welfare.WelfareFragment
import com.lanrotro.indexmodule.core.welfare.WelfareService
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.addCards
import com.lanrotro.test.idle
import com.lanrotro.test.login
import com.lanrotro.test.show
import com.lanrotro.test.shown
import com.lanrotro.test.tap
import com.lanrotro.test.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WelfareTest : AppTest() {

    @Before
    fun setUp() = Backend.use()

    @After
    fun tearDown() {
        AdConfig.OPEN_AD = true
    }

    /** The goods page of [category], shown over [activity] (or a plain one), once its first page is in. */
    private fun goods(category: Int, activity: FragmentActivity? = null): RecyclerView {
        val fragment = WelfareFragment.newInstance(category)
        if (activity == null) show(fragment) else show(fragment, activity)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_welfare)
        // The wait is on the first page's data; idle(1000) afterwards lets the list lay out its
        // rows so row lookups find view holders.
        waitUntil { (list.adapter as WelfareAdapter).data.isNotEmpty() }
        idle(1000)
        return list
    }

    /**
     * Works only for positions the list has laid out; any other position has no view holder and
     * the !! throws.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Fetches category 2 for the current user, signed with MD5Util.sign as the app signs it, and
     * returns the ids, which here are the followed goods; runBlocking keeps the call on the test
     * thread so the result is ready when the assertion runs.
     */
    private fun followed(): List<Long> = runBlocking {
        val params = hashMapOf<String, Any>("cateId" to 2, "page" to 1, "pageSize" to 20, "uid" to SpUser.getUserInfo().userId)
        RetrofitUtils.getService(WelfareService::class.java).getWelfare(MD5Util.sign(params)).data!!.map { it.id }
    }

    /**
     * The resource id the collect icon's drawable came from, which tells the followed icon from
     * the default one.
     */
    private fun icon(row: View) = shadowOf((row.findViewById<ImageView>(R.id.iv_collect)).drawable).createdFromResId

    @Test
    fun aCategoryListsItsGoodsAndLoadsTheNextPage() {
        val list = goods(1)
        val adapter = list.adapter as WelfareAdapter
        // The first page holds 20 goods; scrolling to the last row loads the next page, which adds
        // one more for 21.
        assertEquals(20, adapter.data.size)
        list.scrollToPosition(adapter.itemCount - 1)
        waitUntil { adapter.data.size == 21 }
        assertEquals("围巾", adapter.data.last().name)
    }

    @Test
    fun followThenUnfollowTogglesTheServerStateAndTheIcon() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        login(activity)
        val list = goods(4, activity)
        tap(list.row(0).findViewById(R.id.iv_collect))
        waitUntil { ShadowToast.getTextOfLatestToast() == "关注成功" }
        // Row 0 of category 4 is the good with id 201, so after the follow the server lists
        // exactly that id.
        assertEquals(listOf(201L), followed())
        assertEquals(R.mipmap.ic_collection, icon(list.row(0)))
        tap(list.row(0).findViewById(R.id.iv_collect))
        waitUntil { ShadowToast.getTextOfLatestToast() == "取消关注" }
        assertEquals(emptyList<Long>(), followed())
        assertEquals(R.mipmap.ic_collection_default, icon(list.row(0)))
        // A follow the server refuses changes nothing.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WelfareFragment>().single()
        // A user id the server does not know makes the next follow fail, so the toast and icon
        // stay as the unfollow left them.
        SpUser.saveUserInfo(SpUser.getUserInfo().copy(userId = "unknown"))
        tap(list.row(0).findViewById(R.id.iv_collect))
        // No new toast appears for a refused follow, so the wait is on collectResult turning
        // false.
        waitUntil { fragment.viewModel.collectResult.value == false }
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast())
        assertEquals(R.mipmap.ic_collection_default, icon(list.row(0)))
    }

    @Test
    fun callingAGoodWithEnoughCardsExchangesItAndLowersTheStoredCards() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Eight silver cards go onto the server, then the stored user is cleared and logged in
        // again so the local counts match the server's.
        addCards(login(activity).userId, CardType.SilverCard.id, 8)
        SpUser.clear()
        login(activity) // stores the cards the server holds
        waitUntil { SpUser.getUserInfo().silver_card == 8 }
        val list = goods(4, activity)
        // The LiveData each exchange reports on; it is kept to check that the screen stops
        // observing it after each result.
        val results = activity.supportFragmentManager.fragments.filterIsInstance<WelfareFragment>().single().viewModel.compositeResult
        // One exchange: tap the call button on row 2, wait for the confirm dialog and press its
        // positive button; executePendingTransactions completes the dialog's fragment transaction
        // before the next step.
        fun call() {
            tap(list.row(2).findViewById(R.id.tv_call)) // 动漫抱枕: 4 silver cards, no page of its own
            waitUntil { activity.shown<CommonDialog>() != null }
            tap(activity.shown<CommonDialog>()!!.requireView().findViewById(com.lanrotro.basicmodule.R.id.tv_positive))
            activity.supportFragmentManager.executePendingTransactions()
        }
        call()
        // The good costs four silver cards, so eight drop to four.
        waitUntil { SpUser.getUserInfo().silver_card == 4 }
        waitUntil { activity.shown<RewardDialog>() != null }
        val result = activity.shown<RewardDialog>()!!.requireView()
        assertEquals("领取", result.findViewById<TextView>(com.lanrotro.basicmodule.R.id.tv_ok).text)
        assertEquals(com.lanrotro.basicmodule.R.mipmap.text_composite_success,
            shadowOf(result.findViewById<ImageView>(com.lanrotro.basicmodule.R.id.iv_title).drawable).createdFromResId)
        assertFalse(results.hasObservers()) // the call stops watching once its result is in

        // A second call on the same screen waits for its own result.
        tap(result.findViewById(com.lanrotro.basicmodule.R.id.tv_ok))
        idle(1000)
        // Kept to tell the first result from the second call's by identity.
        val first = results.value
        call()
        // Until this call's own result is in, the first one's does not end its turn.
        assertTrue(results.value !== first || !activity.shown<CompositeDialog>()!!.mRepeat)
        // The second exchange spends the last four cards, leaving 0.
        waitUntil { SpUser.getUserInfo().silver_card == 0 }
        waitUntil { activity.shown<RewardDialog>() != null }
    }

    @Test
    fun withTooFewCardsACallOffersTheVideoOrTheCappedFreeCallTimes() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The free-call count before any tap; each granted call raises it by one.
        val times = login(activity).normalCallTimes
        AdManage.getInstance().init(activity) // as after the start-up disclaimer
        val list = goods(4, activity)
        tap(list.row(0).findViewById(R.id.tv_call)) // 动漫手办: 8 gold cards
        idle(1000)
        // Eight gold cards are needed and none are held, so with ads on the tap adds one free call
        // and shows the from-index toast.
        waitUntil { SpUser.getUserInfo().normalCallTimes == times + 1 }
        assertEquals(activity.getString(R.string.normal_call_time_add_from_index), ShadowToast.getTextOfLatestToast())

        // With ads off the tap grants a free call directly and counts it in SpNoAd's daily tally,
        // which becomes 1.
        AdConfig.OPEN_AD = false
        tap(list.row(0).findViewById(R.id.tv_call))
        waitUntil { SpNoAd.getAddCallTme() == 1 && SpUser.getUserInfo().normalCallTimes == times + 2 }
        // Four more bring the tally to 5; the next tap is refused with the used-up toast and
        // normalCallTimes stays at times + 2.
        repeat(4) { SpNoAd.addCallTimes() }
        tap(list.row(0).findViewById(R.id.tv_call))
        waitUntil { ShadowToast.getTextOfLatestToast() == "今天增加次数已经用完，明天再来呦~" }
        assertEquals(times + 2, SpUser.getUserInfo().normalCallTimes)
    }
}
