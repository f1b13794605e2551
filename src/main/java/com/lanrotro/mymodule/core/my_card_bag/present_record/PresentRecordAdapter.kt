/*
 * Binds each present record row. The bean goes to the layout binding, and the card image and name
 * come from CardHelper through the record's cardId. The status code picks the state label and its
 * enabled and selected flags.
 */
package com.lanrotro.mymodule.core.my_card_bag.present_record

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lanrotro.basicmodule.utils.happy_call.CardHelper
import com.lanrotro.basicmodule.utils.image.ImageLoaderUtils
import com.lanrotro.mymodule.R
import com.lanrotro.mymodule.databinding.ItemPresentRecordBinding

class PresentRecordAdapter(data: MutableList<PresentRecordBean>) : BaseQuickAdapter<PresentRecordBean, BaseDataBindingHolder<ItemPresentRecordBinding>>(R.layout.item_present_record, data), LoadMoreModule {

    override fun convert(holder: BaseDataBindingHolder<ItemPresentRecordBinding>, item: PresentRecordBean) {
        // If dataBinding is null, nothing in the row is bound.
        holder.dataBinding?.run {
            bean = item
            ImageLoaderUtils.loadCornersImage(ivContent, CardHelper.getBigImg(CardHelper.getCardType(item.cardId)))
            tvName.text = CardHelper.getCardType(item.cardId).cardName

            // Status 3 shows success (enabled, not selected). Status 2 shows failure with return
            // (disabled). Any other value shows in progress (enabled and selected).
            when(item.status){
                3 -> {
                    tvState.text = "赠送成功"
                    tvState.isEnabled = true
                    tvState.isSelected = false
                }
                2 -> {
                    tvState.text = "赠送失败，已退回"
                    tvState.isEnabled = false
                    tvState.isSelected = false
                }
                else -> {
                    tvState.text = "赠送中"
                    tvState.isEnabled = true
                    tvState.isSelected = true
                }
            }
        }
    }
}
