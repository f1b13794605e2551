/*
 * Rolls a random reward for one summon and delivers it. addCard fills the shared list from a
 * nineteen-slot table for NormalCall, or from a fourteen-slot table for any other CallType. Card
 * rolls go to AddCardViewModel.addCard, and a luck-value roll goes to LuckValueHelper instead.
 * Both paths post CardEvent before handing the list to the caller's callback.
 */
package com.lanrotro.basicmodule.happy_call.addcard

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.CardBean
import com.lanrotro.basicmodule.enums.CallType
import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.basicmodule.event.CardEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.happy_call.lucky_value.LuckValueHelper

import java.util.Random

object AddCardHelper {

    private var addCardViewModel: AddCardViewModel? = null
    //获取的卡片类型
    private var list: ArrayList<AddCardTypeBean> = arrayListOf()
    /**
     * True only when the roll lands on a luck-value slot; it selects the LuckValueHelper path at
     * the end of addCard.
     */
    private var addLuckValue: Boolean = false

    /***
     * 添加卡片
     */
    fun addCard(viewModelStoreOwner: ViewModelStoreOwner, callType: CallType, addCardSuccess: (List<AddCardTypeBean>) -> Unit) {

        // When not logged in, nothing is rolled and the callback is never called.
        if (!SpUser.checkLogin()) return

        addLuckValue = false

        // The list object is reused, not replaced, and callbacks receive this same instance, so a
        // later addCard clears what an earlier callback was given.
        list.clear()
        if (callType == CallType.NormalCall) {
            // nextInt(19) yields 0 to 18, each with chance 1/19. For example, copper alone covers
            // 7 to 10 for 4/19, silver alone 3/19, purple alone 2/19, and luck value 2/19 via 17
            // and 18.
            when(Random().nextInt(19)){
                //银卡 + 铜卡
                0-> {
                    list.add(AddCardTypeBean(CardType.SilverCard.id))
                    list.add(AddCardTypeBean(CardType.CopperCard.id))
                }
                //id：1
                1 -> list.add(AddCardTypeBean(CardType.GoldCard.id))

                //id：4
                2, 3-> list.add(AddCardTypeBean(CardType.PurpleCard.id))

                //id：2
                4, 5, 6 -> list.add(AddCardTypeBean(CardType.SilverCard.id))

                //id：3
                7,8,9,10 -> list.add(AddCardTypeBean(CardType.CopperCard.id))

                //id：2的两张
                11 -> list.add(AddCardTypeBean(CardType.SilverCard.id, 2))
                //id：3的两张
                12 -> list.add(AddCardTypeBean(CardType.CopperCard.id, 2))

                //id：4 + id：2 + id：3
                13 -> {
                    list.add(AddCardTypeBean(CardType.PurpleCard.id, 1))
                    list.add(AddCardTypeBean(CardType.SilverCard.id, 1))
                    list.add(AddCardTypeBean(CardType.CopperCard.id, 1))
                }
                //id：1 + id：4
                14 -> {
                    list.add(AddCardTypeBean(CardType.GoldCard.id, 1))
                    list.add(AddCardTypeBean(CardType.PurpleCard.id, 1))
                }
                //id：4的两张
                15 -> list.add(AddCardTypeBean(CardType.PurpleCard.id, 2))

                //id：1的两张
                16 -> list.add(AddCardTypeBean(CardType.GoldCard.id, 2))

                //1幸运值
                17, 18 -> {
                    addLuckValue = true
                    list.add(AddCardTypeBean(CardType.LuckValue.id, 1))
                }

                else -> {
                    list.add(AddCardTypeBean(CardType.CopperCard.id))
                }
            }

        } else {
            // Used for LuxuryCall and RewardCall alike. nextInt(14) yields 0 to 13, so slots 0 to
            // 6 give one special card at 7/14 = 50%, and a single gold card covers 8 and 9 for
            // 2/14.
            when (Random().nextInt(14)) {
                //概率：50% id：0
                0, 1, 2,  3, 4, 5, 6 -> list.add(AddCardTypeBean(CardType.SpecialCard.id))

                //id：1的两张
                7 -> list.add(AddCardTypeBean(CardType.GoldCard.id, 2))

                //随机抽取一张id：1
                8, 9 -> list.add(AddCardTypeBean(CardType.GoldCard.id))

                //id：0的两张
                10 -> list.add(AddCardTypeBean(CardType.SpecialCard.id, 2))


                //紫色卡2张id 4
                11 -> list.add(AddCardTypeBean(CardType.PurpleCard.id, 2))



                //银卡2张 id 2
                12 -> list.add(AddCardTypeBean(CardType.SilverCard.id, 2))


                //铜卡2张 id 3
                13 -> list.add(AddCardTypeBean(CardType.CopperCard.id, 2))

                else -> {
                    list.add(AddCardTypeBean(CardType.CopperCard.id, 2))
                }
            }
        }

        // Cards are saved through the view model; the wrapped callback ignores the returned
        // CardBean and reports the locally rolled list.
        if (!addLuckValue){

            addCardViewModel = ViewModelProvider(viewModelStoreOwner)
                .get(AddCardViewModel::class.java)
            addCardViewModel?.addCard(
                callType, list, this.addCardSuccess(addCardSuccess)
            )
        } else {
            // list[0] is the single luck-value entry, so this adds 1 and sends no card request.
            LuckValueHelper.addLuckValue(list[0].num, viewModelStoreOwner) {
                EventBusHelper.post(CardEvent())
                addCardSuccess(list)
            }
        }

    }

    /**
     * Adapts the caller's list callback to the (CardBean) -> Unit shape the view model takes,
     * posting CardEvent before invoking it.
     */
    private fun addCardSuccess(function: (List<AddCardTypeBean>) -> Unit): (CardBean) -> Unit = {
        EventBusHelper.post(CardEvent())
        function(list)
    }

}
