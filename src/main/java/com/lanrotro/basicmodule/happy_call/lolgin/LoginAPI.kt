/*
 * Holds the relative endpoint path that LoginService posts login requests to.
 */
package com.lanrotro.basicmodule.happy_call.lolgin

object LoginAPI {
    const val LOGIN = "user/login"
}
