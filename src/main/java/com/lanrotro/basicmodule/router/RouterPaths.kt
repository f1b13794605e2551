/*
 * Lists the ARouter paths passed to RouterHelper. Each path has two segments, and ARouter groups
 * routes by the first segment.
 */
package com.lanrotro.basicmodule.router

object RouterPaths {

    const val INDEX_PATH = "/index/IndexFragment"

    const val CALL_PATH = "/call/CallFragment"

    const val TURNTABLE_PATH = "/activity/TurntableFragment"

    const val TREASURE_PATH = "/activity/TreasureFragment"

    const val INVITE_FRIEND_PATH = "/invite_friend/InviteFriendActivity"

    const val MY_PATH = "/my/MyFragment"

    // 加载H5页面
    const val PRIMORDIAL_H5_PATH = "/basic_module/PrimordialH5Activity"

    const val H5_PATH = "/basic_module/H5Activity"

}
