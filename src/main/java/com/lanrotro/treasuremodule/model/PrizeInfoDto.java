/*
 * Plain holder for one prize; DiceDataAdapter reads a ring cell's text and picture through the
 * name and image getters.
 */
package com.lanrotro.treasuremodule.model;

/**
 * One prize: a wheel slot or a dice ring cell. type and num are the reward (RewardType id and
 * amount); objectType above 0 marks a prize that can be drawn.
 */
public class PrizeInfoDto extends BaseModel {
  public int id;
  public int sort;
  public int type;
  public int num;
  public int doubling;
  public int objectType;
  public String objectValue;
  public String prizeName;
  public String imageUrl;

  public String getPrizeName() {
    return prizeName;
  }

  public String getImageUrl() {
    return imageUrl;
  }
}
