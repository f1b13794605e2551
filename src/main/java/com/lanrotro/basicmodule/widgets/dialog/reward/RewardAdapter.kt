/*
 * Binds RewardBean items to item_reward rows through data binding. The name is always set, the
 * count is shown only when num is 2 or more, and the card image comes from a remote URL or a
 * drawable resource.
 */
package com.lanrotro.basicmodule.widgets.dialog.reward

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.databinding.ItemRewardBinding
import com.lanrotro.basicmodule.utils.image.ImageLoaderUtils

class RewardAdapter(data: MutableList<RewardBean>) :
    BaseQuickAdapter<RewardBean, BaseDataBindingHolder<ItemRewardBinding>>(R.layout.item_reward, data) {

    override fun convert(holder: BaseDataBindingHolder<ItemRewardBinding>, item: RewardBean) {
        holder.dataBinding?.run {
            this.tvName.text = item.name
            // With num 3 the row shows "3"; with the default of 1 the count is hidden, and GONE is
            // set explicitly so a recycled row drops an earlier count.
            if (item.num >= 2) {
                this.tvCount.text = item.num.toString()
                this.tvCount.visibility = View.VISIBLE
            } else {
                this.tvCount.visibility = View.GONE
            }
            // Welfare items load the remote img; others use resImg, where -1 clears the image, so
            // a recycled holder does not keep its previous one.
            if (item.isWelfare) {
                ImageLoaderUtils.loadImage(this.ivCard, item.img)
            } else {
                // Any exception while setting the image is swallowed, so the row keeps whatever
                // image it had.
                try {
                    if (item.resImg != -1) {
                        this.ivCard.setImageResource(item.resImg)
                    } else {
                        this.ivCard.setImageDrawable(null)
                    }
                } catch (e: Exception) {
                }
            }

        }
    }
}
