/*
 * Shows a bottom sheet that shares an image to QQ or WeChat, built from a URL chosen by shareType.
 * Callers set shareType, cardId and a success callback before showing it, because onCreateView
 * reads them to build the URL and bitmap. For GiveCard, giveCard first gets a record id from
 * ShareCardViewModel, then builds the URL and shares. A successful share notifies the listener and
 * dismisses the dialog.
 */
package com.lanrotro.basicmodule.widgets.dialog.share

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.config.Config
import com.lanrotro.basicmodule.happy_call.share_card.ShareCardViewModel
import com.lanrotro.log.KLog
import com.lanrotro.umeng.share.UmShareListener
import com.lanrotro.umeng.share.UmShareManage

class ShareDialog : DialogFragment() {

    private var mTvDesc: TextView? = null
    private var mClQq: ConstraintLayout? = null
    private var mClWechat: ConstraintLayout? = null
    private var mTvCancel: TextView? = null

    //弹框类型
    var shareType: ShareType = ShareType.InviteFriend
    private var cardId = ""

    /**
     * Set in onCreateView for InviteFriend and AskForCard, and in the giveCard observer for
     * GiveCard.
     */
    private var mShareUrl = ""
    private var mShareBitmap: Bitmap? = null
    private var mOnShareListener: OnShareListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable((ColorDrawable(Color.TRANSPARENT)))
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Returning true for the back key consumes it, so back does not close the dialog; a touch
        // outside still does.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        val view = inflater.inflate(R.layout.dialog_share, container, false)

        //描述
        mTvDesc = view.findViewById(R.id.tv_desc)

        //QQ，微信
        mClQq = view.findViewById(R.id.cl_qq)
        mClWechat = view.findViewById(R.id.cl_wechat)

        //取消
        mTvCancel = view.findViewById(R.id.tv_cancel)

        //点击监听
        ShareListener(this).let {
            mClQq?.setOnClickListener(it)
            mClWechat?.setOnClickListener(it)
            mTvCancel?.setOnClickListener(it)
        }

        //添加描述
        if (shareType == ShareType.GiveCard) {
            mTvDesc?.visibility = View.VISIBLE
        }
        //不显示微信
        if (!Config.openShare) {
            mClWechat?.visibility = View.INVISIBLE
        }

        //分享链接
        mShareUrl = when (shareType) {
            //获取邀请链接
            ShareType.InviteFriend -> shareType.getUrl()
            //获取索取链接
            ShareType.AskForCard -> {
                // The AskForCard template has one %s, filled with cardId, e.g. cardId "c9" puts
                // cardId=c9 in the query.
                String.format(shareType.getUrl(), cardId)
            }
            else -> return view
        }
        // GiveCard returned early above with no URL or bitmap, since its URL needs a record id
        // that only giveCard obtains.
        KLog.e(mShareUrl)
        //生成分享bitmap
        mShareBitmap = context?.run {
            ShareBitmapUtil.combineBitmap(this, mShareUrl)
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so the assertion holds; the window is pinned to the
        // bottom, full width, as tall as its content.
        val dialogWindow = dialog!!.window
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    /*设置分享数据*/
    fun setShareInfo(shareType: ShareType, cardId: String = ""): ShareDialog {
        this.shareType = shareType
        this.cardId = cardId
        return this
    }

    fun setOnShareListener(onShareListener: OnShareListener): ShareDialog {
        mOnShareListener = onShareListener
        return this
    }

    private lateinit var shareCardViewModel: ShareCardViewModel

    /*生成赠卡*/
    fun giveCard(shareQQ: Boolean) {
        if (shareType == ShareType.GiveCard) {
            // Scoped to this fragment, so repeated taps reuse the same view model and its giveCard
            // live data.
            shareCardViewModel = ViewModelProvider(this).get(ShareCardViewModel::class.java)
            shareCardViewModel.apply {
                // Only this tap's observer, and no earlier record to replay, so each record is
                // shared once.
                shareCardViewModel.giveCard.removeObservers(this@ShareDialog)
                shareCardViewModel.giveCard.value = null
                shareCardViewModel.giveCard.observe(this@ShareDialog, Observer {
                    // Skips the null written just above, which the new observer can receive once
                    // it becomes active.
                    if (it == null) return@Observer
                    //分享链接
                    mShareUrl = String.format(shareType.getUrl(), it.recordId, cardId)
                    KLog.e(mShareUrl)
                    //分享bitmap
                    mShareBitmap = context?.run {
                        ShareBitmapUtil.combineBitmap(this, mShareUrl)
                    }
                    // The flag from the tapped button picks the target once the record arrives.
                    if (shareQQ) {
                        shareQQ()
                    } else {
                        shareWechat()
                    }
                })
                // Inside apply this resolves to the view model's giveCard with the card id; its
                // result reaches the observer above.
                giveCard(cardId)

            }
        }
    }

    /**
     * 微信分享
     */
    fun shareWechat() {
        context?.let {
            UmShareManage.getInstance().shareWechatBitmap(it, getShareBitmap(), UmShareListener(it) {
                mOnShareListener?.onShareSuccess()
                // The share result may come back after the fragment's state is saved, when a plain
                // dismiss would throw.
                dismissAllowingStateLoss()
            })
        }
    }

    /**
     * QQ分享
     */
    fun shareQQ() {
        context?.let {
            UmShareManage.getInstance().shareQQBitmap(it, getShareBitmap(), UmShareListener(it) {
                mOnShareListener?.onShareSuccess()
                dismissAllowingStateLoss()
            })
        }
    }

    /**
     * Builds the image lazily if onCreateView could not, e.g. when context was null then, using
     * the current mShareUrl.
     */
    private fun getShareBitmap(): Bitmap? {
        if (mShareBitmap == null) {
            //分享bitmap
            mShareBitmap = context?.run {
                ShareBitmapUtil.combineBitmap(this, mShareUrl)
            }
        }
        return mShareBitmap
    }

    interface OnShareListener {
        fun onShareSuccess()
    }
}
