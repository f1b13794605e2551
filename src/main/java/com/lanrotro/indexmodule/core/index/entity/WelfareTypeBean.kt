package com.lanrotro.indexmodule.core.index.entity

/**
 * 福利类型
 */
data class WelfareTypeBean(val id: Int, val name: String)
