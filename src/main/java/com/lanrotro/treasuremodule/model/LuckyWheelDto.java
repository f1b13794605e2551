/*
 * Lucky-wheel state that combines a prize list, an ad-view counter, a local draw counter, the
 * wheel configuration, and the colour-grid configuration with its progress log. The limit checks
 * compare these counters against values in the nested configs, so those configs must be set before
 * the checks are called. One advertTimes counter serves both the wheel and the colour-grid video
 * checks.
 */
package com.lanrotro.treasuremodule.model;

import java.util.List;

/**
 * 抽奖次数默认0，但获取次数会得到后台服务器返回的数据
 */
public class LuckyWheelDto extends BaseModel {

  /**
   * 已经观看广告的次数
   */
  public int advertTimes;

  public List<PrizeInfoDto> list;

  /**
   * 本地已抽奖次数
   */
  public int lotteryDrawTimes;
  public LuckyWheelConfig zhuanPanConf;

  //云数据币值
  public int strengthValue;
  //累计已完成关卡
  public int completeNum;
  public ColorGridConfReq colorGridConf;
  //累计关卡任务
  public GameCalculateLogColorGrid gameCalculateLogColorGrid;


  public LuckyWheelConfig getZhuanPanConf() {
    return zhuanPanConf;
  }

  public void setZhuanPanConf(LuckyWheelConfig zhuanPanConf) {
    this.zhuanPanConf = zhuanPanConf;
  }

  public int getAdvertTimes() {
    return advertTimes;
  }

  public void setAdvertTimes(int advertTimes) {
    this.advertTimes = advertTimes;
  }

  public void onWatchVideoAdSuccess() {
    // Adds one per successful ad view. Nothing here caps it; callers check isViewedMaxVideoAd or
    // isViewedMaxRiceVideoAd.
    this.advertTimes += 1;
  }

  public List<PrizeInfoDto> getList() {
    return list;
  }

  public void setList(List<PrizeInfoDto> list) {
    this.list = list;
  }

  public boolean isViewedMaxVideoAd(){
    // Throws NullPointerException if zhuanPanConf is null. For example, with advertTimes 3 and a
    // limit of 3 it returns true, and with a limit of 0 it is always true.
    return this.getAdvertTimes() >= this.getZhuanPanConf().getVideoLimitCount();
  }

  public boolean isViewedMaxRiceVideoAd(){
    // Reads the same advertTimes as the wheel check, but compares it with the colour-grid limit,
    // and needs colorGridConf to be non-null.
    return this.getAdvertTimes() >= this.colorGridConf.videoLimitCount;
  }

  public int getLotteryDrawTimes() {
    return lotteryDrawTimes;
  }

  public void setLotteryDrawTimes(int lotteryDrawTimes) {
    this.lotteryDrawTimes = lotteryDrawTimes;
  }

  public void addLotteryDrawTimes(int times){
    // Adds the given count to the local total, so a negative value lowers it.
    this.lotteryDrawTimes += times;
  }

  /**
   * 转盘配置
   */
  public static class LuckyWheelConfig extends BaseModel {

    public int videoCount;

    /**
     * 观看视频广告的次数上限
     */
    public int videoLimitCount;

    public String rule;

    public String getRule() {
      return rule;
    }

    public void setRule(String rule) {
      this.rule = rule;
    }

    public int getVideoCount() {
      return videoCount;
    }

    public void setVideoCount(int videoCount) {
      this.videoCount = videoCount;
    }

    public int getVideoLimitCount() {
      return videoLimitCount;
    }

    public void setVideoLimitCount(int videoLimitCount) {
      this.videoLimitCount = videoLimitCount;
    }
  }

  public boolean isFullStrength() {
    // Needs colorGridConf to be non-null. A strength of 100 against a maxValue of 100 counts as
    // full.
    return strengthValue >= colorGridConf.maxValue;
  }

  public boolean isHasStrength() {
    // True when strength covers one cost. For example, strength 10 with cost 10 is true and
    // strength 9 is false.
    return strengthValue >= colorGridConf.cost;
  }
}
