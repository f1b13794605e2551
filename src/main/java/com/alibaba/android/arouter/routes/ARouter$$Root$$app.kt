/*
 * Tells ARouter which class loads each route group. It maps a group name to a class, and ARouter
 * creates that class and calls its loadInto when a path of the group is needed.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

/**
 * The app's route groups, in the form ARouter's compiler generates: one group class per path
 * group, each listing the routes of the classes in the build.
 */
class `ARouter$$Root$$app` : IRouteRoot {

    /**
     * Each key must equal the group string its class passes to RouteMeta.build. A new group class
     * is only reached once it is added here; the order of the puts does not matter.
     */
    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
        routes["basic_module"] = `ARouter$$Group$$basic_module`::class.java
        routes["invite_friend"] = `ARouter$$Group$$invite_friend`::class.java
        routes["call"] = `ARouter$$Group$$call`::class.java
        routes["activity"] = `ARouter$$Group$$activity`::class.java
        routes["my"] = `ARouter$$Group$$my`::class.java
        routes["index"] = `ARouter$$Group$$index`::class.java
    }
}
