/*
 * A posted tick that re-runs the holder's progress update and its rescheduling.
 */
package com.obviro.statuses.adapters

class ProgressRunnable (
    private val holder: StatusViewHolder
) : Runnable {

    override fun run() {
        holder.updateProgressBar()

    }

}
