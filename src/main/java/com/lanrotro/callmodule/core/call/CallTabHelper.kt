/*
 * Connects a TabLayout to a ViewPager2 backed by CallAdapter and gives each tab a custom view
 * titled from the call_type string array. TabLayoutMediator builds one tab per adapter position,
 * and a selection listener swaps the background of each tab's cl_tab container as tabs are
 * selected and unselected. The titles are read once, when the helper is constructed.
 */
package com.lanrotro.callmodule.core.call

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanrotro.callmodule.R

class CallTabHelper(private val fragment: CallFragment) {

    // Android系统帮我们提供的好用的资源文件读取方式
    private var tabTitleList = fragment.resources.getStringArray(R.array.call_type)

    fun init(tab_layout: TabLayout, view_pager: ViewPager2) {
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
        // Keeps one page per title alive off screen, so swiping between pages does not recreate
        // them.
        view_pager.offscreenPageLimit = tabTitleList.size
        view_pager.isUserInputEnabled = true

        val callAdapter = CallAdapter(fragment)
        view_pager.adapter = callAdapter
        TabLayoutMediator(tab_layout, view_pager) { tab, position ->
            tab.customView = getTabItemLayout(position)
        }.attach()
    }

    private fun getTabItemLayout(position: Int): View {
        // With no parent, the layout params on the root of the tab layout file are not applied.
        val view =
            LayoutInflater.from(fragment.context)
                .inflate(R.layout.tab_call_layout, null)
        val tvTabName: TextView = view.findViewById(R.id.tv_tab_name)
        // An empty title leaves the layout's own text in place, and a position past the end of the
        // title array throws.
        if (!TextUtils.isEmpty(getTabName(position))) {
            tvTabName.text = getTabName(position)
        }
        return view
    }

    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val view = tab.customView
        // Returns without change when the tab has no custom view or the view lacks cl_tab.
        val clTab: ConstraintLayout = view?.findViewById(R.id.cl_tab) ?: return
        // A selected tab gets the bg_call_tab drawable and an unselected one the transparent
        // color; with no context the background becomes null.
        clTab.background = fragment.context?.let {
            ContextCompat.getDrawable(
                it,
                if (isSelect) R.drawable.bg_call_tab else R.color.transparent
            )
        }
    }

    private fun getTabName(position: Int): String {
        return tabTitleList[position]
    }

}
