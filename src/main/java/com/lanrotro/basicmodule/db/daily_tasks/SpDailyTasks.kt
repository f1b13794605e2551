/*
 * Keeps one day's task list as a JSON array in shared preferences under a key built from today's
 * date. Reads parse the stored text afresh on every access, or fall back to the built-in defaults
 * when nothing is stored. Writes always save the whole list. Because key() is computed on each
 * call, work that crosses midnight switches to the new day's empty entry and so to fresh defaults.
 */
package com.lanrotro.basicmodule.db.daily_tasks

import com.lanrotro.basicmodule.db.first_composite.SpFirstComposite
import com.lanrotro.basicmodule.entity.TaskBean
import com.lanrotro.basicmodule.enums.RewardType
import com.lanrotro.basicmodule.enums.TaskStatusType
import com.lanrotro.basicmodule.enums.TaskType
import com.lanrotro.basicmodule.utils.DateUtil
import com.lanrotro.basicmodule.utils.GsonUtils
import com.lanrotro.basicmodule.utils.SharedPreferencesUtil

/**
 * 每日任务: the day's task list, stored under a key of that day, so each day starts afresh.
 */
object SpDailyTasks {

    private const val DAILY_TASKS = "daily_tasks"

    /**
     * The prefix is followed by the eight digits of year, month and day. Earlier days' entries are
     * never removed here; clear removes only today's.
     */
    private fun key() = DAILY_TASKS + DateUtil.format("yyyyMMdd")

    /** The stored list of the day, or the default list while nothing is stored. */
    val dailyTasks: List<TaskBean>
        get() {
            val json = SharedPreferencesUtil.getInstance().getString(key(), "")
            // An empty string means today has no stored list yet.
            return if (json.isEmpty()) defaultTasks()
            else GsonUtils.fromJson(json, Array<TaskBean>::class.java).toList()
        }

    /**
     * This returns the first task of that type, or null if today's list has none.
     */
    fun getTask(taskType: TaskType): TaskBean? = dailyTasks.firstOrNull { it.taskType == taskType }

    /**
     * If nothing is stored yet, this saves the defaults with one entry swapped, so the first
     * update persists the whole default list. If no type matches, the list is saved unchanged.
     */
    fun updateTask(taskBean: TaskBean) =
        save(dailyTasks.map { if (it.taskType == taskBean.taskType) taskBean else it })

    /**
     * Every entry of the same type is dropped, not only the first.
     */
    fun removeTask(taskBean: TaskBean) = save(dailyTasks.filter { it.taskType != taskBean.taskType })

    fun clear() {
        SharedPreferencesUtil.getInstance().remove(key())
    }

    private fun save(tasks: List<TaskBean>) {
        SharedPreferencesUtil.getInstance().setString(key(), GsonUtils.toJson(tasks))
    }

    /**
     * Counted tasks (needTime != -1) carry a name that formats completeTime. First composite is
     * offered until its reward has been taken.
     */
    private fun defaultTasks(): List<TaskBean> {
        val normal = TaskStatusType.Normal
        val tasks = mutableListOf(
            TaskBean(TaskType.WatchCreativeVideos, "观看创意视频(%d/3)", "每看完一次得一张金卡", RewardType.GoldCard, normal, "金卡x1", 3, 0),
            TaskBean(TaskType.DailyShare, TaskType.DailyShare.taskName, "分享给好友", RewardType.NormalCall, normal, "普通召唤x1"),
            TaskBean(TaskType.DailyRectangularRingDice, TaskType.DailyRectangularRingDice.taskName, "九色格走完一圈", RewardType.LuxuryCall, normal, "豪华召唤x1"),
            TaskBean(TaskType.DailyLuckDraw, "每天大转盘(%d/5)", "幸运大转盘抽奖5次", RewardType.RandomCard, normal, "随机卡x3", 5, 0),
            TaskBean(TaskType.DailyCall, "每天召唤(%d/10)", "召唤10次", RewardType.LuckValue, normal, "幸运值x10", 10, 0),
            TaskBean(TaskType.InviteFriend, TaskType.InviteFriend.taskName, "邀请好友一起玩", RewardType.SpecialCard, normal, "邀请有礼"),
            TaskBean(TaskType.ContinuousSignIn, "连续签到(%d/3)", "连续签到3天", RewardType.SpecialCard, normal, "炫彩卡x10", 3, 0),
        )
        // This check runs only while building defaults. Once today's list has been saved,
        // FirstComposite stays in it or out of it for the rest of the day.
        if (!SpFirstComposite.isReward()) {
            tasks.add(TaskBean(TaskType.FirstComposite, TaskType.FirstComposite.taskName, "第一次合成物品", RewardType.LuckValue, normal, "幸运值x10"))
        }
        return tasks
    }
}
