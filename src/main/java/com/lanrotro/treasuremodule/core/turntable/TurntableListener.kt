/*
 * Routes fast-click-filtered taps on the draw and add-time buttons to the matching methods of the
 * TurntableActivity passed in at construction; other view ids are ignored.
 */
package com.lanrotro.treasuremodule.core.turntable

import android.view.View
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.treasuremodule.R

class TurntableListener(activity: TurntableActivity)

    : OnFastClickListener() {
    var activity: TurntableActivity

    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.tv_luck_draw -> activity.luckDraw()
            R.id.tv_add_time -> activity.addDrawTime()
        }
    }

    init {
        this.activity = activity
    }
}
