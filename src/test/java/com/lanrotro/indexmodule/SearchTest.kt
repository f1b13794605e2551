/*
 * Drives the search screen against the local backend: a blank keyword, a keyword with results and
 * a feed ad above them, a narrower keyword, following a result, and a keyword with no match. Each
 * search types into the field and taps the search button, then waits for the adapter and the list
 * to settle. Replies come back on background threads and reach the list through the main looper,
 * which is why the waits keep calling idle.
 */
package com.lanrotro.indexmodule

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.advertisement.AdManage
import com.lanrotro.indexmodule.core.search.SearchActivity
import com.lanrotro.indexmodule.core.welfare.WelfareAdapter
import com.lanrotro.test.AppTest
import com.lanrotro.test.Backend
import com.lanrotro.test.idle
import com.lanrotro.test.login
import com.lanrotro.test.tap
import com.lanrotro.test.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SearchTest : AppTest() {

    @Before
    fun setUp() = Backend.use()

    @Test
    fun searchShowsTheGoodsOfAKeywordBelowTheFeedAdAndToastsOnAnEmptyOrUnknownOne() {
        AdManage.getInstance().init(RuntimeEnvironment.getApplication()) // as after the start-up disclaimer
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        login(activity)
        val list = activity.findViewById<RecyclerView>(R.id.rv_search)
        val adapter = list.adapter as WelfareAdapter
        // The same adapter serves every search, so each later wait checks its data afresh rather
        // than a new adapter.
        fun search(keyword: String) {
            activity.findViewById<EditText>(R.id.et_search).setText(keyword)
            tap(activity.findViewById(R.id.tv_search))
        }
        // A keyword of a single space counts as empty and only brings up the prompt toast.
        search(" ")
        assertEquals("请输入想要搜索的福利", ShadowToast.getTextOfLatestToast())
        search("动漫")
        // Each check runs idle first so the posted reply is applied; it needs both three items in
        // the data and at least one laid-out row.
        waitUntil { idle(); adapter.data.size == 3 && list.childCount > 0 }
        val ad = activity.findViewById<FrameLayout>(R.id.fl_ad)
        // The ad must take some height but less than the whole list, so results still show below
        // it.
        assertTrue(ad.getChildAt(0).height in 1 until list.height)
        search("礼盒")
        // The narrower keyword replaces the three earlier results rather than adding to them.
        waitUntil { idle(); adapter.data.map { it.name } == listOf("毛巾礼盒", "香皂礼盒") }
        assertTrue(list.isShown && list.childCount == 2)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_collect)
        tap(first)
        waitUntil { idle(); ShadowToast.getTextOfLatestToast() == "关注成功" }
        // The collect icon turns into the filled drawable once the follow succeeds.
        assertEquals(R.mipmap.ic_collection, shadowOf(first.drawable).createdFromResId)
        search("飞船")
        // A keyword with no goods ends in the no-result toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "没搜到相关福利，要不换个姿势再试试看~" }
    }
}
