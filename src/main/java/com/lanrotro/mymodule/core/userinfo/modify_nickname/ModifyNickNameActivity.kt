/*
 * Shows a screen for editing the nickname, opened through start. initView sets the title, shows a
 * gray right-side title bar label and fills the edit field with the stored nickname. The other
 * lifecycle hooks are left empty, so nothing in this class handles input or saving.
 */
package com.lanrotro.mymodule.core.userinfo.modify_nickname

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.mymodule.R

class ModifyNickNameActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ModifyNickNameActivity::class.java))
        }
    }

    override fun getLayout(): Int = R.layout.activity_modify_nickname

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun initResponseListener() {

    }

    override fun initSuperData() {

    }

    override fun initView() {
        initTitle("修改昵称")
        // The right-side view can be absent, in which case its label, color and visibility are not
        // set.
        titleBarRightView?.let {
            it.text = "保存"
            it.setTextColor(ContextCompat.getColor(this, R.color.gray_bac0e4))
            it.visibility = View.VISIBLE
        }
        // The field is filled from SpUser when the view is set up, so it shows the last saved
        // nickname, including one stored by bindWechat.
        findViewById<EditText>(R.id.ett_content).setText(SpUser.getUserInfo().nickname)
    }


}
