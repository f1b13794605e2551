/*
 * Plain holder for the turntable prize answer: a status code and a nested Data whose prods carry
 * id, name, img, num, type and rate.
 */
package com.lanrotro.treasuremodule.model;

import java.util.List;

/**
 * Answer of turntable/get_prods: code 1 and the wheel's prods in slot order.
 */
public class TurntableProdBean extends BaseModel {
  /**
   * Boxed, so a missing code stays null rather than 0.
   */
  public Integer code;
  public Data data;

  public static class Data extends BaseModel {
    public List<Prod> prods;
  }

  public static class Prod extends BaseModel {
    public int id;
    public String name;
    public String img;
    public int num;
    public int type;
    public int rate;
  }
}
