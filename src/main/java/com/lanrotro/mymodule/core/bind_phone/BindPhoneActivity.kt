/*
 * Declares a phone-binding screen that only supplies its layout. Every base-activity hook is
 * empty, so no views are read, wired or filled.
 */
package com.lanrotro.mymodule.core.bind_phone

import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.mymodule.R

class BindPhoneActivity : BaseActivity() {
    override fun getLayout(): Int = R.layout.activity_bind_phone

    override fun initSuperData() {

    }

    override fun initView() {

    }

    override fun initListener() {

    }

    override fun initData() {

    }

    override fun initResponseListener() {

    }
}
