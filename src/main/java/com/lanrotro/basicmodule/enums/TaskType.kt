/*
 * Task kinds with ids 0 to 7 and labels; counts such as ten summons appear only as label text
 * here.
 */
package com.lanrotro.basicmodule.enums

/**
 * 任务类型
 */
enum class TaskType(val id:Int, val taskName:String) {
    WatchCreativeVideos(0, "观看创意视频"),
    DailyShare(1, "每天分享"),
    DailyRectangularRingDice(2, "每天九色格通关"),
    DailyLuckDraw(3, "每天大转盘5次"),
    DailyCall(4, "每天召唤10次"),
    InviteFriend(5, "邀请好友"),

    ContinuousSignIn(6, "连续签到3天"),
    FirstComposite(7, "首次合成物品"),
}
