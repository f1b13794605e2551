/*
 * Builds notice lines in a fixed Chinese pattern, each joining a display name with a reward drawn
 * at random from one of two fixed arrays. The name comes from DesensitizationUtils.getShowName
 * applied to RandomNameUtil.genUid(). getCallNotice and getWelfareNotice each return a new list of
 * 21 lines. callNotice runs getCallNotice again on every read, and rewardNotice gives one welfare
 * line per read. All of them draw from the single shared Random.
 */
package com.lanrotro.basicmodule.utils

import java.util.ArrayList
import java.util.Random

object NoticeHelper {
    private var random = Random()
    /**
     * Picks are uniform over positions, so repeated entries come up more often; "紫卡" takes 4 of
     * the 33 slots, a 4/33 chance.
     */
    private var callRewardArray = arrayOf(
        "改名卡",
        "皮肤碎片",
        "英雄碎片",
        "首充礼包",
        "迷你币",
        "军需宝箱",
        "紫卡",
        "金卡",
        "银卡",
        "铜卡",
        "炫彩卡",
        "荣耀积分",
        "稀有炽阳神光",
        "稀有白鹤梁女神",
        "稀有云鹰飞将",
        "稀有一念神魔",
        "稀有阿斯顿马丁",
        "稀有缤纷独角兽",
        "紫卡",
        "金卡",
        "银卡",
        "铜卡",
        "炫彩卡",
        "紫卡",
        "金卡",
        "银卡",
        "铜卡",
        "炫彩卡",
        "紫卡",
        "金卡",
        "银卡",
        "铜卡",
        "炫彩卡"
    )
    /**
     * Three of the car entries are listed three times each among the 93 entries, which triples
     * their odds of being picked.
     */
    private val welfareRewardArray = arrayOf(
        "迷蝶贵族",
        "星点战士",
        "萤光虫舞两件套",
        "鳞翅贤者",
        "黄蜂伯爵",
        "铁甲悍将",
        "双刃魅影（绿）",
        "双刃魅影（金）",
        "双刃魅影（红）",
        "娴静芝兰",
        "静谧蓝瓷",
        "锦绣火鲤",
        "锦绣火鲤枪械三件套",
        "闪金天王",
        "镭射皇者五件套",
        "西施-诗语江南",
        "慧云及圣",
        "琉璃脉冲",
        "新星烈龙",
        "狩月元帅",
        "合金龙骨红",
        "合金龙骨绿",
        "阿轲·暗夜猫娘",
        "墨子-龙骑士",
        "项羽-苍穹之光",
        "伏魔团2款",
        "黄金龙骨4款",
        "潮汐统领三款枪械",
        "心之恋语2款枪械",
        "花间之火三款枪械",
        "节奏热浪",
        "心灵战警",
        "黄金射手座",
        "阿尔法小队",
        "精灵王",
        "冰雪圆舞曲",
        "浪客战士三款枪械",
        "张良-黄金白羊座",
        "武则天-海洋之心",
        "干将莫邪-久胜战神",
        "夏侯惇·无限飓风号",
        "武则天-倪克斯神谕",
        "孙尚香-杀手不太冷",
        "浪客战士",
        "深海来使",
        "大乔-白鹤梁女神",
        "海洋之心",
        "潮汐统领",
        "李元芳-飞鸢探春",
        "花间之火",
        "辉星之火",
        "本愿之火",
        "玫瑰恋情",
        "甜蓝马卡龙",
        "粉甜马卡龙",
        "幻彩马卡龙",
        "扶摇飞仙",
        "花木兰-默契交锋",
        "兰陵王-默契交锋",
        "李白-鸣剑·曳影",
        "空客H135(简约蓝)",
        "空客H135（硬糖粉）",
        "心之恋语",
        "阿斯顿马丁轿车（红绿）",
        "阿斯顿马丁吉普（蓝或橙）",
        "阿斯顿马丁吉普（金）",
        "浪漫波比",
        "阿斯顿马丁轿车（金）",
        "杨戬-次元傲视",
        "牛魔-奔雷神使",
        "吕布-御风骁将",
        "公孙离-祈雪灵祝",
        "诸葛亮-时雨天司",
        "宇宙公主皮肤",
        "柔柔女孩",
        "喜团团",
        "擎天柱",
        "Apple/苹果 iPhone 12 Pro Max 256G",
        "iPhone12Pro 256G 颜色任选",
        "铠-绛天战甲",
        "芈月-白晶晶",
        "镜-炽阳神光",
        "荣耀水晶",
        "安卓/iOS和平精英5026点券",
        "安卓/iOS和平精英10052点券",
        "安卓/iOS王者荣耀5015点券",
        "安卓/iOS王者荣耀10020点券",
        "阿斯顿马丁轿车（红绿）",
        "阿斯顿马丁吉普（蓝或橙）",
        "阿斯顿马丁吉普（金）",
        "阿斯顿马丁轿车（红绿）",
        "阿斯顿马丁吉普（蓝或橙）",
        "阿斯顿马丁吉普（金）"
    )

    fun getWelfareNotice(): List<String> {
        val list: MutableList<String> = ArrayList()
        // The range 0..20 is inclusive, so each call yields 21 lines.
        for (i in 0..20) {
            val one = String.format(
                "开心%s召唤到了%s",
                DesensitizationUtils.getShowName(RandomNameUtil.genUid()), welfareRewardArray[random.nextInt(welfareRewardArray.size)]
            )
            list.add(one)
        }
        return list
    }

    fun getCallNotice(): List<String> {
        val list: MutableList<String> = ArrayList()
        for (i in 0..20) {
            val one = String.format(
                "开心%s召唤到了%s",
                DesensitizationUtils.getShowName(RandomNameUtil.genUid()), callRewardArray[random.nextInt(callRewardArray.size)]
            )
            list.add(one)
        }
        return list
    }

    val callNotice: List<String> @JvmName("callNoticeList") get() = getCallNotice()

    /**
     * No value is cached, so each read yields a newly drawn name and reward.
     */
    val rewardNotice: String
        get() = String.format(
            "开心%s召唤到了%s",
            DesensitizationUtils.getShowName(RandomNameUtil.genUid()), welfareRewardArray[random.nextInt(welfareRewardArray.size)]
        )
}
