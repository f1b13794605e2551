/*
 * Request envelope with optional paging and data parts, plus static helpers that turn envelopes,
 * data objects or maps into JSON with a new Gson each call. The constructors store only
 * ParamDataDto in data, even though the field is typed Object.
 */
package com.lanrotro.treasuremodule.model;

import com.google.gson.Gson;

import java.util.Map;

public class ParameterDto extends BaseModel {

  public PageBean pageQueryReq;

  public Object data;

  public ParameterDto(PageBean pageQueryReq){
    this.pageQueryReq = pageQueryReq;
  }

  public ParameterDto(ParamDataDto paramDataDto){
    this.data = paramDataDto;
  }

  public ParameterDto(ParamDataDto paramDataDto, PageBean pageQueryReq){
    this.data = paramDataDto;
    this.pageQueryReq = pageQueryReq;
  }

  public ParameterDto(){
  }

  //公用的POST的 参数格式
  public static ParameterDto getParamDto(){
    return new ParameterDto();
  }

  public static String getParamString(){
    // A fresh envelope has both parts null, and Gson omits nulls by default, so this yields "{}",
    // the same as getParamEmptyString.
    return new Gson().toJson(getParamDto(), ParameterDto.class);
  }

  public static String getParamEmptyString(){
    return "{}";
  }

  public static String getParamString(ParameterDto parameterDto){
    return new Gson().toJson(parameterDto, ParameterDto.class);
  }


  /**
   * Page size is fixed at 10. pageIndex 2 gives {"pageQueryReq":{"page":2,"pageSize":10}}, and
   * data is left out because it is null.
   */
  public static String getPageParam(int pageIndex) {
    ParameterDto parameterDto = new ParameterDto();
    PageBean pageBean = new PageBean();
    pageBean.page = pageIndex;
    pageBean.pageSize = 10;
    parameterDto.pageQueryReq = pageBean;
    return new Gson().toJson(parameterDto, ParameterDto.class);
  }

  public static String getDataString(ParamDataDto paramDataDto){
    return new Gson().toJson(paramDataDto, ParamDataDto.class);
  }

  public static String getMapString(Map params){
    // Serializes the raw map as it is, with no envelope around it.
    return new Gson().toJson(params, Map.class);
  }
}
