/*
 * Builds a confirm dialog with an ad slot, a tips line, content text or a custom view, and either
 * two buttons or a single acknowledge button. The chained setters only store values in fields, and
 * onCreateView reads those fields once while building the view, so every setter must run before
 * the dialog is shown. The positive and acknowledge buttons both dismiss and then call the
 * positive listener, and the negative button calls the negative listener. A touch outside never
 * closes the dialog, and the back key is consumed unless setCanBack was called.
 */
package com.lanrotro.basicmodule.widgets.dialog.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanrotro.advertisement.base.InfoFlowType
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.utils.ScreenUtil
import android.os.Bundle

/**
 * describe: 公共 Dialog
 */
class CommonDialog : DialogFragment() {

    private var mTvTips: TextView? = null
    private var mTvContent: TextView? = null
    private var mTvKnow: TextView? = null
    private var mFlAd: FrameLayout? = null
    private var mFlCustomer: FrameLayout? = null
    private var mLlMain: LinearLayout? = null
    private var mTvPositive: TextView? = null
    private var mTvNegative: TextView? = null
    private var tipsText: String = ""
    private var contentText: String = ""
    private var positiveText: String = ""
    private var negativeText: String = ""
    /**
     * A drawable resource id for the negative button; 0 keeps the background from the layout.
     */
    private var negativeBg = 0
    private var onPositiveClickListener: OnPositiveClickListener? = null
    private var onNegativeClickListener: OnNegativeClickListener? = null
    private var mCustomerView: View? = null
    /**
     * When true, onCreateView hides the two-button row and shows the acknowledge button instead.
     */
    private var isShowOnlyButton: Boolean = false
    private var canBack: Boolean = false

    /**
     * 只显示我知道了按钮
     */
    fun setOnlyShowKnowButton(): CommonDialog {
        isShowOnlyButton = true
        return this
    }

    fun setContentText(text: String): CommonDialog {
        this.contentText = text
        return this
    }

    fun setPositiveText(text: String): CommonDialog {
        this.positiveText = text
        return this
    }

    fun setNegativeText(text: String): CommonDialog {
        this.negativeText = text
        return this
    }

    fun setNegativeBg(negativeBg: Int): CommonDialog {
        this.negativeBg = negativeBg
        return this
    }

    fun setCustomerView(customerView: View): CommonDialog {
        mCustomerView = customerView
        return this
    }

    fun setTipsText(text: String): CommonDialog {
        this.tipsText = text
        return this
    }

    fun setOnNegativeClickListener(onNegativeClickListener: OnNegativeClickListener): CommonDialog {
        this.onNegativeClickListener = onNegativeClickListener
        return this
    }

    fun setOnPositiveClickListener(onPositiveClickListener: OnPositiveClickListener): CommonDialog {
        this.onPositiveClickListener = onPositiveClickListener
        return this
    }

    fun setCanBack(): CommonDialog {
        this.canBack = true
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable and not closed by an outside touch, so the buttons or a dismiss from code
        // are what close it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        if (!canBack) {
            // 拦截返回键
            dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        val view = inflater.inflate(R.layout.dialog_common, container, false)
        mTvTips = view.findViewById(R.id.tv_tips)
        mTvContent = view.findViewById(R.id.tv_content)
        mTvPositive = view.findViewById(R.id.tv_positive)
        mTvNegative = view.findViewById(R.id.tv_negative)
        mTvKnow = view.findViewById(R.id.tv_know)
        mFlAd = view.findViewById(R.id.fl_ad)
        mFlCustomer = view.findViewById(R.id.fl_customer)
        mLlMain = view.findViewById(R.id.ll_main)
        // The existing params are changed and then assigned back so the view lays out again; with
        // a screenWidth of 1080 the main panel becomes 918 wide.
        mLlMain?.layoutParams = mLlMain?.layoutParams?.apply {
            width = (ScreenUtil.screenWidth * 0.85).toInt()
        }
        //初始化信息流广告
        activity?.let { InfoFlowAdHelper.initAd(it, mFlAd, InfoFlowType.Main) }
        // An empty string leaves whatever text the layout already shows in that view.
        if (!TextUtils.isEmpty(tipsText)) {
            mTvTips?.text = tipsText
        }
        if (!TextUtils.isEmpty(contentText)) {
            mTvContent?.text = contentText
        }
        if (!TextUtils.isEmpty(positiveText)) {
            mTvPositive?.text = positiveText
        }
        if (!TextUtils.isEmpty(negativeText)) {
            mTvNegative?.text = negativeText
        }
        mCustomerView?.let {
            // A view can have only one parent, so a custom view reused from an earlier show is
            // detached first; removeAllViews clears every child of that old parent, not just this
            // view.
            if (it.parent != null) {
                (it.parent as ViewGroup).removeAllViews()
            }
            mFlCustomer?.removeAllViews()
            mFlCustomer?.addView(it)
            // The custom view takes the place of the content text.
            mTvContent?.visibility = View.GONE
            mFlCustomer?.visibility = View.VISIBLE
        }
        if (negativeBg != 0) {
            mTvNegative?.setBackgroundResource(negativeBg)
        }
        if (isShowOnlyButton) {
            mTvKnow?.visibility = View.VISIBLE
            val llCommonChoose = view.findViewById<LinearLayout>(R.id.ll_common_choose)
            llCommonChoose.visibility = View.GONE
            // The acknowledge button takes the positive text, and below it also takes the positive
            // listener.
            if (!TextUtils.isEmpty(positiveText)) {
                mTvKnow?.text = positiveText
            }
        }
        mTvKnow?.setOnClickListener {
            // The dialog is dismissed before the listener runs; unlike dismissAllowingStateLoss,
            // dismiss throws if the host has already saved its state.
            dismiss()
            onPositiveClickListener?.onClick()
        }
        mTvPositive?.setOnClickListener {
            dismiss()
            onPositiveClickListener?.onClick()
        }
        mTvNegative?.setOnClickListener {
            dismiss()
            onNegativeClickListener?.onClick()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen, so the main panel's 85% width is what sets the visible
        // width of the dialog.
        dialog!!.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * Callbacks without arguments, each run after the dialog has been dismissed.
     */
    interface OnPositiveClickListener {
        fun onClick()
    }

    interface OnNegativeClickListener {
        fun onClick()
    }
}
