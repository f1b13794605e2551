package com.lanrotro.basicmodule.event

/**
 * 主页切换页签
 */
class MainTabEvent(var tab: Int) : BaseEvent()
