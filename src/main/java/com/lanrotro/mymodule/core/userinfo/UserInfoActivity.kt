/*
 * Shows the stored user's id, nickname, avatar and WeChat binding state, and hands the page's
 * clicks to UserInfoListener. Actions run through UserInfoViewModel, and this activity observes
 * the bind and account-deletion results. A bind result redraws the profile and posts
 * BindWechatEvent. A deletion result clears the local stores listed below and exits the app.
 * Activity results are passed on to the third-party auth manager used for binding.
 */
package com.lanrotro.mymodule.core.userinfo

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lanrotro.basicmodule.base.app.BaseApplication
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmActivity
import com.lanrotro.basicmodule.config.Config
import com.lanrotro.basicmodule.db.daily_tasks.SpDailyTasks
import com.lanrotro.basicmodule.db.dice.SpDice
import com.lanrotro.basicmodule.db.first_composite.SpFirstComposite
import com.lanrotro.basicmodule.db.luck_draw.SpLuckDraw
import com.lanrotro.basicmodule.db.no_ad.SpNoAd
import com.lanrotro.basicmodule.db.permission.SpPermission
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.event.BindWechatEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.event.LoginStatusEvent
import com.lanrotro.basicmodule.utils.image.ImageLoaderUtils
import com.lanrotro.mymodule.R
import com.lanrotro.mymodule.databinding.ActivityUserInfoBinding
import com.lanrotro.umeng.login.UmThreePlatformAuthManager

/**
 * 个人信息页面
 */
class UserInfoActivity : BaseMvvmActivity<ActivityUserInfoBinding, UserInfoViewModel>() {

    override fun getLayout(): Int = R.layout.activity_user_info

    override fun initView() {
        initTitle("用户信息")

        // The user id is set only once. Nickname, avatar and binding state are set in updateView
        // so they can be redrawn after a bind.
        findViewById<TextView>(R.id.tv_user_id).text = SpUser.getUserInfo().userId

        updateView()
    }

    private fun updateView(){
        findViewById<TextView>(R.id.tv_nickname).text = SpUser.getUserInfo().nickname
        ImageLoaderUtils.loadRoundImage(binding.ivHead, SpUser.getUserInfo().avatarUrl, R.mipmap.ic_head_default
                , R.mipmap.ic_head_default)

        if (SpUser.getUserInfo().isBindWechat) {
            binding.tvWechat.text = "已绑定"
        } else {
            binding.tvWechat.text = "未绑定"
        }

        // When sharing is off in Config, the WeChat row is hidden, so it cannot be tapped to start
        // a bind.
        if (!Config.openShare) binding.flWechat.visibility = View.GONE
    }

    /**
     * 退出登录
     */
    fun signOut() {
        // Only the user store is cleared here, unlike account deletion, which also clears the
        // task, dice, composite, draw, no-ad and permission stores. The page then closes and a
        // logged-out status is posted.
        SpUser.clear()

        finish()

        EventBusHelper.post(LoginStatusEvent(false))
    }

    override fun initData() {

    }

    override fun initSuperData() {

    }

    override fun initListener() {
        // One listener instance serves all four views and dispatches on the view id.
        val listener = UserInfoListener(this)
        binding.flPhone.setOnClickListener(listener)
        binding.flWechat.setOnClickListener(listener)
        binding.tvSignOut.setOnClickListener(listener)
        binding.tvLogout.setOnClickListener(listener)
    }

    override fun initResponseListener() {
        viewModel.getLogoutResult().observe(this, Observer {
            // A null result is ignored, so only a non-null deletion result wipes the stores and
            // exits.
            if (it == null) return@Observer

            SpDailyTasks.clear()
            SpDice.clear()
            SpFirstComposite.clear()
            SpLuckDraw.clear()
            SpNoAd.clear()
            SpPermission.clear()
            SpUser.clear()

            BaseApplication.getInstance().exitApp()
        })

        viewModel.getBindWechatResult().observe(this, Observer {
            if (it == null) return@Observer

            // updateView reads SpUser again, so the new binding state appears without reopening
            // the page.
            updateView()

            EventBusHelper.post(BindWechatEvent())
        })
    }

    override fun initViewModel(): UserInfoViewModel  = UserInfoViewModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded so that the WeChat authorization started from UserInfoListener
        // can deliver its outcome.
        UmThreePlatformAuthManager.onActivityResult(this, requestCode, resultCode, data)
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, UserInfoActivity::class.java)
            context.startActivity(intent)
        }

    }
}
