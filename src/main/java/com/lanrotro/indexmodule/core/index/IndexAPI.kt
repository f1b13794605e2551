package com.lanrotro.indexmodule.core.index

/**
 * 首页接口
 */
object IndexAPI {
    /**
     * 获取福利分类
      */
    const val GET_WELFARE_TYPE = "prod/get_cates"
}
