/*
 * Registers the two fragment routes of the "activity" group, so that ARouter can create
 * TreasureFragment or TurntableFragment from its path once ARouter$$Root$$app has led it to this
 * group.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.lanrotro.treasuremodule.core.treasure.TreasureFragment
import com.lanrotro.treasuremodule.core.turntable.TurntableFragment

class `ARouter$$Group$$activity` : IRouteGroup {

    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // A FRAGMENT route returns a new instance of the class rather than starting it. The null,
        // -1 and Int.MIN_VALUE arguments mean no parameter types, no priority and no extras.
        atlas["/activity/TreasureFragment"] = RouteMeta.build(RouteType.FRAGMENT, TreasureFragment::class.java,
            "/activity/TreasureFragment", "activity", null, -1, Int.MIN_VALUE)
        atlas["/activity/TurntableFragment"] = RouteMeta.build(RouteType.FRAGMENT, TurntableFragment::class.java,
            "/activity/TurntableFragment", "activity", null, -1, Int.MIN_VALUE)
    }
}
