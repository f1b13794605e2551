/*
 * Shows a help screen with five question rows, tv_1 to tv_5. Each row is wired to one shared
 * HelpListener that expands or collapses its answer. Only the title and the click listeners are
 * set here, so each answer's starting visibility comes from the layout.
 */
package com.lanrotro.mymodule.core.customer_service

import android.content.Context
import android.content.Intent
import android.widget.TextView

import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.mymodule.R

class HelpActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, HelpActivity::class.java))
        }
    }

    override fun getLayout(): Int = R.layout.activity_help

    override fun initSuperData() {

    }

    override fun initView() {
        initTitle("客服/帮助")
    }

    override fun initListener() {
        // One listener handles all five rows by switching on the clicked view's id.
        val listener = HelpListener(this)
        findViewById<TextView>(R.id.tv_1).setOnClickListener(listener)
        findViewById<TextView>(R.id.tv_2).setOnClickListener(listener)
        findViewById<TextView>(R.id.tv_3).setOnClickListener(listener)
        findViewById<TextView>(R.id.tv_4).setOnClickListener(listener)
        findViewById<TextView>(R.id.tv_5).setOnClickListener(listener)
    }

    override fun initData() {

    }

    override fun initResponseListener() {

    }
}
