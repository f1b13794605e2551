/*
 * Binds each MyCardBean to an item_card row showing the owned count, name and large image for its
 * card type, plus a selection background. The full convert draws the whole row, while the payload
 * convert repaints only the selection background. notifySelectStatusChanged sends the board id as
 * payload across every row so selection changes take the lighter path.
 */
package com.lanrotro.mymodule.core.my_card_bag.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.utils.DpAndPx
import com.lanrotro.basicmodule.utils.happy_call.CardHelper
import com.lanrotro.mymodule.R
import com.lanrotro.mymodule.core.my_card_bag.MyCardBean
import com.lanrotro.mymodule.databinding.ItemCardBinding

class CardAdapter(data: MutableList<MyCardBean>) :
    BaseQuickAdapter<MyCardBean, BaseDataBindingHolder<ItemCardBinding>>(R.layout.item_card, data) {
    override fun convert(holder: BaseDataBindingHolder<ItemCardBinding>, item: MyCardBean) {
        holder.dataBinding?.run {
            // The count is read from the stored user info for this row's card type.
            tvCardCount.text = SpUser.getUserInfo().getCardNum(item.cardType).toString()
            tvName.text = item.cardType.cardName
            ivCardIcon.setImageResource(CardHelper.getBigImg(item.cardType))

            val layoutParams =
                viewCardIconBoard.layoutParams as ConstraintLayout.LayoutParams
            // Only the first row gets a 3dp left margin; every later row gets 28dp.
            if (holder.layoutPosition == 0) {
                layoutParams.leftMargin = DpAndPx.dp2px(3f)
            } else {
                layoutParams.leftMargin = DpAndPx.dp2px(28f)
            }
            // Reassigning the params makes the view pick up the changed margin.
            viewCardIconBoard.layoutParams = layoutParams

            updateSelectStatus(item.select,viewCardIconBoard)
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemCardBinding>,
        item: MyCardBean,
        payloads: List<Any>,
    ) {
        super.convert(holder, item, payloads)

        // Partial refresh: only the selection background changes
        if (payloads.isNotEmpty()) {
            // Only the board-id payload sent by notifySelectStatusChanged repaints the background;
            // any other payload is ignored here.
            if (payloads[0] == R.id.view_card_icon_board) {
                holder.dataBinding?.run {
                    updateSelectStatus(item.select,viewCardIconBoard)
                }
            }
        }

    }

    private fun updateSelectStatus(select: Boolean,view: ConstraintLayout) {
        if (select) {
            view.setBackgroundResource(R.mipmap.kabao_xiaotu_l)
        } else {
            view.setBackgroundResource(R.drawable.rectangle_card_border)
        }
    }


    /**
     * Update the select flags in the data first, then call this so every row refreshes only its
     * background.
     */
    fun notifySelectStatusChanged() {
        notifyItemRangeChanged(0, data.size, R.id.view_card_icon_board)
    }
}
