/*
 * Relative POST paths for listing, exchanging, collecting and uncollecting products, used by the
 * Retrofit service annotations.
 */
package com.lanrotro.indexmodule.core.welfare

object WelfareAPI {

    const val GET_WELFARE = "prod/get_prods"

    const val COMPOSITE_WELFARE = "prod/exchange"

    const val COLLECT = "user/collect_prod"

    const val UNCOLLECT = "user/un_collect_prod"

}
