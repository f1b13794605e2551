/*
 * Backs a Spinner with the given list and uses each position as the item id. getItem throws
 * IndexOutOfBoundsException for a position outside the list.
 */
package com.lanrotro.mymodule.core.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * Feedback types for the spinner, each row showing its typeName.
 */
class FeedbackSpinnerAdapter(private val context: Context, private val list: ArrayList<FeedBackType>) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): FeedBackType = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses convertView when one is given, otherwise inflates the platform dropdown row,
        // whose root is a TextView, so the cast holds. BaseAdapter's getDropDownView calls this
        // method too, so the closed spinner and its open list share this row.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        (view as TextView).text = getItem(position).typeName
        return view
    }
}
