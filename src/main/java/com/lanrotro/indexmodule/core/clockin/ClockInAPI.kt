/*
 * Holds the absolute endpoint address used by the clock-in service.
 */
package com.lanrotro.indexmodule.core.clockin

object ClockInAPI {
    const val GET_CLOCK_IN_INFO = "https://www.app.example/miniapp/daka/get_pifu"
}
