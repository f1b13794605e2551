/*
 * Names the page an info-flow ad is loaded for.
 */
package com.lanrotro.advertisement.base

//首页、搜索列表页、我页面
enum class InfoFlowType {
    Main, Search, My
}
