/*
 * Callback for a third-party sign-in: success carries the user's info, while cancel and error
 * carry no detail.
 */
package com.lanrotro.umeng.login

/**
 * 三方授权结果
 */
interface ThreePlatformAuthListener {
    fun onAuthComplete(entity: ThreePlatformUserInfoEntity)

    fun onAuthCancel()

    fun onAuthError()
}
