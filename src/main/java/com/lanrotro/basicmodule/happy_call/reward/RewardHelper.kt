/*
 * Grants one reward described by a RewardNormalBean and then shows a dialog for it. reward picks a
 * path by reward type: card rewards go to AddCardViewModel, luck value goes to LuckValueHelper,
 * and summon counts go to CallTimesHelper. On success, every path posts an EventBus event, runs
 * rewardSuccess and then calls showRewardDialog, in that order. The object keeps addCardViewModel
 * and addCardList as shared state, and each reward call replaces both. getRewardType maps a
 * numeric id back to a RewardType, falling back to NormalCall.
 */
package com.lanrotro.basicmodule.happy_call.reward

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.entity.CardBean
import com.lanrotro.basicmodule.entity.RewardNormalBean
import com.lanrotro.basicmodule.enums.CallType
import com.lanrotro.basicmodule.enums.RewardType
import com.lanrotro.basicmodule.event.CallTimesEvent
import com.lanrotro.basicmodule.event.CardEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.happy_call.addcard.AddCardTypeBean
import com.lanrotro.basicmodule.happy_call.addcard.AddCardViewModel
import com.lanrotro.basicmodule.happy_call.call_time.CallTimesHelper
import com.lanrotro.basicmodule.happy_call.lucky_value.LuckValueHelper
import com.lanrotro.basicmodule.utils.happy_call.CardHelper
import com.lanrotro.basicmodule.utils.happy_call.RandomCardHelper
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardBean
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardDialog

object RewardHelper {

    /**
     * This is fetched again on every reward call from the given owner, so it belongs to whichever
     * owner was passed most recently. ViewModelProvider hands back the same instance for the same
     * owner.
     */
    private var addCardViewModel: AddCardViewModel? = null
    /**
     * This holds the cards being added by the current card reward. addCardSuccess reads it at the
     * moment it builds its callback.
     */
    private var addCardList = arrayListOf<AddCardTypeBean>()

    @JvmStatic
    fun reward(
        rewardNormalBean: RewardNormalBean,
        activity: AppCompatActivity,
        viewModelStoreOwner: ViewModelStoreOwner,
        rewardSuccess: () -> Unit = {},
    ) {
        // Each call gets a new list, so entries from an earlier reward never get added again and
        // a request still running keeps its own list.
        addCardList = arrayListOf()
        addCardViewModel = ViewModelProvider(viewModelStoreOwner).get(AddCardViewModel::class.java)
        when (rewardNormalBean.reward) {
            // The reward id doubles as the card type. For example, a GoldCard reward with num 3
            // becomes a single entry of that type with count 3.
            RewardType.SpecialCard, RewardType.GoldCard -> {
                addCardList.add(
                    AddCardTypeBean(type = rewardNormalBean.reward.id, rewardNormalBean.num))
                // addCardSuccess is called only after the list has been filled, so the callback
                // captures this call's list with its entry already in it.
                addCardViewModel?.addCard(CallType.RewardCall, addCardList,
                    addCardSuccess(rewardSuccess, activity))
            }
            RewardType.RandomCard -> {
                // The entries come from RandomCardHelper for the requested count. They fill the
                // list before addCardSuccess builds its callback.
                addCardList.addAll(RandomCardHelper.getCard(rewardNormalBean.num))
                addCardViewModel?.addCard(CallType.RewardCall, addCardList,
                    addCardSuccess(rewardSuccess, activity))
            }
            RewardType.LuckValue -> {
                // The dialog's picture and name come from the card type looked up by the reward
                // id. The count shown is the amount of luck value added.
                LuckValueHelper.addLuckValue(rewardNormalBean.num, viewModelStoreOwner) {
                    EventBusHelper.post(CardEvent())
                    rewardSuccess()
                    RewardHelper.showRewardDialog(activity,
                        RewardBean(
                            false,
                            pic = CardHelper.getBigImg(CardHelper.getCardType(rewardNormalBean.reward.id)),
                            content = CardHelper.getCardType(rewardNormalBean.reward.id).cardName,
                            num = rewardNormalBean.num))
                }
            }
            RewardType.NormalCall -> {
                // Call times are scoped to the activity, not to viewModelStoreOwner.
                CallTimesHelper.addCallTime(activity, CallType.NormalCall,
                    rewardNormalBean.num) {
                    EventBusHelper.post(CallTimesEvent(CallType.NormalCall))
                    rewardSuccess()
                    // The picture is a fixed resource and the label is a fixed string rather than
                    // a card lookup. The count is the number of summons granted.
                    RewardHelper.showRewardDialog(activity,
                        RewardBean(
                            false,
                            pic = R.mipmap.ic_normal_call,
                            content = "普通召唤",
                            num = rewardNormalBean.num))
                }
            }
            RewardType.LuxuryCall -> {
                CallTimesHelper.addCallTime(activity, CallType.LuxuryCall,
                    rewardNormalBean.num) {
                    EventBusHelper.post(CallTimesEvent(CallType.LuxuryCall))
                    rewardSuccess()
                    RewardHelper.showRewardDialog(activity,
                        RewardBean(
                            false,
                            pic = R.mipmap.ic_luxury_call,
                            content = "豪华召唤",
                            num = rewardNormalBean.num))
                }
            }
            else -> {}
        }
    }

    private fun addCardSuccess(
        rewardSuccess: () -> Unit,
        activity: AppCompatActivity,
    ): (CardBean) -> Unit {
        // This takes the current list reference, not a copy. Because each reward call assigns a
        // fresh list to the field, this reference keeps pointing at the list from this call.
        val list = addCardList
        return {
            EventBusHelper.post(CardEvent())
            rewardSuccess()
            // The list is the one of the reward this callback was built for, even if another
            // reward has started since. Only the first entry is shown, so a RandomCard reward of
            // several cards shows one. On an empty list no dialog appears, but the event and
            // rewardSuccess have already fired.
            if (list.size > 0) {
                val addCardTypeBean = list[0]
                RewardHelper.showRewardDialog(activity,
                    RewardBean(
                        false,
                        pic = CardHelper.getBigImg(CardHelper.getCardType(addCardTypeBean.type)),
                        content = CardHelper.getCardType(addCardTypeBean.type).cardName,
                        num = addCardTypeBean.num))
            }
        }
    }

    /**
     * The dialog takes a list, so the single bean is wrapped in one. The listener closes the
     * dialog with dismissAllowingStateLoss, which does not throw if the activity has already saved
     * its state.
     */
    fun showRewardDialog(activity: AppCompatActivity, rewardBean: RewardBean) {
        val reward = arrayListOf<RewardBean>()
        reward.add(rewardBean)
        val rewardDialog: RewardDialog = RewardDialog().setReward(reward)
        rewardDialog.setonRewardListener(object : RewardDialog.onRewardListener {
            override fun reward() {
                rewardDialog.dismissAllowingStateLoss()
            }

        })
        DialogHelper.show(rewardDialog, activity)
    }

    @JvmStatic
    fun getRewardType(rewardId: Int): RewardType {
        // Any id that matches no known type is treated as NormalCall. So an unknown id passed to
        // reward would grant ordinary summon times. If two types shared an id, the first branch
        // would win.
        return when (rewardId) {
            RewardType.SpecialCard.id -> RewardType.SpecialCard
            RewardType.GoldCard.id -> RewardType.GoldCard
            RewardType.RandomCard.id -> RewardType.RandomCard
            RewardType.LuckValue.id -> RewardType.LuckValue
            RewardType.NormalCall.id -> RewardType.NormalCall
            RewardType.LuxuryCall.id -> RewardType.LuxuryCall
            else -> RewardType.NormalCall
        }
    }
}
