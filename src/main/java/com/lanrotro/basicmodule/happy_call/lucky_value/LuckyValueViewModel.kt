/*
 * Sends an add-luck request whose parameters are passed through MD5Util.sign. On success it saves
 * the returned luck into the local user info before calling the callback. Any failure shows a
 * toast instead, and the callback is not called.
 */
package com.lanrotro.basicmodule.happy_call.lucky_value

import androidx.lifecycle.viewModelScope
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.StringHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import kotlinx.coroutines.launch

class LuckyValueViewModel : BaseViewModel() {

    fun addLuck(
        luck: Int,
        success: (LuckBean) -> Unit = {},
    ) {
        viewModelScope.launch {
            try {
                val map: HashMap<String, Any> = hashMapOf()
                map["uid"] = SpUser.getUserInfo().userId
                map["luck"] = luck

                val service = RetrofitUtils.getService(LuckyValueService::class.java)
                val result = service.addLuck(MD5Util.sign(map))

                // Success needs a non-null result, the success code and non-null data. The saved
                // luck then comes from the server, not from the requested amount.
                if (result != null && result.code == Result.SUCCESS_CODE && result.data != null) {
                    val userInfo = SpUser.getUserInfo()
                    SpUser.saveUserInfo(userInfo.setLuckValue(result.data!!.luck))
                    success(result.data!!)
                } else {
                    val toast =
                        if (result == null || result.code == Result.SUCCESS_CODE || result.message.isNullOrEmpty()) {
                            StringHelper.getString(R.string.error_network)
                        } else {
                            result.message
                        }
                    ToastUtil.showToast(toast)
                }
            } catch (e: Exception) {
                // Any exception, such as a network failure, shows the network-error toast.
                ToastUtil.showToast(R.string.error_network)
            }
        }
    }
}
