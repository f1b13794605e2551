/*
 * Wraps ARouter. build turns a path into a Postcard, start and getFragment navigate through it,
 * and inject hands an object to the ARouter singleton so it can fill that object's routed fields.
 */
package com.lanrotro.basicmodule.router

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmStatic

object RouterHelper {

    @JvmStatic
    fun build(uri: String) : Postcard {
        return ARouter.getInstance().build(uri)
    }

    fun start(uri: String, bundle : Bundle? = null){
        build(uri).with(bundle).navigation()
    }

    fun startNeedLogin(uri: String, bundle : Bundle? = null) {
        start(uri, bundle)
    }

    fun inject(thiz : Any) {
        ARouter.getInstance().inject(thiz)
    }

    fun getFragment(uri : String) : Fragment? {
        // A null navigation result gives null, while an object that is not a Fragment makes the
        // cast throw ClassCastException.
        return build(uri).navigation() as Fragment?
    }

}
