/*
 * Toggles playback for one item and saves the position on pause in a reference that it shares with
 * the download listener.
 */
package com.obviro.statuses.adapters

import android.view.View
import com.obviro.statuses.R
import kotlin.jvm.internal.Ref

class PlayPauseClickListener(
    private val holder: StatusViewHolder,
    private val pausePosition: Ref.IntRef
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (holder.binding.videoView.isPlaying) {
            pausePosition.element = holder.binding.videoView.currentPosition
            holder.binding.playPause.setImageResource(R.drawable.ic_play)
            holder.binding.videoView.pause()
        } else {
            holder.binding.videoView.start()
            // Seeking after start puts playback back at the saved position, which the download
            // listener may also have set.
            holder.binding.videoView.seekTo(pausePosition.element)
            holder.binding.playPause.setImageResource(R.drawable.ic_pause)
        }
    }

}
