package com.lanrotro.basicmodule.event

/**
 * 卡片更新
 */
class CardEvent : BaseEvent()
