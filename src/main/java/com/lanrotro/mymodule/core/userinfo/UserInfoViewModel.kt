/*
 * Runs the logout and WeChat-binding requests as coroutines in viewModelScope and reports their
 * outcomes through LiveData that the UI observes. Each request builds a parameter map that starts
 * with the stored user id, signs it with MD5Util.sign, calls UserInfoService through
 * RetrofitUtils, and branches on the result code. The shared showLoading flag is posted true
 * before the launch and posted false in finally, whether the call succeeds, fails or throws.
 * Server failures go to showMsg as text, while exceptions go to showIntMsg as a string resource
 * id.
 */
package com.lanrotro.mymodule.core.userinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.StringHelper

import com.lanrotro.mymodule.R

import kotlinx.coroutines.launch

class UserInfoViewModel : BaseViewModel() {

    /**
     * Only ever set to true, and only after the local user record has been updated, so observers
     * can read SpUser right away.
     */
    private val bindWechatResult = MutableLiveData<Boolean>()
    fun getBindWechatResult() = bindWechatResult

    /**
     * Only ever set to true, on a success code; failures are reported through the message LiveData
     * instead.
     */
    private val logoutResult = MutableLiveData<Boolean>()
    fun getLogoutResult() = logoutResult

    fun logout() {
        showLoading.postValue(true)
        viewModelScope.launch {
            try {
                val params = HashMap<String, Any>().apply {
                    this["uid"] = SpUser.getUserInfo().userId
                }
                val result =
                    RetrofitUtils.getService(UserInfoService::class.java).logout(MD5Util.sign(params))
                // A null result does not match the success code here, so it falls into the error
                // branch.
                if (result?.code == Result.SUCCESS_CODE) {
                    logoutResult.value = true
                } else {
                    // The server's message is shown only when the result exists and its message is
                    // non-empty; a null result or a blank message shows the generic network error
                    // text.
                    val msg = if (result != null && result.code != Result.SUCCESS_CODE && (!result.message.isNullOrEmpty())) {
                        result.message
                    } else {
                        StringHelper.getString(R.string.error_network)
                    }
                    showMsg.value = msg
                }
            } catch (e: Exception) {
                // This catches failures from signing, from the network call or from reading the
                // stored user, and reports them as a resource id, not as text.
                showIntMsg.value = R.string.error_network
            } finally {
                showLoading.postValue(false)
            }
        }
    }

    fun bindWechat(openid: String, name: String, imgUrl: String) {
        showLoading.postValue(true)
        viewModelScope.launch {
            try {
                val params = HashMap<String, Any>().apply {
                    this["uid"] = SpUser.getUserInfo().userId
                    this["openid"] = openid
                    this["name"] = name
                    this["imgUrl"] = imgUrl
                }
                val result = RetrofitUtils.getService(UserInfoService::class.java)
                    .bindWechat(MD5Util.sign(params))
                if (result?.code == Result.SUCCESS_CODE) {
                    // The stored user is re-read, updated with the WeChat name and image URL and
                    // saved before observers are notified.
                    val userInfo = SpUser.getUserInfo()
                    userInfo.isBindWechat = true
                    userInfo.nickname = name
                    userInfo.avatarUrl = imgUrl
                    SpUser.saveUserInfo(userInfo)
                    bindWechatResult.value = true
                } else {
                    val msg = if (result != null && result.code != Result.SUCCESS_CODE && (!result.message.isNullOrEmpty())) {
                        result.message
                    } else {
                        StringHelper.getString(R.string.error_network)
                    }
                    showMsg.value = msg
                }
            } catch (e: Exception) {
                showIntMsg.value = R.string.error_network
            } finally {
                showLoading.postValue(false)
            }
        }
    }
}
