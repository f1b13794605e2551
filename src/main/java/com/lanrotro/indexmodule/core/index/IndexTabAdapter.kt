package com.lanrotro.indexmodule.core.index

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanrotro.indexmodule.core.index.entity.WelfareTypeBean
import com.lanrotro.indexmodule.core.welfare.WelfareFragment

/**
 * One tab per entry of welfareTabList (init lists one WelfareFragment for each), so tab positions
 * follow the list order.
 */
class IndexTabAdapter(activity: FragmentActivity, var welfareTabList: List<WelfareTypeBean>)
    : FragmentStateAdapter(activity) {

    private val tabFragmentsCreators = ArrayList<WelfareFragment>()

    //为每个分类创建fragment并保存至集合中
    init {
        for (welfareTypeBean in welfareTabList) {
            tabFragmentsCreators.add(WelfareFragment.newInstance(welfareTypeBean.id))
        }
    }

    override fun getItemCount(): Int {
        return tabFragmentsCreators.size
    }

    /**
     * Position runs from 0 to getItemCount() - 1. Each call returns a new instance for that tab,
     * since the pager asks again for a page whose fragment it has removed.
     */
    override fun createFragment(position: Int): Fragment {
        return WelfareFragment.newInstance(welfareTabList[position].id)
    }
}
