/*
 * Binds card items in a quick-adapter list with load-more support and highlights one selected
 * card. currentPosition holds the selection. notifySelectChanged updates it and sends the rl_root
 * payload to the old row and the new row. The payload convert then redraws only the background
 * instead of rebinding the whole item.
 */
package com.lanrotro.indexmodule.core.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lanrotro.indexmodule.R
import com.lanrotro.indexmodule.core.entity.CardBean
import com.lanrotro.indexmodule.databinding.ItemFreeCardGoodsBinding

/**
 * 集卡
 */
class CardCollectAdapter(data: MutableList<CardBean.Data>) :
        BaseQuickAdapter<CardBean.Data, BaseDataBindingHolder<ItemFreeCardGoodsBinding>>(R.layout
                .item_free_card_goods, data), LoadMoreModule {

    /**
     * Layout position of the selected card; -1 means nothing is selected yet.
     */
    var currentPosition = -1

    override fun convert(helper: BaseDataBindingHolder<ItemFreeCardGoodsBinding>, item: CardBean
    .Data) {
        val binding = helper.dataBinding
        if (binding != null) {
            binding.bean = item
            updateView(helper)
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ItemFreeCardGoodsBinding>, item: CardBean
    .Data, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Only the rl_root payload redraws the background; other payloads change nothing here.
        if (payloads.isNotEmpty() && payloads[0] == R.id.rl_root) {
            updateView(holder)
        }
    }

    private fun updateView(holder: BaseDataBindingHolder<ItemFreeCardGoodsBinding>) {
        val binding = holder.dataBinding ?: return
        // 根据选中卡片更新视图
        if (currentPosition == holder.layoutPosition) {
            // 绑定背景效果
            binding.rlRoot.setBackgroundResource(R.mipmap.bg_item_card_select)
        } else {
            // 绑定背景效果
            binding.rlRoot.setBackgroundResource(R.mipmap.bg_item_card)
        }
    }

    /**
     * Example: when the selection moves from 2 to 5, row 2 is redrawn plain and row 5 highlighted.
     * On the first selection only the new row is refreshed.
     */
    fun notifySelectChanged(pos: Int) {
        val previous = currentPosition
        currentPosition = pos
        if (previous != -1) {
            notifyItemChanged(previous, R.id.rl_root)
        }
        notifyItemChanged(currentPosition, R.id.rl_root)
    }
}
