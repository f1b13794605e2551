/*
 * Callback contract shared by every ad kind: show, click and failure.
 */
package com.lanrotro.advertisement.callback

/**
 * What every ad reports to the page that asked for it.
 */
interface BaseAdCallBack {
    fun onAdShow()

    fun onAdClicked()

    fun onError(errorMessage: String)
}
