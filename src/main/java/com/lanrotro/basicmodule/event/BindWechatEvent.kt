/*
 * A fieldless BaseEvent subtype, so subscribers match on its type alone.
 */
package com.lanrotro.basicmodule.event

class BindWechatEvent : BaseEvent()
