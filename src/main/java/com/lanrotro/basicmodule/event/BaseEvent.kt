package com.lanrotro.basicmodule.event

/**
 * 所有事件的父类
 */
open class BaseEvent
