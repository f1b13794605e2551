/*
 * Hosts the call tabs: once the view exists, initView hands its TabLayout and ViewPager2 to
 * CallTabHelper, which wires the tab strip, the pager and its adapter together, while the other
 * lifecycle hooks stay empty.
 */
package com.lanrotro.callmodule.core.call

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lanrotro.basicmodule.base.BaseFragment
import com.lanrotro.callmodule.R

class CallFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): CallFragment {
            return CallFragment()
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_call
    }

    override fun initSuperData() {
    }

    override fun initData() {
    }

    override fun initView() {
        val callTabHelper = CallTabHelper(this)
        // requireView throws IllegalStateException when the fragment has no view.
        callTabHelper.init(
            requireView().findViewById<TabLayout>(R.id.tab_layout),
            requireView().findViewById<ViewPager2>(R.id.view_pager)
        )
    }

    override fun initListener() {
    }

    override fun initResponseListener() {
    }

}
