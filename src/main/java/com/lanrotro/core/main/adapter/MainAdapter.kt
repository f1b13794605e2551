/*
 * Backs a ViewPager2 with four tab pages resolved through RouterHelper by route path, with the
 * third tab routing to the treasure fragment.
 */
package com.lanrotro.core.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanrotro.basicmodule.router.RouterHelper

class MainAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Keys must stay contiguous from 0, since getItemCount reports the map size and the pager asks
     * for every position below it.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { RouterHelper.getFragment("/index/IndexFragment")!! },
        1 to { RouterHelper.getFragment("/call/CallFragment")!! },
        2 to { RouterHelper.getFragment("/activity/TreasureFragment")!! },
        3 to { RouterHelper.getFragment("/my/MyFragment")!! }
    )

    override fun createFragment(position: Int): Fragment {
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    override fun getItemCount(): Int {
        return tabFragmentsCreators.size
    }

}
