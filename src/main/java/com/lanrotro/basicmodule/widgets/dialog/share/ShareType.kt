package com.lanrotro.basicmodule.widgets.dialog.share

import com.lanrotro.basicmodule.db.user.SpUser

/**
 * The inviteCode and userId in the URLs are read at each getUrl, so they follow the user logged in.
 */
enum class ShareType(val id: Int, private val url: () -> String) {
    //邀请好友
    InviteFriend(1, { "http://www.share.example/static/kxzh/invite/index.html?inviteCode=${SpUser.getUserInfo().inviteCode}" }),

    //赠送祝福
    GiveCard(2, { "http://www.share.example/static/kxzh/giveCard/index.html?recordId=%s&cardId=%s" }),

    //索取祝福
    AskForCard(3, { "http://www.share.example/static/kxzh/askCard/index.html?cardId=%s&accountId=${SpUser.getUserInfo().userId}" });

    fun getUrl(): String {
        return url()
    }
}
