/*
 * Handles taps on rows of the task list. A tap first passes a fast-click guard and a login check.
 * Rows already Complete are refused with a toast. The rest are dispatched on task type: a row in
 * ReceiveRewards claims its fixed reward, and other rows send the user to do the task through a
 * dialog, a screen, a bus event or a reward video. Every claim goes through RewardHelper.reward,
 * whose success callback edits the task bean read from SpDailyTasks, saves it, and reloads the
 * adapter from SpDailyTasks.dailyTasks, so the stored list decides what the rows show.
 */
package com.lanrotro.treasuremodule.core.treasure

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.db.daily_tasks.SpDailyTasks
import com.lanrotro.basicmodule.db.first_composite.SpFirstComposite
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.RewardNormalBean
import com.lanrotro.basicmodule.enums.RewardType
import com.lanrotro.basicmodule.enums.TaskStatusType
import com.lanrotro.basicmodule.enums.TaskType
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.MainTabEvent
import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import com.lanrotro.basicmodule.happy_call.reward.RewardHelper
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.FastClickUtil
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.share.ShareDialog
import com.lanrotro.basicmodule.widgets.dialog.share.ShareType
import com.lanrotro.basicmodule.widgets.dialog.signin.SignInDialog
import com.lanrotro.treasuremodule.core.dice.RectangularRingDiceActivity
import com.lanrotro.treasuremodule.core.turntable.TurntableActivity

class DailyTaskListener(var fragment: TreasureFragment) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Smart-casts so the later reward helpers can take a TreasureAdapter; attaching this
        // listener to any other adapter type throws ClassCastException here.
        adapter as TreasureAdapter
        // The fast-click check is keyed by the tapped view's id, so rapid repeat taps are dropped
        // before any login prompt or reward.
        if (FastClickUtil.isFastClick(view.id)) return
        if (!SpUser.checkLogin()) {
            LoginHelper.showLoginDialog(fragment)
            return
        }
        // Every branch below can assume the task is not Complete, so a finished task cannot be
        // claimed twice from a tap.
        if (adapter.data[position].taskStatusType == TaskStatusType.Complete) {
            fragment.showToast("该任务已完成，试试其他任务吧")
            return
        }
        when (adapter.data[position].taskType) {
            TaskType.DailyShare -> {
                // ReceiveRewards marks a task that is done but unclaimed; the tap claims the
                // reward instead of starting the task again.
                if (adapter.data[position].taskStatusType == TaskStatusType.ReceiveRewards) {
                    reward(adapter, TaskType.DailyShare, RewardNormalBean(RewardType.NormalCall, 1))
                } else {
                    DialogHelper.show(
                        ShareDialog()
                            .setShareInfo(ShareType.InviteFriend)
                            .setOnShareListener(object : ShareDialog.OnShareListener {
                                override fun onShareSuccess() {
                                    // The task is read again from the store rather than taken from
                                    // the adapter row; if it is missing, a successful share
                                    // changes nothing.
                                    val taskBean =
                                        SpDailyTasks.getTask(TaskType.DailyShare) ?: return
                                    // This moves the share task to ReceiveRewards, so the next tap
                                    // takes the claim branch above.
                                    taskBean.taskStatusType = TaskStatusType.ReceiveRewards
                                    SpDailyTasks.updateTask(taskBean)
                                    adapter.setList(SpDailyTasks.dailyTasks)
                                }
                            }), fragment
                    )
                }
            }
            TaskType.DailyRectangularRingDice -> {
                if (adapter.data[position].taskStatusType == TaskStatusType.ReceiveRewards) {
                    reward(
                        adapter,
                        TaskType.DailyRectangularRingDice,
                        RewardNormalBean(RewardType.LuxuryCall, 1)
                    )
                } else {
                    fragment.context?.let {
                        RectangularRingDiceActivity.start(it)
                    }
                }
            }
            TaskType.DailyLuckDraw -> {
                if (adapter.data[position].taskStatusType == TaskStatusType.ReceiveRewards) {
                    reward(adapter, TaskType.DailyLuckDraw, RewardNormalBean(RewardType.RandomCard, 3))
                } else {
                    fragment.context?.let {
                        TurntableActivity.start(it)
                    }
                }
            }
            TaskType.DailyCall -> {
                if (adapter.data[position].taskStatusType == TaskStatusType.ReceiveRewards) {
                    reward(adapter, TaskType.DailyCall, RewardNormalBean(RewardType.LuckValue, 10))
                } else {
                    // Posts MainTabEvent(1) on the event bus instead of opening a screen from
                    // here.
                    EventBusHelper.post(MainTabEvent(1))
                }
            }
            // This task has no ReceiveRewards step: each tap on a row that is not Complete grants
            // one reward, and rewardWatchCreativeVideo counts the progress.
            TaskType.WatchCreativeVideos -> {
                if (AdConfig.OPEN_AD) {
                    // With no attached activity the tap does nothing and no ad is requested.
                    fragment.activity?.let {
                        AdManage.getInstance()
                            ?.showRewardVideoAd(it, object : RewardVideoAdCallBack {
                                override fun onAdShow() {
                                }

                                override fun onAdClicked() {
                                }

                                // Only onReward grants the card; the show, click and error
                                // callbacks are empty, so an ad that fails grants nothing.
                                override fun onReward() {
                                    rewardWatchCreativeVideo(adapter)
                                }

                                override fun onError(errorMessage: String) {
                                }
                            })
                    }
                } else {
                    // With ads switched off the reward is granted at once, without a video.
                    rewardWatchCreativeVideo(adapter)
                }
            }
            TaskType.InviteFriend -> {
                // Invite has no claim branch here; every tap that is not refused earlier opens the
                // route.
                RouterHelper.start("/invite_friend/InviteFriendActivity")
            }
            TaskType.ContinuousSignIn -> {
                if (adapter.data[position].taskStatusType == TaskStatusType.ReceiveRewards) {
                    reward(adapter, TaskType.ContinuousSignIn, RewardNormalBean(RewardType.SpecialCard, 10))
                } else {
                    DialogHelper.show(SignInDialog(), fragment)
                }
            }
            TaskType.FirstComposite -> {
                if (adapter.data[position].taskStatusType == TaskStatusType.ReceiveRewards) {
                    // First composite is claimed through rewardFirst, which drops the task from
                    // the stored list instead of saving it as Complete.
                    rewardFirst(adapter, TaskType.FirstComposite, RewardNormalBean(RewardType.LuckValue, 10))
                } else {
                    EventBusHelper.post(MainTabEvent(0))
                }
            }
            else -> {
            }
        }
    }

    /**
     * 通用领取奖励
     */
    private fun reward(
        adapter: TreasureAdapter,
        taskType: TaskType,
        rewardNormalBean: RewardNormalBean
    ) {
        // A task missing from the store returns before any reward is granted.
        val taskBean = SpDailyTasks.getTask(taskType) ?: return
        // The status change sits in the success callback, so the task stays claimable until
        // RewardHelper reports the reward as granted.
        RewardHelper.reward(
            rewardNormalBean,
            fragment.activity as BaseActivity, fragment
        ) {
            // 领取奖励成功后将状态变更为完成
            taskBean.taskStatusType = TaskStatusType.Complete
            SpDailyTasks.updateTask(taskBean)
            adapter.setList(SpDailyTasks.dailyTasks)
        }
    }

    /**
     * 初次合成领取奖励
     */
    private fun rewardFirst(
        adapter: TreasureAdapter,
        taskType: TaskType,
        rewardNormalBean: RewardNormalBean
    ) {
        val taskBean = SpDailyTasks.getTask(taskType) ?: return
        RewardHelper.reward(
            rewardNormalBean,
            fragment.activity as BaseActivity, fragment
        ) {
            // Records the first composite reward, then removes the task, so after setList its row
            // is gone rather than shown as Complete.
            SpFirstComposite.saveReward()
            // 领取奖励成功后将状态变更为完成
            taskBean.taskStatusType = TaskStatusType.Complete
            SpDailyTasks.removeTask(taskBean)
            adapter.setList(SpDailyTasks.dailyTasks)
        }
    }

    /**
     * 完成创意视频任务
     */
    private fun rewardWatchCreativeVideo(adapter: TreasureAdapter) {
        val taskBean = SpDailyTasks.getTask(TaskType.WatchCreativeVideos) ?: return
        val rewardBean = RewardNormalBean(RewardType.GoldCard, 1)
        RewardHelper.reward(
            rewardBean, fragment.activity as BaseActivity, fragment
        ) {
            // Each granted video adds one to the count. With needTime 3 and completeTime 2, it
            // becomes 3; 3 >= 3 marks the task Complete and holds the count at 3.
            taskBean.completeTime += 1
            if (taskBean.completeTime >= taskBean.needTime) {
                // 领取奖励成功后将状态变更为完成
                taskBean.taskStatusType = TaskStatusType.Complete
                // 任务完成次数超限后改为总次数
                taskBean.completeTime = taskBean.needTime
            }
            SpDailyTasks.updateTask(taskBean)
            adapter.setList(SpDailyTasks.dailyTasks)
        }
    }

}
