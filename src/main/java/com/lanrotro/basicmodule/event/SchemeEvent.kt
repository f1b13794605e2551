package com.lanrotro.basicmodule.event

/**
 * 来自外部跳转的h5页签切换事件
 */
class SchemeEvent (var isSend: Boolean, var cardId: String, var secondStr: String) : BaseEvent()
