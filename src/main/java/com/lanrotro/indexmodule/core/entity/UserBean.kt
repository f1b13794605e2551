package com.lanrotro.indexmodule.core.entity

/**
 * User record stored by UserInfo.setUser.
 */
class UserBean {
    class User
}
