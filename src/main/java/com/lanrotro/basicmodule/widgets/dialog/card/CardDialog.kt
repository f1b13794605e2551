/*
 * Shows a full-screen card dialog that either asks the user to give a card (isSend) or offers the
 * user one to receive. The button calls ShareCardViewModel, and the dialog closes when the
 * matching LiveData delivers a non-null value. The constructor values are copied into the
 * arguments, and onCreate reads them back before onCreateView uses them, so a dialog rebuilt by
 * the fragment manager shows the same card. The window size is set in onStart.
 */
package com.lanrotro.basicmodule.widgets.dialog.card

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.happy_call.share_card.ShareCardViewModel
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.utils.happy_call.CardHelper

/**
 * describe: 卡片 Dialog
 */
class CardDialog(
    var isSend: Boolean = false,
    var cardId: String = "",
    var secondStr: String = ""
) : DialogFragment() {

    // Kept in the arguments too, which the fragment manager gives back when it makes the dialog
    // again (rotation, restored process) through the no-argument constructor.
    init {
        arguments = bundleOf("isSend" to isSend, "cardId" to cardId, "secondStr" to secondStr)
    }

    private lateinit var shareCardViewModel: ShareCardViewModel
    private var mIvClose: ImageView? = null
    private var mIvContent: ImageView? = null
    private var mTvDesc: TextView? = null
    private var mTvNext: TextView? = null
    private var mTvTitle: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // 拦截返回键
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        val view = inflater.inflate(R.layout.dialog_card, container, false)
        mIvClose = view.findViewById(R.id.iv_close)
        mTvTitle = view.findViewById(R.id.tv_title)
        mTvDesc = view.findViewById(R.id.tv_desc)
        mIvContent = view.findViewById(R.id.iv_content)
        mTvNext = view.findViewById(R.id.tv_next)
        // Scoped to this fragment, so the ViewModel and its LiveData live only as long as the
        // dialog.
        shareCardViewModel = ViewModelProvider(this).get(ShareCardViewModel::class.java)
        // cardId must be an integer string, because it is parsed here and again for each title; a
        // non-numeric value throws NumberFormatException.
        mIvContent?.setImageResource(CardHelper.getBigImg(CardHelper.getCardType(cardId.toInt())))
        if (isSend) {
            mTvTitle?.text = "好友请您赐Ta ${CardHelper.getCardType(cardId.toInt()).cardName}"
            mTvDesc?.text = "赠人玫瑰，手有余香"
            mTvNext?.text = "送Ta"
        } else {
            mTvTitle?.text = "送你一张 ${CardHelper.getCardType(cardId.toInt()).cardName}"
            mTvDesc?.text = "集卡免费领皮肤"
            mTvNext?.text = "收下"
        }
        mIvClose?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                dismissAllowingStateLoss()
            }
        })
        mTvNext?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                // The same cardId and secondStr go to askGive when asking to give and to
                // receiveCard when receiving.
                if (isSend) {
                    shareCardViewModel.askGive(cardId, secondStr)
                } else {
                    shareCardViewModel.receiveCard(cardId, secondStr)
                }
            }
        })
        // Observed with the fragment as owner; a null value is ignored and any non-null value
        // closes the dialog.
        shareCardViewModel.askGive.observe(this, {
            it ?: return@observe
            dismissAllowingStateLoss()
        })
        shareCardViewModel.receiveCard.observe(this, {
            it ?: return@observe
            dismissAllowingStateLoss()
        })
        return view
    }

    override fun onStart() {
        super.onStart()
        // Makes the window fill the screen each time the dialog starts, so the transparent
        // background covers everything and the layout alone places the card.
        dialog!!.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean falls back to false for a missing key, and the getString defaults are the
        // current field values, so a missing key leaves cardId and secondStr unchanged.
        requireArguments().run { isSend = getBoolean("isSend"); cardId = getString("cardId", cardId); secondStr = getString("secondStr", secondStr) }
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }
}
