package com.lanrotro.basicmodule.event

/**
 * 卡片转换
 */
class CardTransformEvent : BaseEvent()
