/*
 * Shows the normal call page: a scrolling notice marquee, the remaining normal call count and a
 * call panel whose reward callback grants cards. When the panel reports a reward, AddCardHelper
 * adds cards for CallType.NormalCall and passes back the granted items, and the page then
 * refreshes its count, posts a daily task event and shows a reward dialog listing them. The count
 * is reread from SpUser on every resume and on each CallTimesEvent for normal calls. The marquee
 * is stopped in onStop and restarted in onResume.
 */
package com.lanrotro.callmodule.core.normal_call

import android.widget.ImageView
import android.widget.TextView
import com.lanrotro.basicmodule.base.BaseFragment
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CallType
import com.lanrotro.basicmodule.event.CallTimesEvent
import com.lanrotro.basicmodule.event.DailyTaskEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.enums.TaskType
import com.lanrotro.basicmodule.happy_call.addcard.AddCardHelper
import com.lanrotro.basicmodule.utils.NoticeHelper
import com.lanrotro.basicmodule.utils.StringHelper
import com.lanrotro.basicmodule.utils.happy_call.CardHelper
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardBean
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardDialog
import com.lanrotro.callmodule.R
import com.lanrotro.callmodule.widget.CallPanelView
import com.sunfusheng.marqueeview.MarqueeView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NormalCallFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): NormalCallFragment {
            return NormalCallFragment()
        }
    }

    /**
     * Returns true to opt into EventBus, and onCallTimesEvent below is the subscriber method.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun getLayout(): Int {
        return R.layout.fragment_normal_call
    }


    override fun initSuperData() {
    }

    override fun initData() {
    }

    override fun initResponseListener() {
    }

    override fun initView() {
        requireView().findViewById<MarqueeView>(R.id.v_marquee)
            .startWithList(NoticeHelper.callNotice)
    }

    override fun initListener() {
        // One shared listener handles clicks on the help, get-call-time and draw-card buttons.
        val listener = NormalCallListener(this)
        requireView().findViewById<ImageView>(R.id.iv_help).setOnClickListener(listener)
        requireView().findViewById<ImageView>(R.id.iv_get_call_time).setOnClickListener(listener)
        requireView().findViewById<ImageView>(R.id.iv_draw_card).setOnClickListener(listener)

        requireView().findViewById<CallPanelView>(R.id.view_call_panel)
            .setCallback(object : CallPanelView.CallListener {

                override fun onReward() {

                    // The lambda receives the granted items: each item's type selects the card
                    // name and the large image, and num gives its count.
                    AddCardHelper.addCard(
                        this@NormalCallFragment,
                        CallType.NormalCall
                    ) {
                        // Runs in a fixed order: refresh the count, record the daily call task,
                        // then show the rewards.
                        updateView()
                        // 每日任务打卡
                        EventBusHelper.post(DailyTaskEvent(TaskType.DailyCall))

                        val rewards = ArrayList<RewardBean>()
                        for (bean in it) {
                            rewards.add(
                                RewardBean(
                                    false,
                                    false,
                                    CardHelper.getCardType(bean.type).cardName,
                                    bean.num,
                                    null,
                                    null,
                                    CardHelper.getBigImg(CardHelper.getCardType(bean.type)),
                                    50,
                                    null
                                )
                            )
                        }
                        val rewardDialog = RewardDialog().setReward(rewards)
                        rewardDialog.setonRewardListener(object : RewardDialog.onRewardListener {
                            override fun reward() {
                                // dismissAllowingStateLoss avoids the exception that a plain
                                // dismiss throws after the host state has been saved.
                                rewardDialog.dismissAllowingStateLoss()
                            }
                        })
                        DialogHelper.show(rewardDialog, this@NormalCallFragment)
                    }
                }

            })
    }

    /**
     * Starts a call on the panel, and throws if the fragment has no view.
     */
    fun call() {
        requireView().findViewById<CallPanelView>(R.id.view_call_panel).startCall()
    }

    /**
     * Reads normalCallTimes from SpUser for each view. The draw-card button is selected when at
     * least one call remains, so 0 leaves it unselected and 3 selects it.
     */
    fun updateView() {
        requireView().findViewById<TextView>(R.id.tv_left_time).text =
            StringHelper.format(
                R.string.remaining_times,
                SpUser.getUserInfo().normalCallTimes
            )

        requireView().findViewById<ImageView>(R.id.iv_draw_card)
            .isSelected = SpUser.getUserInfo().normalCallTimes >= 1
    }

    /**
     * 打电话的次数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallTimesEvent(event: CallTimesEvent) {
        // Delivered on the main thread, so the view can be updated directly, and events for other
        // call types are ignored.
        if (event.callType == CallType.NormalCall) {
            updateView()
        }
    }

    override fun onStop() {
        super.onStop()
        // 由于getActivity()这个是自动的，如果Activity为null的时候，那么将会出现空指针的异常，所以调用之前就需要判断一下
        val activity = activity
        // Stops the marquee only while the activity is alive and the view still contains it.
        if (activity != null && !activity.isDestroyed) {
            // 终止滚动的方法
            if (view?.findViewById<MarqueeView>(R.id.v_marquee) != null) {
                requireView().findViewById<MarqueeView>(R.id.v_marquee).stopFlipping()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        if (view?.findViewById<MarqueeView>(R.id.v_marquee) != null) {
            val marqueeView = view?.findViewById<MarqueeView>(R.id.v_marquee)
            // Restarts the notice list only when the marquee is not flipping, so a resume after
            // onStop starts it again and a marquee that is still running is left alone.
            if (marqueeView?.isFlipping == false) {
                marqueeView.startWithList(NoticeHelper.callNotice)
            }
        }
        // Refreshes the count each time the page returns to the foreground, which picks up changes
        // made while it was stopped.
        updateView()
    }
}
