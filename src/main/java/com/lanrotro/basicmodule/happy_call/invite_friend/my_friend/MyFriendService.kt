/*
 * Retrofit definition of the friend-list call: a form-encoded POST whose fields come from the map,
 * returning a Result.
 */
package com.lanrotro.basicmodule.happy_call.invite_friend.my_friend

import com.lanrotro.basicmodule.http.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MyFriendService {

    @FormUrlEncoded
    @POST(MyFriendAPI.GET_MY_FRIENDS)
    suspend fun getMyFriends(@FieldMap map: HashMap<String,Any>): Result<MutableList<MyFriendBean>>
}
