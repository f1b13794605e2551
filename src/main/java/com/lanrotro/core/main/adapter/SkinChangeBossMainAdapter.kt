/*
 * Provides a three-page ViewPager2 with index, call and my fragments looked up by route path
 * through RouterHelper, with no activity tab.
 */
package com.lanrotro.core.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanrotro.basicmodule.router.RouterHelper

class SkinChangeBossMainAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { RouterHelper.getFragment("/index/IndexFragment")!! },
        1 to { RouterHelper.getFragment("/call/CallFragment")!! },
        2 to { RouterHelper.getFragment("/my/MyFragment")!! }
    )

    override fun createFragment(position: Int): Fragment {
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    /**
     * A size of 3 means the pager requests positions 0, 1 and 2, and each of these has a creator
     * in the map.
     */
    override fun getItemCount(): Int {
        return tabFragmentsCreators.size
    }

}
