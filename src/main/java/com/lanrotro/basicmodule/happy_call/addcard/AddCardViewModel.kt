/*
 * Sends the user's chosen cards for one call type to the server as a signed request, then writes
 * the returned card data into the stored user record and passes it to the caller's callback. The
 * work runs in viewModelScope, so it stops when the view model is cleared. Any failure ends in a
 * toast, and the exception never reaches the caller.
 */
package com.lanrotro.basicmodule.happy_call.addcard

import androidx.lifecycle.viewModelScope
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.CardBean
import com.lanrotro.basicmodule.enums.CallType
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.StringHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import kotlinx.coroutines.launch

class AddCardViewModel : BaseViewModel() {

    /**
     *  添加卡片
     */
    fun addCard(
        callType: CallType,              // 通话类型
        list: List<AddCardTypeBean>,     // 添加卡list
        success: (CardBean) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val params = hashMapOf<String, Any>()
                params["uid"] = SpUser.userInfo.userId
                params["type"] = callType.id
                params["cards"] = list.toTypedArray()
                val service = RetrofitUtils.getService(AddCardService::class.java)
                // The params map is complete before signing, and the signed map, not params, is
                // what gets sent.
                val signParams = MD5Util.sign(params)     // 签名
                val resp = service.addCard(signParams)
                // Success needs both the success code and non-null data. A success code with null
                // data falls to the else branch and shows the generic network message.
                if (resp?.code == Result.SUCCESS_CODE && resp.data != null) {
                    SpUser.updateCardInfo(resp.data)
                    SpUser.updateCallTimes(resp.data)
                    success(resp.data!!)
                } else {
                    val errorMessage = StringHelper.getString(R.string.error_network)
                    // The server's message is shown only for a non-success code with a non-empty
                    // message. A null response or an empty message uses the network-error string.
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
                // Signing and request exceptions show the network-error toast and are not
                // rethrown, so success is not called.
                ToastUtil.showToast(R.string.error_network)
            }
        }
    }

}
