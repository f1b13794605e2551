package com.lanrotro.indexmodule.core.entity

/**
 * Reply envelope of the card-collect and clock-in services: code 1 is success.
 */
open class BaseBean {
    var code: Int = 0
    var message: String? = null
}
