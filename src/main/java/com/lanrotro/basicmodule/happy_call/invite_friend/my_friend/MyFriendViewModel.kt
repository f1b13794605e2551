/*
 * Fetches one page of friends per call and publishes it through myFriends, which MyFriendActivity
 * observes. Each call launches a coroutine in viewModelScope that builds the uid, page and
 * pageSize fields and passes the map through MD5Util.sign. On success it posts the list, and on
 * any failure it posts null. The loading indicator is shown only around the first request.
 */
package com.lanrotro.basicmodule.happy_call.invite_friend.my_friend

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.StringHelper
import kotlinx.coroutines.launch

class MyFriendViewModel: BaseViewModel() {

    private val myFriends = MutableLiveData<MutableList<MyFriendBean>?>()
    fun getMyFriends() = myFriends

    /**
     * Cleared once the first request finishes, so refreshes and later pages run without the
     * loading indicator.
     */
    private var isFirst = true

    fun getMyFriends(page: Int){
        if(isFirst){
            showLoading.postValue(true)
        }
        viewModelScope.launch {
            try {
                val map = hashMapOf<String, Any>()
                map["uid"] = SpUser.getUserInfo().userId
                map["page"] = page
                // Must stay equal to the full-page size that MyFriendActivity checks when deciding
                // whether more pages exist.
                map["pageSize"] = 20

                val response = RetrofitUtils.getService(MyFriendService::class.java).getMyFriends(MD5Util.sign(map))
                if (response != null && response.code == Result.SUCCESS_CODE && response.data != null) {
                    getMyFriends().value = response.data
                } else {
                    showMsg.value = if (response == null || response.code == Result.SUCCESS_CODE || response.message.isNullOrEmpty()) StringHelper.getString(R.string.error_network) else response.message
                    // null ends the refresh and load-more, keeping the rows shown
                    getMyFriends().value = null
                }

            } catch (e: Exception) {
                // Exceptions show error_network as a resource id and still post null, so the
                // refresh and load-more state settle.
                showIntMsg.value = R.string.error_network
                getMyFriends().value = null
            } finally {
                if(isFirst){
                    showLoading.postValue(false)
                    isFirst = false
                }
            }
        }
    }
}
