/*
 * Turns clicks on the user info page into actions on UserInfoActivity and its view model, chosen
 * by view id. Binding WeChat starts a third-party authorization and sends the returned profile to
 * bindWechat. Sign-out and account deletion each go through CommonDialog confirmations first. The
 * activity is kept in a field so the callbacks can reach its view model and helpers.
 */
package com.lanrotro.mymodule.core.userinfo

import android.view.View
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.utils.meta.MetaDataPlug
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.mymodule.R
import com.lanrotro.umeng.login.ThreePlatformAuthListener
import com.lanrotro.umeng.login.ThreePlatformUserInfoEntity
import com.lanrotro.umeng.login.UmThreePlatformAuthManager

class UserInfoListener(var activity: UserInfoActivity) : OnFastClickListener() {

    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.fl_nickname -> {

            }
            R.id.fl_phone -> {

            }

            R.id.fl_wechat -> {
                // An account that is already bound only gets a toast. Otherwise a WeChat
                // authorization starts and answers asynchronously through the callback object.
                if (!SpUser.getUserInfo().isBindWechat) {
                    UmThreePlatformAuthManager(activity).wechatLogin(object : ThreePlatformAuthListener {

                        override fun onAuthComplete(entity: ThreePlatformUserInfoEntity) {
                            // The platform user's id, name and icon URL are passed on. The bind
                            // result is observed in UserInfoActivity, which redraws the profile
                            // and posts BindWechatEvent.
                            activity.viewModel.bindWechat(entity.id, entity.name, entity.iconUrl)
                        }

                        override fun onAuthCancel() {

                        }

                        override fun onAuthError() {

                        }
                    })
                } else {
                    activity.showToast("您已绑定微信")
                }
            }

            R.id.tv_sign_out -> {
                // Sign-out runs only from this dialog's positive button, which calls the
                // activity's signOut.
                DialogHelper.show(CommonDialog()
                        .setTipsText("温馨提示")
                        .setContentText("是否确定退出登录")
                        .setNegativeText("我在想想")
                        .setPositiveText("确认")
                        .setOnPositiveClickListener(object : CommonDialog.OnPositiveClickListener {

                            override fun onClick() {
                                activity.signOut()
                            }
                        }), activity)
            }

            R.id.tv_logout -> {
                // Account deletion needs two confirmations. This dialog's positive button only
                // opens a second, more detailed warning.
                DialogHelper.show(CommonDialog()
                        .setTipsText("温馨提示")
                        .setContentText("您确定不要这个账号了吗？\n,,Ծ‸Ծ,,")
                        .setNegativeBg(R.mipmap.bt_hui_s)
                        .setOnPositiveClickListener(object : CommonDialog.OnPositiveClickListener {

                            override fun onClick() {

                                // The app name from MetaDataPlug is inserted twice into the
                                // warning text.
                                DialogHelper.show(CommonDialog()
                                        .setTipsText("温馨提示")
                                        .setContentText("注销账号之后，您的信息都将被清空，" + MetaDataPlug.getAppName(activity) + "不会再保存关于您的一切信息。您下次再打开" + MetaDataPlug.getAppName(activity) + "APP的时候将是一个全新的账号，请确认无误之后在注销账号")
                                        .setNegativeBg(R.mipmap.bt_hui_s)
                                        .setPositiveText("确认注销")
                                        .setOnPositiveClickListener(object : CommonDialog.OnPositiveClickListener {

                                            override fun onClick() {
                                                // Only this second confirmation requests deletion.
                                                // UserInfoActivity handles the result by clearing
                                                // its local stores and exiting the app.
                                                activity.viewModel.logout()
                                            }
                                        }), activity)
                            }
                        }), activity)
            }
        }
    }
}
