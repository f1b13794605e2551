/*
 * Connects a TabLayout to a ViewPager2 with one page per welfare category. init registers the
 * selection listener, installs an IndexTabAdapter if the pager has none, lets TabLayoutMediator
 * give each tab a custom view titled with its category name, and then selects the first tab. The
 * listener restyles that custom view's text, so it relies on getTabItemLayout having set it. init
 * calls requireActivity, so the fragment must be attached when it runs.
 */
package com.lanrotro.indexmodule.core.index

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanrotro.indexmodule.R
import com.lanrotro.indexmodule.core.index.entity.WelfareTypeBean

class IndexTabHelper(private val fragment: IndexFragment, private var welfareTabList: ArrayList<WelfareTypeBean>) {

    fun init(tab_layout: TabLayout, view_pager: ViewPager2) {
        //监听tab选项卡的切换，统一设置点击与未点击的颜色
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabTextView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        view_pager.isUserInputEnabled = true
        // A pager that already has an adapter keeps it, so calling init again does not rebuild the
        // pages.
        if (view_pager.adapter == null) {
            view_pager.adapter = IndexTabAdapter(fragment.requireActivity(), welfareTabList)
        }
        TabLayoutMediator(tab_layout, view_pager,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                //设置自定义的tab标题布局
                tab.customView = getTabItemLayout(position)
            }
        ).attach()

        // If the first tab is already selected, this only reaches onTabReselected, which is empty.
        tab_layout.selectTab(tab_layout.getTabAt(0))
    }

    @SuppressLint("InflateParams")
    private fun getTabItemLayout(position: Int): View {
        val context = fragment.context
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so item_tab's root layout params are not applied and the tab
        // supplies its own container; that is why the InflateParams warning is suppressed.
        val view = inflater.inflate(R.layout.item_tab, null)
        val tv_tab = view.findViewById<TextView>(R.id.tv_tab)
        //设置tab标题名称
        tv_tab.text = getTabTitle(position)
        return view
    }

    private fun getTabTitle(position: Int): String {
        // Position indexes welfareTabList directly; a position beyond its size throws.
        return welfareTabList[position].name
    }

    /**
     * Both states use 15sp text and differ only in color: white when selected, gray_bac0e4
     * otherwise. Nothing changes if the tab has no custom view or the fragment has no context.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            //找到自定义TabItem
            val tv_tab = tab.customView?.findViewById<TextView?>(R.id.tv_tab)
            //设置字体大小
            tv_tab?.textSize = 15f
            //设置颜色
            fragment.context?.let {
                tv_tab?.let { it1 ->
                    ContextCompat.getColor(it, R.color.white).let { white ->
                        it1.setTextColor(white)
                    }
                }
            }
        } else {
            //找到自定义TabItem
            val tv_tab = tab.customView?.findViewById<TextView?>(R.id.tv_tab)
            //设置字体大小
            tv_tab?.textSize = 15f
            //设置颜色
            fragment.context?.let {
                tv_tab?.let { it1 ->
                    ContextCompat.getColor(it, R.color.gray_bac0e4).let { gray ->
                        it1.setTextColor(gray)
                    }
                }
            }
        }
    }
}
