/*
 * Sends the login request in viewModelScope and hands the caller a UserInfoBean. The bean is blank
 * when the request throws, returns null, has a non-success code or carries no data.
 */
package com.lanrotro.basicmodule.happy_call.lolgin

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.entity.UserInfoBean
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.device_id.DeviceUtils
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {

    fun login(inviteCode: String = "", loginSuccess: (UserInfoBean) -> Unit) {
        viewModelScope.launch {
            try {
                val params = hashMapOf<String, Any>()
                params["serial"] = DeviceUtils.getDeviceId()
                if (!TextUtils.isEmpty(inviteCode)) {
                    // An empty invite code is left out of the form instead of being sent as a
                    // blank field.
                    params["inviteCode"] = inviteCode
                }
                // The parameters pass through MD5Util.sign first, and the service posts the map
                // that sign returns.
                val result = RetrofitUtils.getService(LoginService::class.java).login(MD5Util.sign(params))
                if (result != null && result.code == Result.SUCCESS_CODE && result.data != null) {
                    loginSuccess(result.data!!)
                }else{
                    loginSuccess(UserInfoBean())
                }
            } catch (e: Exception) {
                loginSuccess(UserInfoBean())
            }
        }
    }

}
