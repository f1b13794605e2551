/*
 * Adds the rendered view of a feed ad to the base callbacks.
 */
package com.lanrotro.advertisement.callback

import android.view.View

/**
 * 信息流广告回调: onRenderSuccess hands over the rendered ad view.
 */
interface InfoFlowAdCallBack : BaseAdCallBack {
    fun onRenderSuccess(view: View)
}
