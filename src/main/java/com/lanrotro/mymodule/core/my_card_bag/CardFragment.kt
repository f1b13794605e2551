/*
 * Shows the large image for one CardType. newInstance stores the type as a Serializable under
 * ARG_CARD_TYPE, initSuperData reads it back into mCardType, and initView sets iv_card from
 * CardHelper.getBigImg. With no arguments, mCardType stays CopperCard.
 */
package com.lanrotro.mymodule.core.my_card_bag

import android.os.Bundle
import android.widget.ImageView

import com.lanrotro.basicmodule.base.BaseFragment
import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.basicmodule.utils.happy_call.CardHelper
import com.lanrotro.mymodule.R

private const val ARG_CARD_TYPE = "card_type"

class CardFragment : BaseFragment() {
    private var mCardType: CardType = CardType.CopperCard

    companion object {
        @JvmStatic
        fun newInstance(cardType: CardType) =
            CardFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_CARD_TYPE, cardType)
                }
            }
    }

    override fun getLayout(): Int = R.layout.fragment_card

    override fun initSuperData() {
        arguments?.let {
            // A Bundle lacking the key makes this non-null cast throw.
            mCardType = it.getSerializable(ARG_CARD_TYPE) as CardType
        }
    }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.iv_card).setImageResource(CardHelper.getBigImg(mCardType))
    }

    override fun initData() {

    }

    override fun initListener() {}

    override fun initResponseListener() {}

}
