package com.lanrotro.basicmodule.event

/**
 * 卡片收藏
 */
class CollectEvent : BaseEvent()
