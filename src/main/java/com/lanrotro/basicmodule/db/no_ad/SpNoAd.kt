package com.lanrotro.basicmodule.db.no_ad

import com.lanrotro.basicmodule.utils.DateUtil
import com.lanrotro.basicmodule.utils.SharedPreferencesUtil
import java.util.Date

/**
 * 免广告
 */
object SpNoAd {

    /**
     * The key carries the date, taken at each read, so the count starts at 0 each day.
     */
    private val ADD_CALL_TIME get() =
        "no_ad_add_call_time" + DateUtil.format("yyyyMMdd", Date())

    fun getAddCallTme(): Int {
        return SharedPreferencesUtil.getInstance()
            .getInt(ADD_CALL_TIME, 0)
    }

    val addCallTme: Int @JvmName("addCallTmeValue") get() = getAddCallTme()

    fun addCallTimes() {
        SharedPreferencesUtil.getInstance().setInt(
            ADD_CALL_TIME, getAddCallTme() + 1
        )
    }

    fun clear() {
        SharedPreferencesUtil.getInstance().remove(ADD_CALL_TIME)
    }

}
