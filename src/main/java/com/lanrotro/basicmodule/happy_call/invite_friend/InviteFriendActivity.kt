/*
 * Hosts the invite-friend screen. It sets the title and attaches one InviteFriendListener to both
 * the friends text and the share image. Every activity result is passed on to UmShareManage after
 * the base handling.
 */
package com.lanrotro.basicmodule.happy_call.invite_friend

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.umeng.share.UmShareManage

class InviteFriendActivity : BaseActivity() {
    override fun getLayout(): Int = R.layout.activity_invite_friend


    override fun initSuperData() {

    }

    override fun initView() {
        initTitle("邀请好友")
    }

    override fun initListener() {
        // A single listener instance serves both views and tells them apart by view id.
        val listener = InviteFriendListener(this)
        findViewById<TextView>(R.id.tv_friends).setOnClickListener(listener)
        findViewById<ImageView>(R.id.iv_share).setOnClickListener(listener)
    }

    override fun initData() {

    }

    override fun initResponseListener() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UmShareManage.onActivityResult(this, requestCode, resultCode, data)
    }
}
