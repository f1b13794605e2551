package com.lanrotro.basicmodule.widgets.dialog.reward

/**
 * resImg -1 means no local drawable; img serves welfare items.
 */
data class RewardBean(val isWelfare: Boolean, val isSuccess: Boolean = false, val name: String, val num: Int = 1, val img: String = "", val url: String? = "", val resImg: Int = -1)
