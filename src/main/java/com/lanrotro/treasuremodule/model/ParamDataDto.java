/*
 * Flat set of optional request fields grouped by feature. A caller sets only the fields one
 * request needs and wraps the object as ParameterDto data or serializes it alone. Every field is a
 * String or a boxed Integer, so unset fields stay null. Gson's default settings then omit them
 * from the JSON instead of sending empty values or zeros.
 */
package com.lanrotro.treasuremodule.model;

/**
 * @Desc 参数过程数据
 */

public class ParamDataDto extends BaseModel {

  public String goodsId;
  /**
   * Boxed so that an unset task id stays null and is left out of the JSON, rather than being sent
   * as 0.
   */
  public Integer taskId;
  public Integer taskType;
  public String taskCompleteId;
  public String nickname;
  public String language;
  /**
   * Boxed like the other Integer fields so that leaving it unset omits it from the request.
   */
  public Integer mark;

  public String content;

  public String detail;

  public String msg;

  public String remark;

  public String qq;

  public String categoryId;

  public String shareSource;

  /************家庭成员操作类 - 开始*************/
  public Integer isCallWechat;
  public String key;
  public String cardId;
  /************家庭成员操作类 - 结束*************/

  public String inviteCode;
  public String phoneType;


  /************开始 -- 绑定与登陆相关**************/
  public String telephone;
  public String phoneNum;
  public String smsCode;
  public String code;
  public String flashToken;
  public String accessWay;
  /**
   * Null unless set, which lets a request leave out the platform id entirely.
   */
  public Integer thirdPlatId;
  public Integer isDirectBind;
  public String joinCollectionId;
  public String debrisJoinId;

  public String paramKey;
  /************结束 -- 绑定与登陆相关**************/


  /**************BEGIN。 卡牌融合**************/

  // 普通卡ID
  public String nomalCardId;
  // 特级卡ID
  public String specialCardId;
  // 碎片集齐id
  public String makeUpId;
  // 拼接成功的 碎片收集 id
  public String debrisCollectionId;

  /**************END。 卡牌融合**************/


  /**************BEGIN。幸运月球**************/

  public Integer prizeLogId;

  public String deviceToken;

  /**************END。幸运月球**************/


  /************开始*** 产品相关********/
  public String rewardId;
  public String clientIp;
  public String macAddress;

  /************结束*** 产品相关********/

  /***************开始 --  约定卡*******************/
  public Integer optType;
  public String searchKeyword;
  public String searchKeywordId;
  public String sendRecordId;
  public String accountId;
  /**
   * Boxed Integer, so an unset status is dropped from the JSON rather than sent as 0.
   */
  public Integer status;
  /***************结束 --  约定卡*******************/

}
