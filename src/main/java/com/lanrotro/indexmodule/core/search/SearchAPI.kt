/*
 * Holds the relative endpoint path that SearchService posts search requests to.
 */
package com.lanrotro.indexmodule.core.search

//搜索API
object SearchAPI {
    const val SEARCH = "prod/search_prods"
}
