package com.lanrotro.indexmodule.core.index

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanrotro.indexmodule.core.index.entity.WelfareTypeBean
import com.lanrotro.indexmodule.core.welfare.WelfareFragment

/**
 * Builds one WelfareFragment per entry of welfareTabList in init, so tab positions follow the list
 * order.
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
     * Position runs from 0 to getItemCount() - 1 and returns the instance created in init at that
     * index.
     */
    override fun createFragment(position: Int): Fragment {
        return tabFragmentsCreators[position]
    }
}
