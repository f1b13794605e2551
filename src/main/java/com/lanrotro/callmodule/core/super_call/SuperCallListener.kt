/*
 * Handles clicks on the luxury-call screen's buttons, with no login check. Get-time adds a luxury
 * time directly only in the SkinChangeBoss app with ads off, capped by the stored counter at 5; in
 * every other case it posts MainTabEvent(2). Draw and help work as in the normal-call listener,
 * but draw checks luxuryCallTimes.
 */
package com.lanrotro.callmodule.core.super_call

import android.view.View
import com.lanrotro.advertisement.config.APP
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.config.ConfigManager
import com.lanrotro.basicmodule.db.no_ad.SpNoAd
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CallType
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.MainTabEvent
import com.lanrotro.basicmodule.happy_call.call_time.CallTimesHelper
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import com.lanrotro.callmodule.R

class SuperCallListener(var fragment: SuperCallFragment) : OnFastClickListener() {
    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.iv_get_call_time -> {
                // Both conditions must hold; for example, with ads on, any app posts the tab event
                // instead of adding a time.
                if (ConfigManager.getApp() == APP.SkinChangeBoss && !AdConfig.OPEN_AD) {
                    if (SpNoAd.addCallTme >= 5) {
                        ToastUtil.showToast("今天增加次数已经用完，明天再来呦~")
                        return
                    }

                    CallTimesHelper.addCallTime(fragment, CallType.LuxuryCall) {
                        ToastUtil.showToast(R.string.normal_call_time_add_from_call)
                        fragment.updateView()
                        // The counter rises only after the add callback runs, and this is the same
                        // SpNoAd counter that the normal-call listener caps at 7.
                        if (!AdConfig.OPEN_AD) SpNoAd.addCallTimes()
                    }
                } else {
                    EventBusHelper.post(MainTabEvent(2))
                }
            }
            R.id.iv_draw_card -> {
                if (SpUser.getUserInfo().luxuryCallTimes >= 1) {
                    fragment.call()
                } else {
                    ToastUtil.showToast(R.string.no_draw_card_times)
                }
            }
            R.id.iv_help -> {
                RouterHelper.build("/basic_module/H5Activity").withString("url", "https://www.app-host.example/static/html/call_rule.html").navigation()
            }
        }

    }

}
