/*
 * Runs the composite flow for one WelfareBean from an activity. When the user holds fewer cards of
 * its type than cost, no composite is tried; a normal call time is granted instead, through a
 * reward video when AdConfig.OPEN_AD is set or directly under a cap otherwise. With enough cards,
 * a CommonDialog asks for confirmation, and its positive button registers an observer on
 * viewModel.compositeResult, starts viewModel.composite and shows CompositeDialog. The dialog's
 * end callback then shows a RewardDialog or an error toast, depending on the result the observer
 * stored.
 */
package com.lanrotro.indexmodule.core.welfare.utils

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.db.no_ad.SpNoAd
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CallType
import com.lanrotro.basicmodule.enums.TaskType
import com.lanrotro.basicmodule.event.CardEvent
import com.lanrotro.basicmodule.event.DailyTaskEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.MainTabEvent
import com.lanrotro.basicmodule.happy_call.call_time.CallTimesHelper
import com.lanrotro.basicmodule.happy_call.lucky_value.LuckValueHelper
import com.lanrotro.basicmodule.http.BooleanResult
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardBean
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardDialog
import com.lanrotro.indexmodule.R
import com.lanrotro.indexmodule.core.welfare.CompositeDialog
import com.lanrotro.indexmodule.core.welfare.WelfareViewModel
import com.lanrotro.indexmodule.core.welfare.entity.WelfareBean
import java.util.ArrayList

class CompositeHelper {
    fun call(
        activity: BaseActivity,
        welfareBean: WelfareBean,
        viewModel: WelfareViewModel
    ) {

        //判断卡是否够
        val fitCnt = SpUser.userInfo.getCardNum(welfareBean.card_type)
        // Short of cards, e.g. cost 5 with 3 held: the method only grants a call time and returns
        // without any composite.
        if (fitCnt < welfareBean.cost) {//广告
            if (AdConfig.OPEN_AD) {
                // The call time is added only from onReward, so an ad that fails, is clicked or is
                // shown without a reward adds nothing; a null AdManage instance also adds nothing.
                AdManage.getInstance()?.showRewardVideoAd(activity,object :
                    RewardVideoAdCallBack {
                    override fun onAdClicked() {
                    }

                    override fun onReward() {
                        rewardCallTime(activity)
                    }

                    override fun onError(errorMessage: String) {
                    }

                    override fun onAdShow() {
                    }

                } )
            }else {
                // Without ads, grants are capped: once SpNoAd.addCallTme reaches 5, only the toast
                // is shown. The counter is raised in rewardCallTime's completion callback.
                if (SpNoAd.addCallTme >= 5) {
                    ToastUtil.showToast("今天增加次数已经用完，明天再来呦~")
                    return
                }
                rewardCallTime(activity)
            }
            return
        }

        //通知弹框
        val content: String
        val negativeText: String
        // An empty url selects the luck-based text with LuckValueHelper.successRate, while a
        // non-empty url selects the cost text, e.g. cost 3 with card_type 2 names the card from
        // WelfareHelper.getCardName(2).
        if (TextUtils.isEmpty(welfareBean.url)) {
            content = "你的幸运值为${SpUser.userInfo.luck}；合成\"${welfareBean.name}\"的成功率为${LuckValueHelper.successRate}；确定要合成吗？"
            negativeText = "提高幸运值"
        } else {
            content = "合成该商品需要消耗${welfareBean.cost}张\"${WelfareHelper.getCardName(welfareBean.card_type)}\"，确认合成吗"
            negativeText = "知道了"
        }
        DialogHelper.show(
            CommonDialog()
                .setNegativeText(negativeText)
                .setPositiveText("立即合成")
                .setContentText(content)
                .setOnNegativeClickListener(object : CommonDialog.OnNegativeClickListener{
                    override fun onClick() {
                        // Only the luck-based variant posts MainTabEvent(2) from the negative
                        // button; for items with a url, this listener does nothing.
                        if (TextUtils.isEmpty(welfareBean.url)) {
                            EventBusHelper.post(MainTabEvent(2))
                        }
                    }

                })
                .setOnPositiveClickListener(object : CommonDialog.OnPositiveClickListener{
                    override fun onClick() {
                        // Shared by both callbacks below: the observer writes it and end() reads
                        // it.
                        var compositeResult: BooleanResult? = null
                        val compositeDialog = CompositeDialog().setOnBringBringEndListener(object :
                            CompositeDialog.OnBringBringEndListener {
                            override fun end() {
                                // If end() runs before any result is stored, it does nothing,
                                // showing neither the reward dialog nor a toast.
                                compositeResult?.let {
                                    if (it.isSuccess) {
                                        val list: ArrayList<RewardBean> = ArrayList()
                                        list.add(RewardBean(true, true, welfareBean.name, 1, welfareBean.img, welfareBean.url))
                                        val rewardDialog = RewardDialog().setReward(list)
                                        rewardDialog.setonRewardListener(object :
                                            RewardDialog.onRewardListener {
                                            override fun reward() {
                                                // Items with a url open it in the H5 page from the
                                                // reward button; items without one only dismiss the
                                                // dialog.
                                                if (!TextUtils.isEmpty(welfareBean.url)) {
                                                    RouterHelper.build("/basic_module/H5Activity")
                                                        .withString("url",welfareBean.url)
                                                        .withString("title",welfareBean.name)
                                                        .navigation()
                                                }

                                                rewardDialog.dismissAllowingStateLoss()
                                            }

                                        })
                                        DialogHelper.show(rewardDialog,activity)
                                        // Both events are posted only on a successful composite,
                                        // right after the reward dialog is shown.
                                        EventBusHelper.post(CardEvent())
                                        EventBusHelper.post(DailyTaskEvent(TaskType.FirstComposite))
                                    } else {
                                        ToastUtil.showToast(it.errorInfo)
                                    }
                                }
                            }
                        })
                        // The value left by an earlier composite is skipped, and the observer is
                        // removed once it has this composite's result.
                        val previous = viewModel.compositeResult.value
                        viewModel.compositeResult.observe(activity, object : Observer<BooleanResult> {
                            override fun onChanged(value: BooleanResult) {
                                // observe() delivers the current value immediately when the
                                // activity is active, so the identity check drops that earlier
                                // result.
                                if (value === previous) return
                                viewModel.compositeResult.removeObserver(this)
                                compositeResult = value
                                // The result is stored before the dialog is signalled, so end()
                                // can read it.
                                compositeDialog.setBringBringOnceTime()
                            }
                        })
                        // The observer is registered before composite() starts, so a result set
                        // during this call still reaches it.
                        viewModel.composite(welfareBean.id)
                        DialogHelper.show(compositeDialog,activity)
                    }

                })
            ,activity
        )
    }


    /**
     * The toast, the tab event and, when ads are off, the SpNoAd counter update all happen only in
     * addCallTime's completion callback.
     */
    private fun rewardCallTime(activity: BaseActivity) {
        CallTimesHelper.addCallTime(activity, CallType.NormalCall){
            ToastUtil.showToast(R.string.normal_call_time_add_from_index)
            EventBusHelper.post(MainTabEvent(1))
            if (!AdConfig.OPEN_AD) {
                SpNoAd.addCallTimes()
            }
        }
    }



}
