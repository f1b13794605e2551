/*
 * One-method callback taking a single value; HttpUtil delivers response bodies through it on the
 * main thread.
 */
package com.lanrotro.treasuremodule.util;

/**
 * Callback with one value, e.g. the body of an HTTP answer.
 */
public interface Callable<T> {
    void call(T data);
}
