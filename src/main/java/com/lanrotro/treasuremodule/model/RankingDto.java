/*
 * Plain holder for one ranking row; num stays a String so it can go straight into a TextView.
 */
package com.lanrotro.treasuremodule.model;

/**
 * One row of the pass ranking: a nickname and its pass count.
 */
public class RankingDto extends BaseModel {
  public String nickname;
  public String num;

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setNum(String num) {
    this.num = num;
  }
}
