/*
 * Binds each WelfareBean into a data-bound grid card that supports load-more. A full bind sets the
 * card-type icon beside the price, the collect icon, the call button and the shortfall text. The
 * payload overload redraws only part of the card. The payload is a view id that the notify helpers
 * pass. Taps on the collect icon and call button are registered as child clicks, so the host's
 * item-child listener handles them. The shortfall text compares the item cost with the user's card
 * count stored in SpUser for the item's card type.
 */
package com.lanrotro.indexmodule.core.welfare

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.utils.StringHelper
import com.lanrotro.basicmodule.utils.ViewUtils
import com.lanrotro.indexmodule.R
import com.lanrotro.indexmodule.core.welfare.entity.WelfareBean
import com.lanrotro.indexmodule.core.welfare.utils.WelfareHelper
import com.lanrotro.indexmodule.databinding.ItemWelfareBinding

class WelfareAdapter(data: MutableList<WelfareBean>) :
    BaseQuickAdapter<WelfareBean, BaseDataBindingHolder<ItemWelfareBinding>>(R.layout.item_welfare, data), LoadMoreModule {

    init {
        // These two ids are also used as payload keys in the partial convert and the notify
        // helpers, so each id selects what gets redrawn.
        addChildClickViewIds(R.id.iv_collect)
        addChildClickViewIds(R.id.tv_call)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemWelfareBinding>, item: WelfareBean) {
        holder.dataBinding?.apply {
            bean = item
            welfareHelper = WelfareHelper
            // 设置价格左侧的卡片图标
            ViewUtils.setDrawLeft(context, WelfareHelper.getCardImg(item.card_type), tvPrice)
            // 设置关注图标
            updateCollectionStatus(ivCollect, item.isCollect())
            // 显示召唤
            updateCallStatus(tvCall, ivVideoTag, item.isComposite)
            // 缺少卡片
            updateLackCard(tvLackCard, item)

        }
    }

    /**
     * Only the first payload is checked. A payload that is neither id updates nothing, and a call
     * with no payload does no extra work here.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemWelfareBinding>, item: WelfareBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            when (payloads[0]) {
                R.id.iv_collect -> {
                    holder.dataBinding?.apply {
                        updateCollectionStatus(ivCollect, item.isCollect())
                    }
                }
                R.id.tv_call -> {
                    holder.dataBinding?.apply {
                        // 显示召唤
                        updateCallStatus(tvCall, ivVideoTag, item.isComposite)
                        // 缺少卡片
                        updateLackCard(tvLackCard, item)
                    }
                }
            }
        }
    }

    fun notifyCollectStatusChanged(position: Int) {
        // The view id is passed as the payload, so RecyclerView rebinds through the payload
        // overload and only the collect icon is redrawn.
        notifyItemChanged(position, R.id.iv_collect)
    }

    fun notifyCollectStatusChanged() {
        // Sends the collect payload to every position from 0 up to data.size.
        notifyItemRangeChanged(0, data.size, R.id.iv_collect)
    }

    fun notifyCompositeStatusChanged() {
        // Redraws the call button and the shortfall text on every row, because both depend on the
        // user's card counts.
        notifyItemRangeChanged(0, data.size, R.id.tv_call)
    }

    /**
     * 缺少卡片
     */
    private fun updateLackCard(tvLackCard: TextView, item: WelfareBean) {
        // Card types 1–4 map to the user's gold, silver, copper and purple counts. Any other type
        // counts as 0.
        val myCardCount = when(item.card_type) {
            1 -> SpUser.userInfo.gold_card
            2 -> SpUser.userInfo.silver_card
            3 -> SpUser.userInfo.copper_card
            4 -> SpUser.userInfo.purple_card
            else -> 0
        }
        // The text is shown only for a shortfall of 1 to 10. For example, cost 25 with 18 held
        // shows 7. With 10 held the shortfall is 15, and with 25 or more held there is none, so
        // both clear the text. Clearing is needed because holders are recycled.
        if (myCardCount < item.cost) {
            if (item.cost - myCardCount <= 10) { // 缺少卡片为 10 或 10 以内才显示
                tvLackCard.text = StringHelper.format(R.string.lack_card, item.cost - myCardCount)
                return
            }
        }
        tvLackCard.text = ""
    }

    /**
     * 更新召唤的展示
     */
    private fun updateCallStatus(tvCall: TextView, ivVideoTag: ImageView, composite: Boolean) {
        // When composite is true, the yellow "立即合成" button shows and the video tag is hidden.
        // Otherwise the blue "去召唤" button shows with the tag visible.
        if (composite) {
            // 立即合成
            tvCall.setBackgroundResource(R.mipmap.bt_sc_huangse)
            tvCall.text = "立即合成"
            ivVideoTag.visibility = View.GONE
        } else {
            // 去召唤
            tvCall.setBackgroundResource(R.mipmap.bt_sc_lanse)
            tvCall.text = "去召唤"
            ivVideoTag.visibility = View.VISIBLE
        }
    }

    /**
     * 更新关注图标的展示
     */
    private fun updateCollectionStatus(ivCollection: ImageView, collectionEntity: Boolean) {
        if (collectionEntity) {
            ivCollection.setImageResource(R.mipmap.ic_collection)
        } else {
            ivCollection.setImageResource(R.mipmap.ic_collection_default)
        }
    }

}
