/*
 * Runs search requests and publishes the outcome on searchResult. A non-success code, null data or
 * any exception all publish an empty list. The observer therefore cannot tell "no match" from a
 * failed request.
 */
package com.lanrotro.indexmodule.core.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.indexmodule.core.welfare.entity.WelfareBean
import kotlinx.coroutines.launch

class SearchViewModel() : BaseViewModel() {

    val searchResult = MutableLiveData<List<WelfareBean>>()

    //搜索
    fun search(keyword: String) {
        // viewModelScope runs on the main thread, so assigning value directly is allowed. The
        // request is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                val map = hashMapOf<String, Any>(
                    "keyword" to keyword,
                )

                // uid is added only for logged-in users. The map then goes through MD5Util.sign
                // before sending.
                if (SpUser.checkLogin()) {
                    map["uid"] = SpUser.getUserInfo().userId
                }

                val result = RetrofitUtils.getService(SearchService::class.java)
                    .search(MD5Util.sign(map))

                searchResult.value = if (result != null && result.code == Result.SUCCESS_CODE && result.data != null) result.data else arrayListOf()

            } catch (e: Exception) {
                searchResult.value = arrayListOf()
            }
        }
    }


}
