/*
 * Task progress states in order, ids 1 to 3, each with a label.
 */
package com.lanrotro.basicmodule.enums

/**
 * 任务状态
 */
enum class TaskStatusType(val id:Int, val taskStatus:String) {
    Normal(1, "去完成"),
    ReceiveRewards(2, "领取奖励"),
    Complete(3, "已完成")
}
