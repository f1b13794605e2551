/*
 * Gives ARouter the one route of the my group: /my/MyFragment creates a MyFragment, with no extras
 * or priority.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.lanrotro.mymodule.core.my.MyFragment

class `ARouter$$Group$$my` : IRouteGroup {

    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/my/MyFragment"] = RouteMeta.build(RouteType.FRAGMENT, MyFragment::class.java,
            "/my/MyFragment", "my", null, -1, Int.MIN_VALUE)
    }
}
