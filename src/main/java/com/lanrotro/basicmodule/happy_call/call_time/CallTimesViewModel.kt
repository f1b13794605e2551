/*
 * Posts a signed request that adds call times of one type for the current user and passes the
 * returned counts to a callback. The work runs in viewModelScope, so it is cancelled when the view
 * model is cleared. Network and server errors become toasts, not exceptions.
 */
package com.lanrotro.basicmodule.happy_call.call_time

import androidx.lifecycle.viewModelScope
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CallType
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.StringHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import kotlinx.coroutines.launch

class CallTimesViewModel : BaseViewModel() {

    /**
     *  增加次数
     */
    fun addCallTimes(
        type: CallType,
        times: Int = 1,
        success: (CallTimesBean) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val params = hashMapOf<String, Any>()
                params["uid"] = SpUser.userInfo.userId
                params["type"] = type.id
                params["times"] = times
                val service = RetrofitUtils.getService(CallTimesService::class.java)
                val signParams = MD5Util.sign(params)     // 签名
                val resp = service.addCallTime(signParams)
                // Both the success code and non-null data are required. Otherwise the else branch
                // shows a toast and success is not called.
                if (resp?.code == Result.SUCCESS_CODE && resp.data != null) {
                    // This saves the user info as it is already stored. The new counts are written
                    // only by the callback, as CallTimesHelper does.
                    SpUser.saveUserInfo(SpUser.userInfo)
                    success(resp.data!!)
                } else {
                    val errorMessage = StringHelper.getString(R.string.error_network)
                    // A server message is used only for a non-success code with non-empty text.
                    // Otherwise the network-error string is shown.
                    val msg = resp?.let { r ->
                        if (r.code != Result.SUCCESS_CODE && !r.message.isNullOrEmpty()) {
                            r.message
                        } else {
                            errorMessage
                        }
                    } ?: errorMessage
                    ToastUtil.showToast(msg)
                }
            } catch (e: Exception) {
                // Exceptions are swallowed here and shown as the network-error toast.
                ToastUtil.showToast(R.string.error_network)
            }
        }
    }


}
