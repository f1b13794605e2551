/*
 * Holds one welfare item and keeps its collected state in the integer collect, where 1 means
 * collected and 0 means not.
 */
package com.lanrotro.indexmodule.core.welfare.entity

import com.lanrotro.basicmodule.db.user.SpUser

data class WelfareBean(
    val card_type: Int,
    val cate: Int,
    val cost: Int,
    val id: Long,
    val img: String,
    val name: String,
    val url: String = "",
    var collect: Int,
    val status: Int
){

    private var isCollect = false
    fun setCollect(isCollect: Boolean){
        this.collect = if (isCollect) 1 else 0
    }
    fun isCollect()= collect == 1

    /**
     * True when the user's stored count for card_type covers cost, e.g. 3 silver cards against
     * cost 3 gives true; unknown card types count as 0.
     */
    val isComposite: Boolean get() {
        val num = when (card_type) {
            1 -> SpUser.userInfo.gold_card
            2 -> SpUser.userInfo.silver_card
            3 -> SpUser.userInfo.copper_card
            4 -> SpUser.userInfo.purple_card
            else -> 0
        }
        return num >= cost
    }

    fun changeCollect(){
        collect = if(collect == 1) 0 else 1
    }

}
