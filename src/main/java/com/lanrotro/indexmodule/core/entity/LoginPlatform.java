/*
 * Enumerates four login platform choices, including a Tourist option alongside Wechat, QQ and
 * Sina.
 */
package com.lanrotro.indexmodule.core.entity;

public enum LoginPlatform {
    Wechat,
    QQ,
    Sina,
    Tourist
}
