/*
 * Checks feedback input and submits it to the server. feedback() runs its checks in a fixed order
 * and stops at the first failure with a toast, sending nothing. When all checks pass, it shows
 * loading, builds a form map, signs it with MD5Util.sign and posts it through FeedbackService.
 * Success posts a message and sets feedbackResult; a failed response shows the server's message or
 * a default text; any exception shows a network error. Loading is cleared in every case.
 */
package com.lanrotro.mymodule.core.feedback

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.StringHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import com.lanrotro.mymodule.R
import kotlinx.coroutines.launch

/**
 * ViewModel
 * */
class FeedbackViewModel : BaseViewModel() {

    /**
     * Only ever set to true, and only on success.
     */
    val feedbackResult = MutableLiveData<Boolean>()

    fun feedback(feedBackType: FeedBackType, content: String, qq: String) {
        if (feedBackType == FeedBackType.NULL) {
            ToastUtil.showToast("请选择建议类型")
            return
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入反馈内容")
            return
        }
        // Content needs at least 6 characters: "hello" (5) is rejected and "hello!" (6) passes.
        if (content.length <= 5) {
            ToastUtil.showToast("反馈内容太少，请再多反馈一些内容哦~")
            return
        }
        if (TextUtils.isEmpty(qq)) {
            ToastUtil.showToast("请输入QQ号方便我们反馈")
            return
        }
        // Needs at least 5 characters; the characters themselves are not checked to be digits.
        if (qq.length < 5) {
            ToastUtil.showToast("请输入正确的QQ号")
            return
        }
        showLoading.postValue(true)
        viewModelScope.launch {
            try {
                val map = hashMapOf<String, Any>()
                map["uid"] = SpUser.getUserInfo().userId
                map["type"] = feedBackType.id
                map["content"] = content
                map["qq"] = qq

                val request = RetrofitUtils.getService(FeedbackService::class.java)
                // The signed map, not the raw one, is what gets posted.
                val signMap = MD5Util.sign(map)
                val result = request.feedback(signMap)

                when {
                    result?.code == Result.SUCCESS_CODE -> {
                        showIntMsg.postValue(R.string.feedback_success)
                        // Direct assignment works because viewModelScope runs on the main
                        // dispatcher.
                        feedbackResult.value = true
                    }
                    else -> {
                        var message = StringHelper.getString(R.string.error_feedback)
                        // A non-empty server message replaces the default text; a null result
                        // keeps the default.
                        if (result?.code != Result.SUCCESS_CODE && !result?.message.isNullOrEmpty()) {
                            message = result?.message.toString()
                        }
                        showMsg.postValue(message)
                    }
                }
            } catch (e: Exception) {
                // Any exception, not only network errors, gets the network error message.
                showIntMsg.postValue(R.string.error_network)
            } finally {
                // Runs on every path once the coroutine starts, so loading never stays on.
                showLoading.postValue(false)
            }
        }
    }
}
