/*
 * Feeds a ViewPager2 five CardFragment pages, one per card type, in the order special, gold,
 * purple, silver, copper.
 */
package com.lanrotro.mymodule.core.my_card_bag.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.mymodule.core.my_card_bag.CardFragment

class CardViewPagerAdapter(
    activity: FragmentActivity,
) : FragmentStateAdapter(activity) {


    /**
     * Keys are page positions, and each lambda builds a new fragment only when the pager asks for
     * that page.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { CardFragment.newInstance(CardType.SpecialCard) },
        1 to { CardFragment.newInstance(CardType.GoldCard) },
        2 to { CardFragment.newInstance(CardType.PurpleCard) },
        3 to { CardFragment.newInstance(CardType.SilverCard) },
        4 to { CardFragment.newInstance(CardType.CopperCard) },
    )


    override fun createFragment(position: Int): Fragment {
        // Any position without a map entry throws.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    override fun getItemCount(): Int {
        // The page count follows the map, so adding an entry adds a page.
        return tabFragmentsCreators.size
    }
}
