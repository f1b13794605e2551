/*
 * Holds an open flag, an integer strategy array and a video count.
 */
package com.lanrotro.core.splash

data class OpenAdEntity(
        val open: Boolean,
        val ad_strategy: IntArray,
        val video_count: Int
)
