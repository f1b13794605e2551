/*
 * Feeds a ViewPager2 four tab pages whose fragments are obtained from RouterHelper by route path,
 * each one built only when the pager first requests that position.
 */
package com.lanrotro.core.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanrotro.basicmodule.router.RouterHelper

class FreeCollarSkinMainAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { RouterHelper.getFragment("/index/IndexFragment")!! },
        1 to { RouterHelper.getFragment("/call/CallFragment")!! },
        2 to { RouterHelper.getFragment("/activity/TurntableFragment")!! },
        3 to { RouterHelper.getFragment("/my/MyFragment")!! }
    )

    override fun createFragment(position: Int): Fragment {
        // A position with no entry throws IndexOutOfBoundsException, while a null route result
        // fails the !! inside the lambda instead.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    override fun getItemCount(): Int {
        return tabFragmentsCreators.size
    }

}
