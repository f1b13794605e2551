/*
 * Copies the "url" and "title" extras of the launching intent into an H5Activity's mUrl and
 * mTitle. When the intent has no extras, or a key is absent, the field keeps its current value.
 */
package com.lanrotro.basicmodule.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `H5Activity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be an H5Activity, or the cast throws ClassCastException.
        val substitute = target as H5Activity
        substitute.mUrl = if (null == substitute.intent.extras) {
            substitute.mUrl
        } else {
            // getString with a default also returns that default when the key is missing or its
            // value is null.
            substitute.intent.extras!!.getString("url", substitute.mUrl)
        }
        substitute.mTitle = if (null == substitute.intent.extras) {
            substitute.mTitle
        } else {
            substitute.intent.extras!!.getString("title", substitute.mTitle)
        }
    }
}
