package com.lanrotro.basicmodule.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The search box's edit text.
 */
class AutoCleanEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
