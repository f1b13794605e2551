/*
 * Neither UserBean nor its nested User declares any fields or methods.
 */
package com.lanrotro.indexmodule.core.entity;

/**
 * User record stored by UserInfo.setUser.
 */
public class UserBean {

    public static class User {
    }
}
