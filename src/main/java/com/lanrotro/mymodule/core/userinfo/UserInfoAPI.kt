package com.lanrotro.mymodule.core.userinfo

/**
 * @Dec 个人中心api
 */

object UserInfoAPI {

    /**
     * 绑定微信
     */
    const val BIND_WECHAT = "user/bind_wechat"
    /**
     *  注销账号
     */
    const val LOGOUT = "user/destroy"
}
