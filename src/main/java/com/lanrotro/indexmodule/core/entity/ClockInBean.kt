package com.lanrotro.indexmodule.core.entity

/**
 * One clock-in skin: its name and image url.
 */
data class ClockInBean(val name: String, val url: String)
