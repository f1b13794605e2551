/*
 * Routes clicks on the card collect screen to CardCollectActivity. It opens the rules page through
 * the router and steps through four tips. OnFastClickListener passes the clicks in through
 * onViewClick.
 */
package com.lanrotro.indexmodule.core.cardcollect

import android.view.View
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.SPUtils
import com.lanrotro.indexmodule.R

class CardCollectListener(
        var activity: CardCollectActivity
): OnFastClickListener() {

    override fun onViewClick(v: View) {
        when (v.id) {
            // Opens the rules page in H5Activity through its "url" extra. String.format with no
            // arguments returns the text unchanged.
            R.id.tv_title_right -> RouterHelper.build("/basic_module/H5Activity")
                .withString("url", String.format("https://www.appserver.example/static/html/card_collect_rule.html")).navigation()
            R.id.iv_title_back -> activity.finish()
            R.id.tv_select -> activity.selectWelfare()
            R.id.iv_wa_mine -> activity.waBaoXiang()
            R.id.tv_finish -> activity.finishWelfare()
            R.id.iv_charge_power -> activity.chargePower()
            R.id.ll_share -> activity.doShareTask()
            R.id.ll_video -> activity.doVideoTask()
            R.id.ll_sign -> activity.doSignTask()
            R.id.iv_tip_1 -> activity.updateTip(0)
            R.id.iv_tip_2 -> activity.updateTip(1)
            R.id.iv_tip_3 -> activity.updateTip(2)
            // Only the last tip stores "1" under card_tip in SPUtils before showing step 3.
            R.id.iv_tip_4 -> {
                SPUtils.put("card_tip", "1")
                activity.updateTip(3)
            }
        }
    }
}
