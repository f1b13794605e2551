/*
 * Draws one weighted random card type and pairs it with the given count in a one-item list.
 */
package com.lanrotro.basicmodule.utils.happy_call

import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.basicmodule.happy_call.addcard.AddCardTypeBean
import java.util.Random

//滚动助力卡
object RandomCardHelper {
    /**
     * Reused and cleared by every getCard call, so a list returned earlier changes on the next
     * call.
     */
    private val list = ArrayList<AddCardTypeBean>()
    fun getCard(cardNum: Int) : ArrayList<AddCardTypeBean>{
        list.clear()
        list.add(getRandomCard(cardNum))
        return list
    }
    private fun getRandomCard(cardNum: Int) : AddCardTypeBean {
        var bean = AddCardTypeBean(CardType.CopperCard.id, cardNum)
        val random = Random()
        // The values 0 to 17 give odds of 1/18 special, 3/18 gold, 4/18 purple, 5/18 silver and
        // 5/18 copper.
        val cardNo = random.nextInt(18)
        when(cardNo){
            0->bean = AddCardTypeBean(CardType.SpecialCard.id, cardNum)
            1,2,3-> bean = AddCardTypeBean(CardType.GoldCard.id, cardNum)
            4,5,6,7-> bean = AddCardTypeBean(CardType.PurpleCard.id, cardNum)
            8,9,10,11,12-> bean = AddCardTypeBean(CardType.SilverCard.id, cardNum)
            13,14,15,16,17-> bean = AddCardTypeBean(CardType.CopperCard.id, cardNum)
        }
        return bean
    }
}
