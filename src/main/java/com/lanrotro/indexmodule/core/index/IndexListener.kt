/*
 * Routes clicks on the index screen's search field and three entry views to their activities,
 * gated by login. Each click first checks SpUser.checkLogin(), and when logged out it shows the
 * login dialog instead. The context is read from the fragment at click time, and the launch is
 * skipped when the fragment has none.
 */
package com.lanrotro.indexmodule.core.index

import android.view.View

import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.indexmodule.R
import com.lanrotro.indexmodule.core.cardcollect.CardCollectActivity
import com.lanrotro.indexmodule.core.clockin.ClockInActivity
import com.lanrotro.indexmodule.core.entity.SpUser
import com.lanrotro.indexmodule.core.search.SearchActivity
import com.lanrotro.treasuremodule.core.dice.RectangularRingDiceActivity

class IndexListener(var fragment: IndexFragment) : OnFastClickListener() {

    override fun onViewClick(view: View) {
        if (SpUser.checkLogin()) {
            // Ids not listed here fall through without any action.
            when (view.id) {
                // 搜索
                R.id.tv_search -> {
                    fragment.context?.let { SearchActivity.start(it) }
                }
                // 打卡
                R.id.ll_daka -> {
                    fragment.context?.let { ClockInActivity.start(it) }
                }
                // 集卡
                R.id.ll_jika -> {
                    fragment.context?.let { CardCollectActivity.start(it) }
                }
                // 九点夺彩
                R.id.ll_nine_color -> {
                    fragment.context?.let { RectangularRingDiceActivity.start(it) }
                }
            }
        } else {
            LoginHelper.showLoginDialog(fragment)
        }
    }
}
