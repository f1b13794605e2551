/*
 * Supplies the pager with four card pages, one card type per page in a fixed order, and builds
 * each page's fragment only when the pager asks for that position.
 */
package com.lanrotro.mymodule.core.my_card_bag.card_transform

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.mymodule.core.my_card_bag.CardFragment

class CardTransformViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { CardFragment.newInstance(CardType.GoldCard) },
        1 to { CardFragment.newInstance(CardType.PurpleCard) },
        2 to { CardFragment.newInstance(CardType.SilverCard) },
        3 to { CardFragment.newInstance(CardType.CopperCard) },
    )

    override fun getItemCount(): Int{
        return  tabFragmentsCreators.size
    }

    override fun createFragment(position: Int): Fragment {
        // Positions outside 0 to 3 have no creator and throw IndexOutOfBoundsException.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()

    }
}
