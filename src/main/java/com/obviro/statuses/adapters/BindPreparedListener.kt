/*
 * Runs once the player has loaded a video. It sizes the progress bar to the clip, starts playback,
 * hides the spinner, links buffering events to that spinner, shows the pause icon and restarts the
 * holder's two polling loops.
 */
package com.obviro.statuses.adapters

import android.app.Activity
import android.media.MediaPlayer
import android.view.View
import com.obviro.statuses.R

class BindPreparedListener (
    private val holder: StatusViewHolder,
    private val activity: Activity
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        // The duration and the later currentPosition updates are both in milliseconds, so the
        // bar's max and progress share one scale.
        holder.binding.progressBar.max = mediaPlayer!!.duration
        holder.binding.videoView.start()
        holder.binding.progressLoading.visibility = View.GONE
        // The info callback reports when buffering starts and ends and when rendering starts.
        holder.binding.videoView.setOnInfoListener { _, i, _ ->
            when (i) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    holder.binding.progressLoading.visibility = View.VISIBLE
                }
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    holder.binding.progressLoading.visibility = View.GONE
                }
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    holder.binding.progressLoading.visibility = View.GONE
                }
            }
            // Returning false reports the event as not handled.
            false
        }
        holder.binding.playPause.setImageResource(R.drawable.ic_pause)
        // Each prepare call restarts the two polling loops.
        holder.bufferingProgressBar(activity)
        holder.updateProgressBar()

    }
}
