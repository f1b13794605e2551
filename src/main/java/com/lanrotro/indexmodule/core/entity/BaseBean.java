/*
 * Plain holder for a reply's code and message with getters and setters. CardBean extends it, so
 * every card reply carries both fields.
 */
package com.lanrotro.indexmodule.core.entity;

/**
 * Reply envelope of the card-collect and clock-in services: code 1 is success.
 */
public class BaseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
