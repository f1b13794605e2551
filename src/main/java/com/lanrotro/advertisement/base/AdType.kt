/*
 * Names the two ad networks a splash request can be sent to.
 */
package com.lanrotro.advertisement.base

/**
 * The ad network a splash is asked of.
 */
enum class AdType {
    AD_BYTEDANCE, AD_KS
}
