/*
 * Feedback categories, each pairing the id sent to the server with its label.
 */
package com.lanrotro.mymodule.core.feedback

enum class FeedBackType(val id: Int, val typeName: String) {
    NULL(-1, "请选择建议类型"),
    BUG(0, "bug反馈"),
    SUGGESTION(1, "产品建议")
}
