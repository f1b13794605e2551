/*
 * Binds each ExchangeRecordBean to an item_exchange_record row through data binding and colors the
 * state text by status. Implementing LoadMoreModule gives the activity the loadMoreModule it
 * drives for paging.
 */
package com.lanrotro.mymodule.core.exchange_record

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lanrotro.mymodule.R
import com.lanrotro.mymodule.databinding.ItemExchangeRecordBinding

class ExchangeRecordAdapter(data: MutableList<ExchangeRecordBean>) :
    BaseQuickAdapter<ExchangeRecordBean, BaseDataBindingHolder<ItemExchangeRecordBinding>>(
        R.layout.item_exchange_record, data
    ), LoadMoreModule {

    override fun convert(
        holder: BaseDataBindingHolder<ItemExchangeRecordBinding>,
        item: ExchangeRecordBean
    ) {
        // dataBinding is nullable, so each access is a safe call and does nothing if the binding
        // is missing.
        holder.dataBinding?.bean = item

        // Status 0 gets the gray color, and every other value, including unknown codes, gets the
        // red one. Both branches set a color because rows are recycled and would otherwise keep
        // the previous row's color.
        if (item.status == 0) {
            // 成功
            holder.dataBinding?.tvState?.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.gray_bac0e4
                )
            )
        } else {
            // 失败
            holder.dataBinding?.tvState?.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.red_b65241
                )
            )
        }
    }

}
