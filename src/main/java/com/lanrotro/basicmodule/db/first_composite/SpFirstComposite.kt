/*
 * Keeps one flag for the first-composite reward: saveReward sets it true, isReward reads false
 * until then, and clear removes it so isReward reads false again.
 */
package com.lanrotro.basicmodule.db.first_composite

import com.lanrotro.basicmodule.utils.SharedPreferencesUtil

/**
 * 首次合成
 */
object SpFirstComposite {

    private const val FIRST_COMPOSITE = "FIRST_COMPOSITE"

    @JvmStatic
    fun saveReward() {
        SharedPreferencesUtil.getInstance().setBoolean(FIRST_COMPOSITE, true)
    }

    @JvmStatic
    fun isReward(): Boolean {
        return SharedPreferencesUtil.getInstance().getBoolean(
            FIRST_COMPOSITE,
            false
        )
    }

    fun clear() {
        SharedPreferencesUtil.getInstance().remove(FIRST_COMPOSITE)
    }

}
