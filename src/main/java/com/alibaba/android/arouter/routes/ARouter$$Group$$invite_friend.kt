/*
 * Registers the invite_friend group's single route, which starts InviteFriendActivity as an
 * ACTIVITY route. The key "invite_friend" in this file, in the path and in the root must stay
 * identical.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.lanrotro.basicmodule.happy_call.invite_friend.InviteFriendActivity

class `ARouter$$Group$$invite_friend` : IRouteGroup {

    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/invite_friend/InviteFriendActivity"] = RouteMeta.build(RouteType.ACTIVITY, InviteFriendActivity::class.java,
            "/invite_friend/InviteFriendActivity", "invite_friend", null, -1, Int.MIN_VALUE)
    }
}
