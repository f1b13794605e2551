/*
 * Binds each TaskBean to an item_treasure row through data binding. Each row shows a reward icon,
 * a name, a description, the reward amount and an operation button. The button's text, enabled
 * state and selected state follow the task status. Rows are redrawn whenever DailyTaskListener
 * calls setList after a status change.
 */
package com.lanrotro.treasuremodule.core.treasure

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lanrotro.basicmodule.entity.TaskBean
import com.lanrotro.basicmodule.enums.RewardType
import com.lanrotro.basicmodule.enums.TaskStatusType
import com.lanrotro.treasuremodule.R
import com.lanrotro.treasuremodule.databinding.ItemTreasureBinding

class TreasureAdapter(data: MutableList<TaskBean>) :
    BaseQuickAdapter<TaskBean, BaseDataBindingHolder<ItemTreasureBinding>>(R.layout.item_treasure, data),
    LoadMoreModule {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemTreasureBinding>, item: TaskBean) {
        holder.dataBinding?.let {
            // Only the row at layout position 1 shows the section title. Because holders are
            // reused, every other row must hide the title explicitly.
            if (holder.layoutPosition == 1) {
                it.tvTaskTitle.visibility = View.VISIBLE
            } else {
                it.tvTaskTitle.visibility = View.GONE
            }
            it.ivTaskIcon.setImageResource(item.rewardType.imgRes)
            // A needTime of -1 shows the name as it is. Otherwise the name is a format string
            // filled with completeTime, so a name like "watch %d" with completeTime 2 shows "watch
            // 2".
            if (item.needTime == -1) {
                it.tvTaskName.text = item.name
            } else {
                it.tvTaskName.text = String.format(item.name, item.completeTime)
            }
            it.tvTaskDesc.text = item.explain
            it.tvRewardDesc.text = item.rewardNum
            // The extra reward icon appears only for the three card reward types.
            if (item.rewardType == RewardType.GoldCard
                || item.rewardType == RewardType.SpecialCard
                || item.rewardType == RewardType.RandomCard) {
                it.ivRewardIcon.visibility = View.VISIBLE
            } else {
                it.ivRewardIcon.visibility = View.GONE
            }
            it.tvOperation.text = item.taskStatusType.taskStatus
            // ReceiveRewards makes the button enabled and selected, Complete disables it, and any
            // other status leaves it enabled but not selected.
            when (item.taskStatusType) {
                TaskStatusType.ReceiveRewards -> {
                    it.tvOperation.isEnabled = true
                    it.tvOperation.isSelected = true
                }
                TaskStatusType.Complete -> it.tvOperation.isEnabled = false
                else -> {
                    it.tvOperation.isEnabled = true
                    it.tvOperation.isSelected = false
                }
            }
        }
    }
}
