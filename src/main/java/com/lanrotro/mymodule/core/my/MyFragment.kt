/*
 * Shows the user's profile page: nickname and avatar, a formatted luck value and a card count, all
 * read from SpUser, plus an info-flow ad placed in fl_ad. Both update methods read
 * SpUser.getUserInfo() afresh and write straight into views through requireView(), so they need
 * the fragment's view to exist and throw without it. They run once in initView and again from the
 * EventBus handlers, each of which refreshes only the block its event affects. All click targets
 * share one MyListener.
 */
package com.lanrotro.mymodule.core.my

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanrotro.advertisement.base.InfoFlowType
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper
import com.lanrotro.basicmodule.base.BaseFragment
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.event.BindWechatEvent
import com.lanrotro.basicmodule.event.CardEvent
import com.lanrotro.basicmodule.event.LoginStatusEvent
import com.lanrotro.basicmodule.utils.image.ImageLoaderUtils
import com.lanrotro.mymodule.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): MyFragment = MyFragment()
    }

    override fun getLayout() = R.layout.fragment_my

    override fun initSuperData() {

    }

    override fun initView() {
        updateUserInfo()
        updatePersonalInfo()

        // activity?.let skips the ad when the fragment has no host activity; otherwise the ad is
        // requested into fl_ad with InfoFlowType.My.
        activity?.let {
            InfoFlowAdHelper.initAd(it, requireView().findViewById(R.id.fl_ad),
                InfoFlowType.My)
        }

    }

    private fun updatePersonalInfo() {
        // getString(lucky_value) is a format pattern that the luck value fills; the card count is
        // sum as plain text, so a sum of 3 shows as "3".
        requireView().findViewById<TextView>(R.id.tv_lucky_value).text =
            String.format(getString(R.string.lucky_value), SpUser.getUserInfo().luck)
        requireView().findViewById<TextView>(R.id.tv_my_card_num).text =
            SpUser.getUserInfo().sum.toString()
    }

    /**
     * 更新用户信息
     */
    private fun updateUserInfo() {
        requireView().findViewById<TextView>(R.id.tv_nickname).text =
            SpUser.getUserInfo().nickname
        // The avatar is loaded only when logged in; otherwise iv_head shows the default head.
        if (SpUser.checkLogin()) {
            ImageLoaderUtils.loadRoundImage(
                requireView().findViewById(R.id.iv_head),
                SpUser.getUserInfo().avatarUrl,
                R.mipmap.ic_head_default,
                R.mipmap.ic_head_default
            )
        } else {
            requireView().findViewById<ImageView>(R.id.iv_head).setImageResource(R.mipmap.ic_head_default)
        }
    }

    override fun initData() {
    }

    override fun initResponseListener() {
    }

    /**
     * Main thread mode is needed because the handler writes to views; a bind event refreshes only
     * nickname and avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWechatEvent(event: BindWechatEvent) {
        updateUserInfo()
    }

    /**
     * A login-status change can alter every shown field, so both blocks are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusEvent(event: LoginStatusEvent) {
        updateUserInfo()
        updatePersonalInfo()
    }

    /**
     * Card changes affect only the luck value and card count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardEvent(event: CardEvent) {
        updatePersonalInfo()
    }

    override fun initListener() {
        // One listener serves all ten views below and tells them apart by view id, so any new
        // clickable view must also be handled in MyListener.
        val myListener = MyListener(this)
        with(requireView()) {
            findViewById<ImageView>(R.id.iv_head)
                .setOnClickListener(myListener)
            findViewById<TextView>(R.id.tv_nickname)
                .setOnClickListener(myListener)
            findViewById<ImageView>(R.id.iv_edit)
                .setOnClickListener(myListener)
            findViewById<ConstraintLayout>(R.id.cl_my_card_bag)
                .setOnClickListener(myListener)
            findViewById<ImageView>(R.id.iv_synthesis_record)
                .setOnClickListener(myListener)
            findViewById<ImageView>(R.id.iv_sign_in)
                .setOnClickListener(myListener)
            findViewById<ImageView>(R.id.iv_invite_friend)
                .setOnClickListener(myListener)
            findViewById<TextView>(R.id.iv_contact_customer_service)
                .setOnClickListener(myListener)
            findViewById<ImageView>(R.id.iv_feedback)
                .setOnClickListener(myListener)
            findViewById<ImageView>(R.id.iv_about_us)
                .setOnClickListener(myListener)
        }
    }

    override fun useEventBus() = true
}
