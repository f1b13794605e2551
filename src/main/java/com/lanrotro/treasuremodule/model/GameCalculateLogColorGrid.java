/*
 * Public-field progress record held by LuckyWheelDto; it carries data and has no behaviour of its
 * own.
 */
package com.lanrotro.treasuremodule.model;

/**
 * @Desc 幸运数字游戏信息获取
 */

public class GameCalculateLogColorGrid extends BaseModel {
  public int id;
  public int currentSort;
  public int productNum;
  public int accountId;
  public int totalProductNum;
  public String restartTime;
  public String collectTime;
}
