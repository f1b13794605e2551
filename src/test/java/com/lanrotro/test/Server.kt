package com.lanrotro.test

import java.net.URL
import java.net.URLEncoder

/** Asks the server stand-in directly, for data the screens under test don't make themselves. */
fun serve(route: String, vararg fields: Pair<String, Any>): String = URL(
    System.getProperty("server.url") + "/promisus/kx/" + route + "?" +
        fields.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second.toString(), "UTF-8") }
).readText()

/** Adds [num] cards of card id [type] to the user as a reward. */
fun addCards(uid: String, type: Int, num: Int) =
    serve("user/add_card", "uid" to uid, "type" to 2, "cards" to """[{"type":$type,"num":$num}]""")
