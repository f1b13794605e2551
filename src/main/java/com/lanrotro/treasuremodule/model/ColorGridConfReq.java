/*
 * Configuration values that LuckyWheelDto checks against: maxValue is the strength cap, cost is
 * the minimum strength needed, and videoLimitCount bounds ad views.
 */
package com.lanrotro.treasuremodule.model;

/**
 * @Desc 开心召唤的配置参数
 */

public class ColorGridConfReq extends BaseModel {
  public int maxValue;
  public int timeIntercal;
  public int cost;
  public String rule;
  public int videoCount;
  public int videoLimitCount;
  public String rewardUrl;
  public String rewardRule;
}
