package com.obviro.statuses.adapters

import android.media.MediaPlayer
import com.obviro.statuses.R

class VideoPreparedListener(private val holder: VideosViewHolder): MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        // Set the maximum duration of the progress bar
        holder.binding.progressBar.max = mp.duration
        mp.start()
        holder.binding.playButton.setImageResource(R.drawable.ic_pause)

        // Update the progress bar every 10 milliseconds
        holder.updateProgressBar()
    }
}
