package com.lanrotro.basicmodule.entity

import com.lanrotro.basicmodule.enums.RewardType
import com.lanrotro.basicmodule.enums.TaskStatusType
import com.lanrotro.basicmodule.enums.TaskType

/**
 * 任务实体类
 */
data class TaskBean(
    var taskType: TaskType,
    var name: String,
    var explain: String,
    var rewardType: RewardType,
    var taskStatusType: TaskStatusType,
    var rewardNum: String,
    var needTime: Int = -1, //没有计时任务默认为-1
    var completeTime: Int = -1
)
