/*
 * Masks a name for display. A single character is kept, a two-character name keeps its first
 * character plus one star, and a longer name keeps its first and last characters with a star for
 * each one between.
 */
package com.lanrotro.basicmodule.utils

import android.text.TextUtils

object DesensitizationUtils {

    fun getShowName(name : String) : String {
        if (TextUtils.isEmpty(name)) {
            return ""
        }

        return when (name.length) {
            1 -> name
            2 -> {
                val sl = name.substring(0, 1)
                return "$sl*"
            }
            else -> {
                val sb = StringBuffer()
                run loop@ {
                    // The range 0..length-3 runs length-2 times, so a five-letter name gives its
                    // first letter, three stars and its last letter.
                    for (i in 0..name.length - 3) {
                        sb.append("*")
                    }
                }

                return "${name.substring(0, 1)}${sb}${(name.substring(name.length - 1, name.length))}"
            }
        }
    }

}
