/*
 * Each click flips the holder's child layout between shown and gone, and any state other than
 * VISIBLE, including INVISIBLE, becomes VISIBLE.
 */
package com.obviro.statuses.adapters

import android.view.View

class ChildLayoutToggleListener(private val holder: VideosViewHolder): View.OnClickListener {
    override fun onClick(v: View) {
        val visibility = holder.binding.childLayout.visibility
        if (visibility == View.VISIBLE) {
            holder.binding.childLayout.visibility = View.GONE
        } else {
            holder.binding.childLayout.visibility = View.VISIBLE
        }
    }
}
