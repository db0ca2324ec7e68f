/*
 * Forwards a finished playback to the supplied callback, passing along the video this listener was
 * built with.
 */
package com.obviro.statuses.adapters

import android.media.MediaPlayer
import com.obviro.statuses.models.OnlineVideo

class BindCompletionListener(
    private val playNextListener: (OnlineVideo) -> Unit,
    private val video: OnlineVideo
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        playNextListener(video)
    }

}
