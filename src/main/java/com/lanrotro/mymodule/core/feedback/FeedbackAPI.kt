/*
 * Holds the relative endpoint path that FeedbackService posts feedback to.
 */
package com.lanrotro.mymodule.core.feedback

/**
 * 用户反馈API
 */
object FeedbackAPI {
    const val FEEDBACK = "feedback/feedback"
}
