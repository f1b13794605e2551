/*
 * Builds the main screen's pager and tab strip. It picks one of three adapters from the app
 * variant and the ad switch. TabLayoutMediator then gives each tab a custom view whose icon comes
 * from getTabIcon. getTabIcon repeats the variant test so that its icon count matches the chosen
 * adapter.
 */
package com.lanrotro.core.main

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewpager2.widget.ViewPager2
import com.lanrotro.advertisement.config.APP
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.config.ConfigManager
import com.lanrotro.core.R
import com.lanrotro.core.main.adapter.FreeCollarSkinMainAdapter
import com.lanrotro.core.main.adapter.MainAdapter
import com.lanrotro.core.main.adapter.SkinChangeBossMainAdapter

class MainTabHelper(private val activity: MainActivity) {

    fun init(tab_layout: TabLayout, view_pager: ViewPager2) {
            // Swiping is off, so pages change only through tab taps or code that sets currentItem.
            view_pager.isUserInputEnabled = false
            // Only SkinChangeBoss with ads off gets three pages. FreeCollarSkin variants with ads
            // off, and every case with ads on, get four pages from different adapters.
            if (ConfigManager.app == APP.SkinChangeBoss && !AdConfig.OPEN_AD) {
                //皮肤变形老板是三个页面
                view_pager.offscreenPageLimit = 3
                view_pager.adapter = SkinChangeBossMainAdapter(activity)
            } else if ((ConfigManager.app == APP.FreeCollarSkin || ConfigManager.app == APP.FreeCollarSkinHuaWei) && !AdConfig.OPEN_AD) {
                //免费撸皮肤是四个页面
                view_pager.offscreenPageLimit = 4
                view_pager.adapter = FreeCollarSkinMainAdapter(activity)
            } else {
                //其他不分的是四个页面
            view_pager.offscreenPageLimit = 4
            view_pager.adapter = MainAdapter(activity)
        }
            // The mediator calls this lambda once per adapter position to build that tab's view.
            TabLayoutMediator(tab_layout, view_pager) {
                tab, position -> tab.customView = getTabItemLayout(position)
            }.attach()
    }

    private fun getTabItemLayout(position: Int): View {
        val tabLayout = LayoutInflater.from(activity).inflate(R.layout.tab_layout, null)
        val tabImage: ImageView = tabLayout.findViewById(R.id.tab_image)
        // Every position that getTabIcon accepts yields a non-zero drawable id, and a position
        // outside its table throws before reaching this check.
        if (getTabIcon(position) != 0) {
            tabImage.setImageResource(getTabIcon(position))
        }
        return tabLayout
    }

    /**
     * Must mirror the branch in init. For example, SkinChangeBoss with ads off has positions 0 to
     * 2, so position 3 throws IndexOutOfBoundsException.
     */
    private fun getTabIcon(position: Int): Int = when {
        ConfigManager.app == APP.SkinChangeBoss && !AdConfig.OPEN_AD-> when (position) {
            0 -> R.drawable.main_tab_index
            1 -> R.drawable.main_tab_call
            2 -> R.drawable.main_tab_my
            else -> throw IndexOutOfBoundsException()
        }
        else -> when (position) {
            0 -> R.drawable.main_tab_index
            1 -> R.drawable.main_tab_call
            2 -> R.drawable.main_tab_activity
            3 -> R.drawable.main_tab_my
            else -> throw IndexOutOfBoundsException()
        }
    }


}
