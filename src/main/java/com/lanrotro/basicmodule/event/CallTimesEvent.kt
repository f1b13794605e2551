package com.lanrotro.basicmodule.event

import com.lanrotro.basicmodule.enums.CallType

/**
 * 召唤次数更新
 */
class CallTimesEvent (val callType: CallType) : BaseEvent()
