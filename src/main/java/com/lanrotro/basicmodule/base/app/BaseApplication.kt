/*
 * Keeps one process-wide application instance and a record of live activities. attachBaseContext
 * installs MultiDex and hands the base context to ApplicationHelper before onCreate runs. onCreate
 * then stores the instance, registers MyActivityLifecycleCallbacks and passes the application to
 * ApplicationHelper. The exitApp, getCurActivity and getActivityList methods forward to that
 * callbacks object, so they must only be called after onCreate.
 */
package com.lanrotro.basicmodule.base.app

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import java.util.LinkedList
import kotlin.jvm.JvmStatic

open class BaseApplication : Application() {

    companion object {
        /**
         * Set in onCreate, so calling getInstance before then throws because this lateinit
         * property is still unset.
         */
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance() = instance
    }

    // 用于获取BaseActivity
    private var mActivityLifecycleHelper: MyActivityLifecycleCallbacks? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed before ApplicationHelper runs, so classes in secondary dex files can already
        // be loaded during that call.
        MultiDex.install(this)
        //在这里进行初始化组件化组件 上下文
        ApplicationHelper.initAttachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        //注册监听每个Activity的声明周期,便于堆栈式管理
        mActivityLifecycleHelper = MyActivityLifecycleCallbacks()
        // Registered before ApplicationHelper.initApplication, so any activity created from then
        // on is recorded.
        registerActivityLifecycleCallbacks(mActivityLifecycleHelper)
        ApplicationHelper.initApplication(this)
    }

    /**
     * @describe 退出App
     * 遍历stack拿到所有的activity并全部finish
     */
    fun exitApp() {
        mActivityLifecycleHelper!!.exitApp()
    }

    /**
     * @describe 提供获取当前栈顶Activity的方法
     * @return 返回当前栈顶的Activity
     */
    fun getCurActivity(): Activity {
        return mActivityLifecycleHelper!!.getCurrentActivity()
    }

    /**
     * @describe 提供获取所有打开的activity对象集合，用于直接访问Activity对象
     * @return 返回包含所有activity的LinkedList
     */
    fun getActivityList(): LinkedList<Activity> {
        return mActivityLifecycleHelper!!.getActivityList()
    }
}
