/*
 * Each click toggles an item's video between playing and paused, and the button icon follows the
 * state. On pause it stores the position in an IntRef shared with bind.
 */
package com.obviro.statuses.adapters

import android.view.View
import com.obviro.statuses.R
import kotlin.jvm.internal.Ref

class VideoPlayPauseListener(
    private val holder: VideosViewHolder,
    private val pausePosition: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (holder.binding.videoView.isPlaying) {
            pausePosition.element = holder.binding.videoView.currentPosition
            holder.binding.playButton.setImageResource(R.drawable.ic_play)
            holder.binding.videoView.pause()
        } else {
            holder.binding.videoView.start()
            // Resume seeks to the saved position, which is 0, the start, when nothing has been
            // saved yet.
            holder.binding.videoView.seekTo(pausePosition.element)
            holder.binding.playButton.setImageResource(R.drawable.ic_pause)
        }
    }
}
