/*
 * Single-method callback; chuTou passes 0 to it when its rotation ends.
 */
package com.lanrotro.indexmodule.core.util;

public interface CallBack {
    void call(Object object);
}
