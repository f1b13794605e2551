/*
 * Card record with public fields, getters and setters, plus a few derived checks. The card kind is
 * read from type, whether the card is enabled is read from status, and getIdString gives id as
 * text. createTestInstance builds a sample card with a fixed name, a big image chosen at random
 * from three choices, and a fixed small image.
 */
package com.lanrotro.treasuremodule.model;

import java.util.Random;

/**
 * @Desc 声明卡片MODEL类
 */

public class CardInfoDto extends BaseModel{
  public int id;
  public String name;
  public String bigImageUrl;
  public String smallImageUrl;
  /**
   * Only the value 1 makes isCardEnable return true. A card that was never filled in keeps 0 and
   * counts as disabled.
   */
  public int status;
  public int proportion;
  /**
   * 1 marks a super card and 0 a normal card. Any other value makes both isSuperCard and
   * isNormalCard return false.
   */
  public int type;
  public int sort;
  public String createTime;
  public String updateTime;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getBigImageUrl() {
    return bigImageUrl;
  }

  public void setBigImageUrl(String bigImageUrl) {
    this.bigImageUrl = bigImageUrl;
  }

  public String getSmallImageUrl() {
    return smallImageUrl;
  }

  public void setSmallImageUrl(String smallImageUrl) {
    this.smallImageUrl = smallImageUrl;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getProportion() {
    return proportion;
  }

  public void setProportion(int proportion) {
    this.proportion = proportion;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getSort() {
    return sort;
  }

  public void setSort(int sort) {
    this.sort = sort;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  /**
   * Both type checks compare exact values, so a type of 2 would count as neither a super nor a
   * normal card.
   */
  public boolean isSuperCard(){
    return this.type == 1;
  }

  public boolean isNormalCard(){
    return this.type == 0;
  }

  /**
   * String.valueOf on the int id, so an unset id gives "0" rather than null.
   */
  public String getIdString(){
    return String.valueOf(this.id);
  }

  public boolean isCardEnable(){
    return this.status == 1;
  }

  /**
   * Only name and the two image URLs are set. id, status and type stay 0, so the sample card
   * reports isNormalCard true and isCardEnable false.
   */
  public static CardInfoDto createTestInstance(){
    CardInfoDto cardInfoDto = new CardInfoDto();
    cardInfoDto.setName("开心召唤");

    // nextInt(3) returns 0, 1 or 2 with equal chance, and each value selects one of the three
    // branches below. A result of 2 falls into the else branch.
    int index = new Random().nextInt(3);
    if(index == 0){
      cardInfoDto.setBigImageUrl("https://t8.baidu.com/it/u=2006238925,3224290417&fm=79&app=86&size=h300&n=0&g=4n&f=jpeg?sec=1601796192&t=ac13f5362b35be3cd97e93115ac11e48");
    }else if(index == 1){
      cardInfoDto.setBigImageUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1601389190997&di=185b3201e92c23ace96e947b715a3c46&imgtype=0&src=http%3A%2F%2Ft9.baidu.com%2Fit%2Fu%3D2307279662%2C1642838721%26fm%3D79%26app%3D86%26f%3DJPEG%3Fw%3D1200%26h%3D1611");
    }else{
      cardInfoDto.setBigImageUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1601389212082&di=dc2eb1b1f2ac0331e154807c748288bd&imgtype=0&src=http%3A%2F%2Ft8.baidu.com%2Fit%2Fu%3D88187551%2C2993027356%26fm%3D79%26app%3D86%26f%3DJPEG%3Fw%3D1200%26h%3D1888");
    }

    // The small image does not depend on the random index, so every sample card shares it.
    cardInfoDto.setSmallImageUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1601008321725&di=ce7a0056e0c9108407afbedaeef56ef4&imgtype=0&src=http%3A%2F%2Ft8.baidu.com%2Fit%2Fu%3D3571592872%2C3353494284%26fm%3D79%26app%3D86%26f%3DJPEG%3Fw%3D1200%26h%3D1290");

    return cardInfoDto;
  }
}
