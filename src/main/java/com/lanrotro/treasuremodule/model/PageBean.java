/*
 * Paging request pair that ParameterDto.getPageParam fills with a page index and a page size of
 * 10.
 */
package com.lanrotro.treasuremodule.model;

/**
 * @Desc 分页参数
 */

public class PageBean extends BaseModel {

  public int page;
  public int pageSize;
}
