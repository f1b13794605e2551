/*
 * Gives ARouter the single route of the index group: the path /index/IndexFragment creates an
 * IndexFragment as a FRAGMENT route.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.lanrotro.indexmodule.core.index.IndexFragment

class `ARouter$$Group$$index` : IRouteGroup {

    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/index/IndexFragment"] = RouteMeta.build(RouteType.FRAGMENT, IndexFragment::class.java,
            "/index/IndexFragment", "index", null, -1, Int.MIN_VALUE)
    }
}
