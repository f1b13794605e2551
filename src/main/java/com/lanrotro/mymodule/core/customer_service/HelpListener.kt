/*
 * Toggles the answer text for the tapped help question. tv_1 maps to tv_11, tv_2 to tv_22, and so
 * on up to tv_5 and tv_55. The listener holds only the activity and looks each answer up by id on
 * every tap, keeping no view references.
 */
package com.lanrotro.mymodule.core.customer_service

import android.view.View
import android.widget.TextView

import com.lanrotro.mymodule.R

// Each question toggles the visibility of its answer
class HelpListener(var activity: HelpActivity) : View.OnClickListener {
    /**
     * Any id outside tv_1 to tv_5 falls through the when with no effect.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_1 -> {
                // Only VISIBLE counts as shown. An answer that starts INVISIBLE or GONE becomes
                // VISIBLE on the first tap. A VISIBLE one becomes GONE, which also frees its
                // layout space.
                if (activity.findViewById<TextView>(R.id.tv_11).visibility == View.VISIBLE) {
                    activity.findViewById<TextView>(R.id.tv_11).visibility = View.GONE
                } else {
                    activity.findViewById<TextView>(R.id.tv_11).visibility = View.VISIBLE
                }
            }
            // Same toggle as tv_1. Adding a question needs a new branch here, a matching answer id
            // in the layout and a setOnClickListener call in HelpActivity.initListener.
            R.id.tv_2 -> {
                if (activity.findViewById<TextView>(R.id.tv_22).visibility == View.VISIBLE) {
                    activity.findViewById<TextView>(R.id.tv_22).visibility = View.GONE
                } else {
                    activity.findViewById<TextView>(R.id.tv_22).visibility = View.VISIBLE
                }
            }
            R.id.tv_3 -> {
                if (activity.findViewById<TextView>(R.id.tv_33).visibility == View.VISIBLE) {
                    activity.findViewById<TextView>(R.id.tv_33).visibility = View.GONE
                } else {
                    activity.findViewById<TextView>(R.id.tv_33).visibility = View.VISIBLE
                }
            }
            R.id.tv_4 -> {
                if (activity.findViewById<TextView>(R.id.tv_44).visibility == View.VISIBLE) {
                    activity.findViewById<TextView>(R.id.tv_44).visibility = View.GONE
                } else {
                    activity.findViewById<TextView>(R.id.tv_44).visibility = View.VISIBLE
                }
            }
            // The last pair: tapping tv_5 twice from a hidden start shows tv_55 and then hides it
            // again.
            R.id.tv_5 -> {
                if (activity.findViewById<TextView>(R.id.tv_55).visibility == View.VISIBLE) {
                    activity.findViewById<TextView>(R.id.tv_55).visibility = View.GONE
                } else {
                    activity.findViewById<TextView>(R.id.tv_55).visibility = View.VISIBLE
                }
            }
        }
    }
}
