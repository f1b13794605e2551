/*
 * Routes clicks on the normal-call screen's buttons, but only for a logged-in user. The get-time
 * button adds a normal call time in one of two ways: as the reward of a rewarded video when ads
 * are on, or directly when ads are off, capped by a stored SpNoAd counter at 7. The draw button
 * calls fragment.call() only when at least one normal call time remains, and help opens the rules
 * page in the H5 activity. After each added time, the fragment's updateView() refreshes the shown
 * count.
 */
package com.lanrotro.callmodule.core.normal_call

import android.view.View
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.db.no_ad.SpNoAd
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CallType
import com.lanrotro.basicmodule.happy_call.call_time.CallTimesHelper
import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import com.lanrotro.callmodule.R

class NormalCallListener(var fragment: NormalCallFragment) : OnFastClickListener() {
    override fun onViewClick(view: View) {
        // Login is checked before the view id, so every button, help included, shows the login
        // dialog instead of acting when no user is logged in.
        if (!SpUser.checkLogin()) {
            LoginHelper.showLoginDialog(fragment)
            return
        }
        when (view.id) {
            R.id.iv_get_call_time -> {
                if (AdConfig.OPEN_AD) {
                    // With no attached activity no ad is shown and nothing happens; the time is
                    // added only from onReward, so a failed video adds nothing.
                    fragment.activity?.let { activity ->
                        AdManage.instance?.showRewardVideoAd(
                            activity,
                            object : RewardVideoAdCallBack {
                                override fun onAdShow() {

                                }

                                override fun onError(errorMessage: String) {
                                    // 视频观看失败
                                }

                                override fun onReward() {
                                    CallTimesHelper.addCallTime(
                                        fragment,
                                        CallType.NormalCall
                                    ) {
                                        ToastUtil.showToast(R.string.normal_call_time_add_from_call)
                                        fragment.updateView()
                                    }
                                }

                                override fun onAdClicked() {

                                }
                            })
                    }
                } else {
                    // A counter of 7 or more blocks the add; for example, after seven direct adds
                    // the eighth click only shows the used-up toast.
                    if (SpNoAd.addCallTme >= 7) {
                        ToastUtil.showToast("今天增加次数已经用完，明天再来呦~")
                        return
                    }
                    CallTimesHelper.addCallTime(fragment, CallType.NormalCall) {
                        ToastUtil.showToast(R.string.normal_call_time_add_from_call)
                        fragment.updateView()
                        // The counter is bumped only once addCallTime runs its callback, so the
                        // cap counts completed adds rather than clicks.
                        if (!AdConfig.OPEN_AD) SpNoAd.addCallTimes()
                    }
                }
            }
            R.id.iv_draw_card -> {
                // At least one normal call time is needed; with 0 only the no-times toast is
                // shown.
                if (SpUser.getUserInfo().normalCallTimes >= 1) {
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
