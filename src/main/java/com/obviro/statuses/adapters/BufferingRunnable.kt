/*
 * A posted tick that re-runs the holder's buffering check, which schedules the next tick.
 */
package com.obviro.statuses.adapters

import android.app.Activity

class BufferingRunnable(
    private val holder: StatusViewHolder,
    private val activity: Activity
) : Runnable {

    override fun run() {
        holder.bufferingProgressBar(activity)
    }

}
