package com.lanrotro.basicmodule.event

/**
 * 合成
 */
class CompositeEvent : BaseEvent()
