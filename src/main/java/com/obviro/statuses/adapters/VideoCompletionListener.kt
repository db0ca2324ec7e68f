/*
 * When the media player finishes, the video this listener was built with is passed to the
 * play-next callback.
 */
package com.obviro.statuses.adapters

import android.media.MediaPlayer

class VideoCompletionListener(private val playNextListener: (Video) -> Unit, private val video: Video): MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        this.playNextListener(video)
    }
}
