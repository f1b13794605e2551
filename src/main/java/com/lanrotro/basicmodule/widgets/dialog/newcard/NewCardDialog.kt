/*
 * Full-screen dialog fragment that cannot be dismissed and announces a reward card. It shows an
 * info-flow ad, the card image and a congratulation text, and passes taps on the operation button
 * to a listener. Call setReward before the view is created, because onCreateView reads rewardBean
 * only once; setReward returns this so calls can be chained. onCreate applies DialogStyle before
 * the dialog exists, and onStart stretches the window to match its parent.
 */
package com.lanrotro.basicmodule.widgets.dialog.newcard

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanrotro.advertisement.base.InfoFlowType
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.widgets.dialog.reward.RewardBean

class NewCardDialog : DialogFragment() {

    private var mFlAd: FrameLayout? = null
    private var mIvCard: ImageView? = null
    private var mTvCardCount: TextView? = null
    private var mTvOperation: TextView? = null

    private var rewardBean: RewardBean? = null
    private var mOnRewardListener: onRewardListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background means only the inflated layout draws behind the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog can't be dismissed with it
        dialog?.setOnKeyListener { dialog, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

        val view = inflater.inflate(R.layout.dialog_new_card, container, false)

        mFlAd = view.findViewById(R.id.fl_ad)
        mIvCard = view.findViewById(R.id.iv_card)
        mTvCardCount = view.findViewById(R.id.tv_card_count)
        mTvOperation = view.findViewById(R.id.tv_operation)

        // The ad is loaded only while the fragment is attached to an activity; without one the ad
        // container stays empty.
        activity?.let { InfoFlowAdHelper.initAd(it, mFlAd, InfoFlowType.Main) }

        mTvOperation?.let {
            // The listener is read at click time, so one set after the view was created still
            // receives the tap.
            it.setOnClickListener(object : OnFastClickListener() {
                override fun onViewClick(view: View) {
                    mOnRewardListener?.reward()
                }
            })
        }

        rewardBean?.let {
            mIvCard?.setImageResource(it.resImg)
            // With num 3 and name X, the text reads "恭喜获得 3张 X"; without a reward the image and
            // text keep their layout defaults.
            mTvCardCount?.text = "恭喜获得 ${rewardBean!!.num}张 ${rewardBean!!.name}"
        }

        return view
    }

    fun setReward(rewardBean: RewardBean): NewCardDialog {
        this.rewardBean = rewardBean
        return this
    }

    fun setonRewardListener(onRewardListener: onRewardListener) {
        this.mOnRewardListener = onRewardListener
    }

    interface onRewardListener {
        fun reward()
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }
}
