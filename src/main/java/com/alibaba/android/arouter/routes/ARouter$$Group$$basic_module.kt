/*
 * Maps the two web page paths of the basic_module group to H5Activity and PrimordialH5Activity as
 * ACTIVITY routes. ARouter reaches this class through the root's basic_module key and calls
 * loadInto to fill its route table.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.lanrotro.basicmodule.web.H5Activity
import com.lanrotro.basicmodule.web.PrimordialH5Activity

class `ARouter$$Group$$basic_module` : IRouteGroup {

    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // The group string here must equal the first path segment and the root's key, or path
        // lookups miss.
        atlas["/basic_module/H5Activity"] = RouteMeta.build(RouteType.ACTIVITY, H5Activity::class.java,
            "/basic_module/H5Activity", "basic_module", null, -1, Int.MIN_VALUE)
        atlas["/basic_module/PrimordialH5Activity"] = RouteMeta.build(RouteType.ACTIVITY, PrimordialH5Activity::class.java,
            "/basic_module/PrimordialH5Activity", "basic_module", null, -1, Int.MIN_VALUE)
    }
}
