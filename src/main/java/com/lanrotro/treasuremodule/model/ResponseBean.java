/*
 * Holder for the outcome of one HTTP exchange: numeric and text error fields, a server-defined
 * error code, the raw JSON and a converted result, and the request and response headers. It only
 * stores values; no method here interprets them.
 */
package com.lanrotro.treasuremodule.model;

public class ResponseBean extends BaseModel{
  /**
   * 返回数据转换后的对象
   */
  public String resultData;
  /**
   * 后台定义 errorCode
   */
  public String serverErrorCode;

  /**
   * status_code
   */
  public int errorCode;
  /**
   * error
   */
  public String errorCodeStr;
  /**
   * error_description
   */
  public String errorDesc;

  /**
   * 返回结果 JSON
   */
  public String resultJson;

  /**
   * 请求头
   */
  public String requestHeader;

  /**
   * 返回头
   */
  public String responseHeader;

  /**
   * Kept as a String, separate from the numeric status held in errorCode.
   */
  public String getServerErrorCode() {
    return serverErrorCode;
  }

  public void setServerErrorCode(String serverErrorCode) {
    this.serverErrorCode = serverErrorCode;
  }

  /**
   * A primitive int, so it reads 0 when it was never set and cannot signal "absent".
   */
  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public String getErrorCodeStr() {
    return errorCodeStr;
  }

  public void setErrorCodeStr(String errorCodeStr) {
    this.errorCodeStr = errorCodeStr;
  }

  public String getErrorDesc() {
    return errorDesc;
  }

  public void setErrorDesc(String errorDesc) {
    this.errorDesc = errorDesc;
  }

  /**
   * The raw response body, kept as text alongside the converted resultData.
   */
  public String getResultJson() {
    return resultJson;
  }

  public void setResultJson(String resultJson) {
    this.resultJson = resultJson;
  }

  public String getRequestHeader() {
    return requestHeader;
  }

  public void setRequestHeader(String requestHeader) {
    this.requestHeader = requestHeader;
  }

  public String getResponseHeader() {
    return responseHeader;
  }

  public void setResponseHeader(String responseHeader) {
    this.responseHeader = responseHeader;
  }

  /**
   * Despite the field's description, the value is a String, so callers parse it themselves.
   */
  public String getResultData() {
    return resultData;
  }

  public void setResultData(String resultData) {
    this.resultData = resultData;
  }
}
