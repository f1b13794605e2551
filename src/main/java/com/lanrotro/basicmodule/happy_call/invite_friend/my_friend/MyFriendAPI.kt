/*
 * Holds the relative path of the friend-list POST endpoint that MyFriendService calls.
 */
package com.lanrotro.basicmodule.happy_call.invite_friend.my_friend

/**
 * 我的好友
 */
object MyFriendAPI {
    const val GET_MY_FRIENDS = "friend/get_friends"
}
