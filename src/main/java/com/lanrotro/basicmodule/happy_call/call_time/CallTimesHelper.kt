/*
 * Adds call times for a logged-in user through a CallTimesViewModel scoped to the given owner. It
 * then saves the returned counts into the stored user info and runs the caller's callback.
 */
package com.lanrotro.basicmodule.happy_call.call_time

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CallType

/**
 *
 * 次数更新管理类
 *
 * */
object CallTimesHelper {

    private var callTimesViewModel: CallTimesViewModel? = null

    // 增加次数，成功后保存到用户信息
    fun addCallTime(
        viewModelStoreOwner: ViewModelStoreOwner,
        callType: CallType,
        times: Int = 1,
        addCallSuccess: () -> Unit,
    ) {
        // When the user is not logged in, nothing is sent and the callback never runs.
        if (!SpUser.checkLogin()) {
            return
        }
        try {
            callTimesViewModel =
                ViewModelProvider(viewModelStoreOwner)[CallTimesViewModel::class.java]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If the provider lookup threw, the view model cached from an earlier call is used, or
        // nothing happens if there is none.
        callTimesViewModel?.addCallTimes(callType, times) {
            val userInfo = SpUser.userInfo.setCallTimes(it)
            SpUser.saveUserInfo(userInfo)
            addCallSuccess()
        }
    }

}
