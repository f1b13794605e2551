/*
 * Exposes login checking and user info lookup from the basicmodule SpUser as static methods in
 * this package.
 */
package com.lanrotro.indexmodule.core.entity;

import com.google.gson.Gson;
import com.lanrotro.basicmodule.entity.UserInfoBean;

public class SpUser {
    private static Gson mGson = new Gson();

    public static boolean checkLogin() {
        return com.lanrotro.basicmodule.db.user.SpUser.INSTANCE.checkLogin();
    }

    public static UserInfoBean getUserInfo() {
        return com.lanrotro.basicmodule.db.user.SpUser.getUserInfo();
    }
}
