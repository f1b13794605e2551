package com.lanrotro.basicmodule.event

import com.lanrotro.basicmodule.enums.TaskType

/**
 * 每日任务
 */
class DailyTaskEvent(var taskType: TaskType) : BaseEvent()
