/*
 * Pairs a success flag, defaulting to true, with optional error text.
 */
package com.lanrotro.basicmodule.http

data class BooleanResult(val isSuccess : Boolean = true,
                         val errorInfo : String = "")
