package com.lanrotro.mymodule.core.feedback

import android.widget.EditText

/**
 * The field's text without leading and trailing characters <= ' ', as BaseActivity.getString trims.
 */
fun EditText.getString(): String = text.toString().trim { it <= ' ' }
