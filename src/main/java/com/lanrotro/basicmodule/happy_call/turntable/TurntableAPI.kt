/*
 * Holds the relative endpoint path that the turntable service posts to.
 */
package com.lanrotro.basicmodule.happy_call.turntable

object TurntableAPI {

    const val ADD_TIME = "turntable/add_times"

}
