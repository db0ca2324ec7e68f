/*
 * Click handler that shows the holder's child layout when it is hidden and hides it otherwise;
 * INVISIBLE counts as hidden.
 */
package com.obviro.statuses.adapters

import android.view.View

class ChildToggleListener(
    private val holder: StatusViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (holder.binding.childLayout.visibility == View.VISIBLE) {
            holder.binding.childLayout.visibility = View.GONE
        } else {
            holder.binding.childLayout.visibility = View.VISIBLE
        }
    }

}
