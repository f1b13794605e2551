/*
 * Immutable reward entry in which resImg aliases bigImg, where -1 means no drawable; the secondary
 * constructor maps pic and content onto bigImg and name.
 */
package com.lanrotro.basicmodule.widgets.dialog.reward

data class RewardBean(val isWelfare: Boolean, val isSuccess: Boolean = false, val name: String, val num: Int = 1, val img: String? = "", val url: String? = "", val bigImg: Int = -1, val extraNum: Int = 0, val extra: Any? = null) {
    val resImg get() = bigImg

    constructor(isWelfare: Boolean, pic: Int, content: String, num: Int) : this(isWelfare, name = content, num = num, bigImg = pic)
}
