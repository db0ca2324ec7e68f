package com.obviro.statuses.adapters

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obviro.statuses.R
import com.obviro.statuses.common.AppSharedPreference
import com.obviro.statuses.common.Variables
import com.obviro.statuses.models.OnlineVideo
import app.databinding.VideoPlayerBaseBinding
import kotlin.jvm.internal.Ref

/**
 * Holds one video item's views; its two polling loops reschedule themselves on the main looper, one
 * pending tick each, while the item is attached to the window.
 */
class StatusViewHolder(val binding: VideoPlayerBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    private val bufferingHandler = Handler(Looper.getMainLooper())
    private val progressHandler = Handler(Looper.getMainLooper())

    /**
     * Streams the record's video and hands on its listeners: play/pause and the download share one
     * saved position. Then starts the video.
     */
    fun bind(activity: Activity, video: OnlineVideo, playNextListener: (OnlineVideo) -> Unit) {
        val pausePosition = Ref.IntRef()
        binding.childLayout.visibility = View.GONE
        binding.videoView.setVideoURI(Uri.parse(video.video))
        binding.videoView.setOnPreparedListener(BindPreparedListener(this, activity))
        binding.videoView.setOnCompletionListener(BindCompletionListener(playNextListener, video))
        binding.playPause.setOnClickListener(PlayPauseClickListener(this, pausePosition))
        binding.videoView.setOnClickListener(ChildToggleListener(this))
        binding.videoDownload.setOnClickListener(
            StatusDownloadClickListener(this, activity, pausePosition, video, AppSharedPreference(activity.applicationContext))
        )
        binding.videoView.start()
    }

    // Shows the loading indicator while the video is not playing; re-checks every 10 ms
    fun bufferingProgressBar(activity: Activity) {
        if (!binding.videoView.isPlaying) {
            binding.progressLoading.visibility = View.VISIBLE
        } else {
            binding.progressLoading.visibility = View.GONE
        }
        // Each pass replaces the pending runnable with a fresh one, so the loop keeps polling every
        // 10 ms until the item is detached; a new prepare starts it again.
        val runnable = BufferingRunnable(this, activity)
        bufferingHandler.removeCallbacksAndMessages(null)
        if (binding.root.isAttachedToWindow) bufferingHandler.postDelayed(runnable, 10)
    }

    // Follows the playback position and pauses the video while an ad is showing; re-runs every 10 ms
    fun updateProgressBar() {
        // Progress is in milliseconds, matching the max set from the player's duration once
        // prepared.
        binding.progressBar.progress = binding.videoView.currentPosition
        // While an ad is showing, a playing video is paused on the next 10 ms tick, so the wait is
        // at most one tick.
        if (Variables.isAdShowing && binding.videoView.isPlaying) {
            binding.playPause.setImageResource(R.drawable.ic_play)
            binding.videoView.pause()
        }
        val runnable = ProgressRunnable(this)
        progressHandler.removeCallbacksAndMessages(null)
        if (binding.root.isAttachedToWindow) progressHandler.postDelayed(runnable, 10)
    }
}
