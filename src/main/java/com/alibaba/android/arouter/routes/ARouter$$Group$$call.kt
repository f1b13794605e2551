/*
 * Gives ARouter the one route of the call group: /call/CallFragment creates a CallFragment, with
 * no parameter types, priority -1 and no extras.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.lanrotro.callmodule.core.call.CallFragment

class `ARouter$$Group$$call` : IRouteGroup {

    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/call/CallFragment"] = RouteMeta.build(RouteType.FRAGMENT, CallFragment::class.java,
            "/call/CallFragment", "call", null, -1, Int.MIN_VALUE)
    }
}
