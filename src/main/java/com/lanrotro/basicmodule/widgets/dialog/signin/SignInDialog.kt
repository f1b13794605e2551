/*
 * Shows a full-screen seven-day sign-in dialog that cannot be cancelled, with one reward per day
 * cell and the cells up to the current streak marked as selected. onCreateView first lets
 * SignInManager reset a finished week and only then draws the cells from the streak count, so
 * these two calls must keep that order. Tapping the operation button signs in at once, or, when
 * ads are on, only after a reward video reports onReward. signIn reads the streak, records today,
 * posts a daily-task event, grants the matching reward and notifies the listener.
 */
package com.lanrotro.basicmodule.widgets.dialog.signin

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.base.InfoFlowType
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.entity.RewardNormalBean
import com.lanrotro.basicmodule.enums.RewardType
import com.lanrotro.basicmodule.enums.TaskType
import com.lanrotro.basicmodule.event.DailyTaskEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.happy_call.reward.RewardHelper
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.utils.ToastUtil

class SignInDialog : DialogFragment() {
    private var mFlAd: FrameLayout? = null
    private var mTvCancel: TextView? = null
    private var mTvOperation: TextView? = null
    private var mIvVideoTag: ImageView? = null

    /**
     * initView fills each of these arrays with seven views. They share positions with rewardList,
     * so all four must keep the same length or updateView indexes out of bounds.
     */
    private var mArrayClDay: Array<ConstraintLayout> = arrayOf()
    private var mArrayIvDay: Array<ImageView> = arrayOf()
    private var mArrayTvDay: Array<TextView> = arrayOf()

    /**
     * onCreateView overwrites whatever setActivity stored with the hosting activity. The cast
     * there throws if that host is not an AppCompatActivity.
     */
    private var signInActivity: AppCompatActivity? = null
    private var onListener: OnListener? = null

    /**
     * One reward per day of the week. The index is the number of earlier consecutive signed days,
     * so index 0 is a streak's first day and index 6 its seventh.
     */
    private val rewardList = arrayListOf(
        RewardNormalBean(RewardType.NormalCall, 1),
        RewardNormalBean(RewardType.RandomCard, 5),
        RewardNormalBean(RewardType.LuxuryCall, 3),
        RewardNormalBean(RewardType.LuckValue, 10),
        RewardNormalBean(RewardType.RandomCard, 10),
        RewardNormalBean(RewardType.LuxuryCall, 5),
        RewardNormalBean(RewardType.SpecialCard, 10)
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog can only be closed via its buttons
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

        val view = inflater.inflate(R.layout.dialog_sign_in, container, false)

        signInActivity = activity as AppCompatActivity

        initView(view)

        // When the last seven days are all marked, this removes one mark so the count starts a new
        // week. It must run before updateView reads the count.
        SignInManager.instance!!.apply {
            initHistoryDate()
        }
        updateView()

        mTvCancel?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                dismissAllowingStateLoss()
            }
        })
        mTvOperation?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                if (SignInManager.instance!!.isSignIn()) {
                    ToastUtil.showToast("您已签到")
                    return
                }
                // With ads on, sign-in happens only from onReward. The other callbacks do nothing,
                // so if onReward never fires, today stays unsigned and the button can be tapped
                // again.
                if (AdConfig.OPEN_AD) {
                    signInActivity?.let { activity ->
                        AdManage.instance?.showRewardVideoAd(activity, object :
                            RewardVideoAdCallBack {

                            override fun onReward() {
                                signIn()
                            }

                            override fun onAdShow() {

                            }

                            override fun onAdClicked() {

                            }

                            override fun onError(errorMessage: String) {
                            }
                        })
                    }
                } else {
                    signIn()
                }
            }
        })
        signInActivity?.let { activity ->
            InfoFlowAdHelper.initAd(
                activity, mFlAd, InfoFlowType.Main
            )
        }
        return view
    }

    /**
     * Public entry point that records today and grants its reward. It returns early when no
     * activity is set or the activity is finishing.
     */
    fun signIn() {
        signInActivity?.let { activity ->
            if (activity.isFinishing) {
                return@signIn
            }
        } ?: run {
            return
        }

        // This must be read before SignInManager.signIn. While today is unmarked, the count equals
        // the earlier streak: for example, if the two previous days are signed but the third is
        // not, it gives 2, and rewardList[2] (LuxuryCall 3) is granted as day three. Read after
        // marking today, the same case would give 3.
        val tempDate = SignInManager.instance!!.getHistoryDate()
        // After a full week the reward cycle starts again from the first day
        val historyDate = if (tempDate == 7) {
            0
        } else {
            tempDate
        }
        SignInManager.instance!!.signIn()
        EventBusHelper.post(DailyTaskEvent(TaskType.ContinuousSignIn))
        // The last argument dismisses the dialog when RewardHelper invokes it. onListener is
        // called once reward returns, whether or not that callback has run yet.
        signInActivity?.let { activity ->
            RewardHelper.reward(
                rewardList[historyDate],
                activity,
                activity
            ) { dismissAllowingStateLoss() }
        }
        onListener?.signIn()
    }

    /**
     * Only ever sets state and never clears it, so it relies on freshly inflated views. Cells with
     * an index below the streak count get isSelected: for example, history 3 selects cells 0 to 2.
     */
    private fun updateView() {
        if (SignInManager.instance!!.isSignIn()) {
            mTvOperation?.setText("已签到")
            mIvVideoTag?.visibility = View.GONE
        }
        val history = SignInManager.instance!!.getHistoryDate()
        val size = rewardList.size

        for (i in 0 until size) {
            val signInBean = rewardList[i]

            mArrayIvDay[i].setImageResource(signInBean.reward.imgRes)
            mArrayTvDay[i].setText("${signInBean.reward.rewardName}*${signInBean.num}")
            if (history >= i + 1) {
                mArrayClDay[i].isSelected = true
            }
        }
    }

    private fun initView(view: View) {
        mFlAd = view.findViewById(R.id.fl_ad)
        mTvCancel = view.findViewById(R.id.tv_cancel)
        mTvOperation = view.findViewById(R.id.tv_operation)
        mIvVideoTag = view.findViewById(R.id.iv_video_tag)

        mArrayClDay = arrayOf(
            view.findViewById(R.id.view_day_1),
            view.findViewById(R.id.view_day_2),
            view.findViewById(R.id.view_day_3),
            view.findViewById(R.id.view_day_4),
            view.findViewById(R.id.view_day_5),
            view.findViewById(R.id.view_day_6),
            view.findViewById(R.id.view_day_7)
        )
        mArrayIvDay = arrayOf(
            view.findViewById(R.id.iv_day_1),
            view.findViewById(R.id.iv_day_2),
            view.findViewById(R.id.iv_day_3),
            view.findViewById(R.id.iv_day_4),
            view.findViewById(R.id.iv_day_5),
            view.findViewById(R.id.iv_day_6),
            view.findViewById(R.id.iv_day_7)
        )
        mArrayTvDay = arrayOf(
            view.findViewById(R.id.tv_day_1),
            view.findViewById(R.id.tv_day_2),
            view.findViewById(R.id.tv_day_3),
            view.findViewById(R.id.tv_day_4),
            view.findViewById(R.id.tv_day_5),
            view.findViewById(R.id.tv_day_6),
            view.findViewById(R.id.tv_day_7)
        )
    }


    override fun onStart() {
        super.onStart()

        dialog!!.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }


    override fun onDestroy() {
        super.onDestroy()
        viewModelStore.clear()
    }

    fun setActivity(activity: AppCompatActivity?) {
        this.signInActivity = activity
    }

    /**
     * Returns the dialog itself through apply so that calls can be chained.
     */
    fun setOnListener(onListener: OnListener) = apply {
        this.onListener = onListener
    }

    /**
     * Called after each signIn call that gets past the activity checks.
     */
    interface OnListener {
        fun signIn()
    }

}
