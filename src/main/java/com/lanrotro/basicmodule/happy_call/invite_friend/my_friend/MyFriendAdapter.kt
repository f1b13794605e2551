/*
 * Binds each MyFriendBean to an item_my_friend row through data binding. Its img_url is loaded as
 * a round image into ivContent, with ic_head_default passed for both fallback image arguments.
 * Implementing LoadMoreModule supplies the loadMoreModule that MyFriendActivity drives.
 */
package com.lanrotro.basicmodule.happy_call.invite_friend.my_friend

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.databinding.ItemMyFriendBinding
import com.lanrotro.basicmodule.utils.image.ImageLoaderUtils

class MyFriendAdapter(data: MutableList<MyFriendBean>) :
    BaseQuickAdapter<MyFriendBean, BaseDataBindingHolder<ItemMyFriendBinding>>(R.layout.item_my_friend, data), LoadMoreModule {

    override fun convert(holder: BaseDataBindingHolder<ItemMyFriendBinding>, item: MyFriendBean) {
        val binding = holder.dataBinding
        // When dataBinding is null, the row is left unbound.
        binding?.apply {
            bean = item
            ImageLoaderUtils.loadRoundImage(ivContent, item.img_url,
                R.mipmap.ic_head_default,
                R.mipmap.ic_head_default)
        }
    }
}
