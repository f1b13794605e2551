/*
 * Hosts the luxury-call screen: a notice marquee, a remaining-times label and a CallPanelView
 * whose startCall() SuperCallListener triggers through call(). When the panel reports a reward, a
 * LuxuryCall card is added, the view is refreshed, a daily-call task event is posted and a
 * NewCardDialog shows the first returned card. updateView() runs on resume, after a reward, from
 * the listener and on a LuxuryCall CallTimesEvent delivered on the main thread.
 */
package com.lanrotro.callmodule.core.super_call

import com.lanrotro.basicmodule.base.BaseFragment
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CallType
import com.lanrotro.basicmodule.enums.TaskType
import com.lanrotro.basicmodule.event.CallTimesEvent
import com.lanrotro.basicmodule.event.DailyTaskEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.happy_call.addcard.AddCardHelper
import com.lanrotro.basicmodule.utils.NoticeHelper
import com.lanrotro.basicmodule.utils.StringHelper
import com.lanrotro.basicmodule.utils.happy_call.CardHelper
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.newcard.NewCardDialog
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardBean
import com.lanrotro.callmodule.R
import com.lanrotro.callmodule.widget.CallPanelView
import kotlinx.android.synthetic.main.fragment_super_call.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Desc 至尊抽
 */
class SuperCallFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): SuperCallFragment {
            return SuperCallFragment()
        }
    }

    override fun getLayout()= R.layout.fragment_super_call

    override fun initView() {
        v_marquee.startWithList(NoticeHelper.getCallNotice())
    }

    override fun initData() {
    }

    fun call(){
        view_call_panel.startCall()
    }

    override fun initListener() {
        // One listener instance serves all three buttons and switches on the view id.
        val superCallListener = SuperCallListener(this)
        iv_help.setOnClickListener(superCallListener)
        iv_get_call_time.setOnClickListener(superCallListener)
        iv_draw_card.setOnClickListener(superCallListener)
        view_call_panel.setCallback(object : CallPanelView.CallListener {
            override fun onReward() {
                AddCardHelper.addCard(this@SuperCallFragment,CallType.LuxuryCall) {
                    // An empty result ends here, so the refresh, the task event and the dialog are
                    // all skipped.
                    if (it.isEmpty()) return@addCard
                    updateView()
                    EventBusHelper.post(DailyTaskEvent(TaskType.DailyCall))
                    // Only the first added card is shown, even if the list holds more.
                    val addCardTypeBean = it[0]
                    val rewardBean = RewardBean(
                        false,
                        false,
                        CardHelper.getCardType(addCardTypeBean.type).cardName,
                        addCardTypeBean.num,
                        bigImg = CardHelper.getBigImg(CardHelper.getCardType(addCardTypeBean.type))
                    )
                    val newCardDialog = NewCardDialog().setReward(rewardBean)
                    newCardDialog.setonRewardListener(object : NewCardDialog.onRewardListener {
                        override fun reward() {
                            // Allowing state loss lets the dialog close even after the fragment's
                            // state has been saved.
                            newCardDialog.dismissAllowingStateLoss()
                        }
                    })
                    DialogHelper.show(newCardDialog,this@SuperCallFragment)
                }
            }
        })
    }

    override fun initSuperData() {
    }

    override fun initResponseListener() {
    }

    override fun useEventBus() = true

    fun updateView() {
        tv_left_time.text =
            StringHelper.format(R.string.remaining_times, SpUser.getUserInfo().luxuryCallTimes)
        // The button counts as usable from one remaining luxury time, the same threshold
        // SuperCallListener checks before calling.
        iv_draw_card.isSelected = SpUser.getUserInfo().luxuryCallTimes >= 1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallTimesEvent(event: CallTimesEvent) {
        if (event.callType == CallType.LuxuryCall) {
            updateView()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping is skipped when the fragment is detached, the activity is destroyed or the
        // marquee view is gone.
        if (activity != null && !requireActivity().isDestroyed && v_marquee != null) {
            v_marquee.stopFlipping()
        }
    }

    override fun onResume() {
        super.onResume()
        // The marquee is restarted only if it is not flipping, so a running marquee is not
        // reloaded.
        if (v_marquee != null && !v_marquee.isFlipping) {
            v_marquee.startWithList(NoticeHelper.getCallNotice())
        }
        updateView()
    }

}
