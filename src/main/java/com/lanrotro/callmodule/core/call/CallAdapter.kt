/*
 * Supplies the pages of a two-page ViewPager2, where each position maps to a factory that builds a
 * new fragment: the normal call page at 0 and the super call page at 1.
 */
package com.lanrotro.callmodule.core.call

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanrotro.callmodule.core.normal_call.NormalCallFragment
import com.lanrotro.callmodule.core.super_call.SuperCallFragment

class CallAdapter(fragment: CallFragment) : FragmentStateAdapter(fragment) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { NormalCallFragment.newInstance() },
        1 to { SuperCallFragment.newInstance() }
    )

    override fun getItemCount(): Int {
        return tabFragmentsCreators.size
    }

    override fun createFragment(position: Int): Fragment {
        // Positions missing from the map, such as 2 or -1, throw instead of returning a fragment.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}
