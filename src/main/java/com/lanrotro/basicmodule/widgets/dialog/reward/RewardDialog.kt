/*
 * Shows a full-screen reward dialog that the user cannot cancel. Before showing it, callers pass
 * the reward list through setReward and a listener through setonRewardListener; both calls can be
 * chained. onCreate applies the dialog style and onCreateView binds the views. onCreateView also
 * loads an info-flow ad into the ad container, fills a horizontal list, and picks the button text
 * and title image from the first reward. onStart stretches the window to fill the screen, and the
 * confirm button only forwards the click to the listener.
 */
package com.lanrotro.basicmodule.widgets.dialog.reward

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanrotro.advertisement.base.InfoFlowType
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.utils.DpAndPx
import com.lanrotro.basicmodule.utils.NoticeHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import com.lanrotro.basicmodule.utils.decoration.ItemDecoration

import java.util.Random

class RewardDialog : DialogFragment() {

    /**
     * Called when the confirm button is clicked; while it is null, the click does nothing.
     */
    private var mOnRewardListener: onRewardListener? = null

    /**
     * Must be set through setReward before the view is created; an empty list makes onCreateView
     * dismiss the dialog.
     */
    private var rewardList: ArrayList<RewardBean> = arrayListOf()

    /**
     * Created lazily on first use in onCreateView, so it wraps whichever list setReward assigned
     * before that point; a setReward call made later does not reach the adapter.
     */
    private val mAdapter by lazy { RewardAdapter(rewardList) }

    private var mFlAd:FrameLayout? = null
    private var mTvOk:TextView? = null
    private var mRvContent:RecyclerView? = null
    private var mTvDesc:TextView? = null
    private var mIvTitle:ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Returns true for the back key, which consumes it; together with the two calls above,
        // only code can close the dialog.
        dialog?.setOnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
        return inflater.inflate(R.layout.dialog_reward,container,false).apply {
            mFlAd = findViewById(R.id.fl_ad)
            mTvOk = findViewById(R.id.tv_ok)
            mRvContent = findViewById(R.id.rv_content)
            mTvDesc = findViewById(R.id.tv_desc)
            mIvTitle = findViewById(R.id.iv_title)

            if (rewardList.size<=0){
                dismissAllowingStateLoss()
            }
            // The ad is loaded only while the fragment is attached to an activity.
            activity?.let {
                InfoFlowAdHelper.initAd(it,mFlAd,InfoFlowType.Main)
            }
            mRvContent?.adapter = mAdapter
            mRvContent?.layoutManager = LinearLayoutManager(this@RewardDialog.context,RecyclerView.HORIZONTAL,false)
            // Passes 10 dp for the first two offsets and 0 for the last two.
            mRvContent?.addItemDecoration(ItemDecoration(DpAndPx.dp2px(10f),DpAndPx.dp2px(10f),0,0))

            // Only the first reward decides the button label and title image. A welfare reward
            // with a non-empty url, or one marked successful, gets the receive label and the
            // success title. A welfare reward with no url that is not successful gets the
            // acknowledge label and the fail title. Any non-welfare reward gets the accept label
            // and the congratulations title.
            if (rewardList.isNotEmpty()){
                var bean = rewardList[0]

                if (bean.isWelfare){
                    if (!TextUtils.isEmpty(bean.url)){
                        mTvOk?.text = "领取"
                        mIvTitle?.setImageResource(R.mipmap.text_composite_success)
                    }else{
                        if (bean.isSuccess){
                            mTvOk?.text = "领取"
                            mIvTitle?.setImageResource(R.mipmap.text_composite_success)
                        }else{
                            mTvOk?.text = "知道了"
                            mIvTitle?.setImageResource(R.mipmap.text_composite_fail)
                        }
                    }
                }else{
                    mTvOk?.text = "收下"
                    mIvTitle?.setImageResource(R.mipmap.text_congratulations)
                }

                // The click only notifies the listener and never dismisses the dialog, so closing
                // it is left to the listener.
                mTvOk?.setOnClickListener(object : OnFastClickListener(){
                    override fun onViewClick(v: View) {
                        mOnRewardListener?.reward()
                    }
                })

                // nextInt(10) returns 0 to 9, so only 0 and 1 show the extra notice, which is
                // about a 20% chance; otherwise the description keeps its layout default.
                if (Random().nextInt(10)<2){
                    mTvDesc?.text = "${NoticeHelper.rewardNotice}\n每次召唤有概率直接获得限量皮肤，说不定下次就是，说不定下次就是你！"
                    mTvDesc?.visibility = View.VISIBLE
                }
            }else{
                // An empty list is handled like a network failure: an error toast is shown and the
                // dialog is dismissed.
                ToastUtil.showToast(R.string.error_network)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 奖励列表
     */
    fun setReward(rewardList:ArrayList<RewardBean>):RewardDialog{
        // Keeps the caller's list reference rather than a copy.
        this.rewardList = rewardList
        return this
    }

    /**
     * Returns this so the call can be chained after setReward.
     */
    fun setonRewardListener(onRewardListener: onRewardListener):RewardDialog{
        this.mOnRewardListener = onRewardListener
        return this
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by this point; matching the parent in both directions makes the
        // transparent window cover the screen.
        dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle) // 必须在onCreate中设置
    }

    /**
     * Single callback, triggered by the confirm button.
     */
    interface onRewardListener{
        fun reward()
    }
}
