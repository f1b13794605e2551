/*
 * One-method callback handing a single result of type T to the caller, usable as a lambda from
 * Kotlin.
 */
package com.lanrotro.treasuremodule.adapter;

/**
 * Answers once a piece of work is done, with its result.
 */
public interface ResponseInterface<T> {
    void onSuccessResponse(T data);
}
