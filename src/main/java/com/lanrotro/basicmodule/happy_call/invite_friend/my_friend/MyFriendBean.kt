/*
 * Holds one friend row from the server: a name and an image URL that MyFriendAdapter loads.
 */
package com.lanrotro.basicmodule.happy_call.invite_friend.my_friend

data class MyFriendBean(
    val name: String,
    val img_url: String
)
