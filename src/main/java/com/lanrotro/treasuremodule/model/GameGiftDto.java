/*
 * Gift or prize record. The numeric objectType is mapped to reward kinds by boolean checks, and
 * completaStatus is mapped to a pass state. objectValue is kept as text and can be parsed to an
 * int on demand. A gift may carry its own CardInfoDto.
 */
package com.lanrotro.treasuremodule.model;

/**
 * @Desc 游戏闯关/任务通关商品
 */

public class GameGiftDto extends BaseModel {
  public int id;
  public String gameKey;
  public String objectId;
  public String prizeName;
  public int objectType;
  public String objectValue;
  public int status;
  public int ramdonNum;
  /**
   * Boxed Integer, so it can be null when no prize id is present. Callers unboxing it must handle
   * that case.
   */
  public Integer prizeId;
  public CardInfoDto cardInfo;

  /**
   * 使用completaStatus判断是否通关
   * @see GameGiftDto#isPass()
   */
  public int completaStatus;

  public int getId() {
    return id;
  }

  public String getGameKey() {
    return gameKey;
  }

  public void setGameKey(String gameKey) {
    this.gameKey = gameKey;
  }

  public void setId(int id) {
    this.id = id;
  }

  /**
   * Only the value 1 counts as passed. 0 and every other value count as not passed.
   */
  public boolean isPass(){
    return completaStatus == 1;
  }

  public String getObjectId() {
    return objectId;
  }

  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }

  public int getObjectType() {
    return objectType;
  }

  public void setObjectType(int objectType) {
    this.objectType = objectType;
  }

  public String getPrizeName() {
    return prizeName;
  }

  public void setPrizeName(String prizeName) {
    this.prizeName = prizeName;
  }

  public String getObjectValue() {
    return objectValue;
  }

  /**
   * Integer.parseInt throws NumberFormatException when objectValue is null or not a plain integer.
   * For example, "5" gives 5 but "5.0" throws.
   */
  public int getObjectIntValue() {
    return Integer.parseInt(objectValue);
  }

  public void setObjectValue(String objectValue) {
    this.objectValue = objectValue;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getRamdonNum() {
    return ramdonNum;
  }

  public void setRamdonNum(int ramdonNum) {
    this.ramdonNum = ramdonNum;
  }

  public Integer getPrizeId() {
    return prizeId;
  }

  public void setPrizeId(Integer prizeId) {
    this.prizeId = prizeId;
  }

  public CardInfoDto getCardInfo() {
    return cardInfo;
  }

  public void setCardInfo(CardInfoDto cardInfo) {
    this.cardInfo = cardInfo;
  }

  /**
   * Type 1, 2 or 6 is a card reward, 3 a super call, 4 a normal call and 5 a luck number. Any
   * other value matches none of the checks.
   */
  public boolean isCardReward() {
    return objectType == 1 || objectType == 2 || objectType == 6;
  }

  public boolean isNormalCallReward() {
    return objectType == 4;
  }

  public boolean isSuperCallReward() {
    return objectType == 3;
  }

  public boolean isLuckNumberReward() {
    return objectType == 5;
  }

  /**
   * A type-1 gift is both a card reward and a super card, because 1 also appears in isCardReward.
   */
  public boolean isSuperCard(){
    return objectType == 1;
  }

}
