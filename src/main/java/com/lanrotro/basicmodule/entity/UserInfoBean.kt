/*
 * Holds a user's profile, remaining draw and call counts, per-tier card counts and bind flags,
 * filled by Gson with @SerializedName mapping JSON keys to fields. The no-argument constructor
 * gives a logged-out default with zeroed counts. The getCardNum overloads read counts from the
 * user returned by SpUser.getUserInfo(), not from this instance. The setters return this, so calls
 * can be chained.
 */
package com.lanrotro.basicmodule.entity

import com.google.gson.annotations.SerializedName
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.enums.CardType
import com.lanrotro.basicmodule.happy_call.call_time.CallTimesBean

data class UserInfoBean(
    //用户id
    @SerializedName("uid")
    val userId: String = "",
    //昵称
    @SerializedName("name")
    var nickname: String,
    //头像
    @SerializedName("img_url")
    var avatarUrl: String,
    //剩余抽卡数量
    var luck: Int,
    //奢侈电台剩余次数
    @SerializedName("luxury_times")
    var luxuryCallTimes: Int,
    //普通电台剩余次数
    @SerializedName("normal_times")
    var normalCallTimes: Int,
    //玩家序列号
    var serial: String,
    //铜卡
    var copper_card: Int,
    //金卡
    var gold_card: Int,
    //紫卡
    var purple_card: Int,
    //银卡
    var silver_card: Int,
    //特殊卡
    var special_card: Int,
    //总卡数量
    var sum: Int,
    //邀请码
    @SerializedName("invite_code")
    var inviteCode: String,
    //是否已绑定手机
    @SerializedName("phone")
    var isBindPhone: Boolean = false,
    //是否已绑定微信
    @SerializedName("wechat")
    var isBindWechat: Boolean = false
) {

    //未登录时的默认用户信息
    constructor() : this("", "未登录，请点击登录", "", 0, 0, 0, "", 0, 0, 0, 0, 0, 0, "")

    /**
     * Reads SpUser.getUserInfo() on each call, so the result can differ from this object's own
     * fields; any CardType not listed here yields 0.
     */
    fun getCardNum(cardType: CardType): Int {
        return when (cardType) {
            CardType.SpecialCard -> SpUser.getUserInfo().special_card
            CardType.GoldCard -> SpUser.getUserInfo().gold_card
            CardType.SilverCard -> SpUser.getUserInfo().silver_card
            CardType.CopperCard -> SpUser.getUserInfo().copper_card
            CardType.PurpleCard -> SpUser.getUserInfo().purple_card
            else -> 0
        }
    }

    /**
     * Matches the id against each listed CardType's id in order, so the first match wins; an
     * unknown id yields 0.
     */
    fun getCardNum(cardId: Int): Int {
        return when (cardId) {
            CardType.SpecialCard.id -> SpUser.getUserInfo().special_card
            CardType.GoldCard.id -> SpUser.getUserInfo().gold_card
            CardType.SilverCard.id -> SpUser.getUserInfo().silver_card
            CardType.CopperCard.id -> SpUser.getUserInfo().copper_card
            CardType.PurpleCard.id -> SpUser.getUserInfo().purple_card
            else -> 0
        }
    }

    /**
     * 设置卡牌抽奖次数
     */
    fun setLuckValue(luck: Int): UserInfoBean {
        this.luck = luck
        return this
    }

    /**
     * 设置电台次数
     */
    fun setCallTimes(callTimesBean: CallTimesBean): UserInfoBean {
        // Both counts are overwritten together from the given bean.
        luxuryCallTimes = callTimesBean.luxury_times
        normalCallTimes = callTimesBean.normal_times
        return this
    }

    /**
     * 设置卡牌数量
     */
    fun setCardNum(cardNum: Int): UserInfoBean {
        // Only the total changes; per-tier card fields stay as they were, so sum may no longer
        // equal their total.
        sum = cardNum
        return this
    }
}
