/*
 * Holds the string constants for the HTTP endpoints this module calls: the ranking list, reporting
 * a completed level, and the product lists for the turntable and dice games.
 */
package com.lanrotro.treasuremodule.constant;

public class Const {

  public static final String URL_GET_RANKING = "http://api.game-server.example/promisus/kx/ranking/get_ranking_list";
  public static final String URL_REPORT_PASS = "http://api.game-server.example/promisus/kx/ranking/add_complete";
  public static final String URL_GET_TURNTABLE_PROD = "http://api.game-server.example/promisus/kx/turntable/get_prods";
  public static final String URL_GET_DICE_PROD = "http://api.game-server.example/promisus/kx/dice/get_prods";
}
