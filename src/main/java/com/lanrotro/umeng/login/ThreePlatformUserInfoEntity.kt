package com.lanrotro.umeng.login

/**
 * 三方用户信息: the platform's user id, nickname and avatar URL.
 */
data class ThreePlatformUserInfoEntity(val id: String, val name: String, val iconUrl: String)
