/*
 * Every item gets the same offsets whatever its position, so neighbouring margins add up: with top
 * and bottom of 8, items sit 16 pixels apart.
 */
package com.lanrotro.basicmodule.utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The same margins around every item, in pixels.
 */
open class ItemDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
