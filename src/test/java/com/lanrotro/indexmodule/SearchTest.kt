package com.lanrotro.indexmodule

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.indexmodule.core.search.SearchActivity
import com.lanrotro.indexmodule.core.welfare.WelfareAdapter
import com.lanrotro.test.Backend
import com.lanrotro.test.tap
import com.lanrotro.test.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun setUp() = Backend.use()

    @Test
    fun searchShowsTheGoodsOfAKeywordAndToastsOnAnEmptyOrUnknownOne() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        fun search(keyword: String) {
            activity.findViewById<EditText>(R.id.et_search).setText(keyword)
            tap(activity.findViewById(R.id.tv_search))
        }
        search(" ")
        assertEquals("请输入想要搜索的福利", ShadowToast.getTextOfLatestToast())
        search("礼盒")
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_search).adapter as WelfareAdapter
        waitUntil { adapter.data.isNotEmpty() }
        assertEquals(listOf("毛巾礼盒", "香皂礼盒"), adapter.data.map { it.name })
        search("飞船")
        waitUntil { ShadowToast.getTextOfLatestToast() == "没搜到相关福利，要不换个姿势再试试看~" }
    }
}
