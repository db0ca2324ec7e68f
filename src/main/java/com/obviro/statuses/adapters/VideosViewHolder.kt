package com.obviro.statuses.adapters

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VideoItemBinding
import com.obviro.statuses.R
import com.obviro.statuses.common.AppSharedPreference
import com.obviro.statuses.common.Variables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

class VideosViewHolder(val binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Sets the item's video and hands on its listeners: play/pause and the details panel share one
     * saved position, save and share go through the details panel's buttons. Then starts the video.
     */
    fun bind(
        activity: Activity,
        video: Video,
        videoList: List<Video>,
        clickListener: (Video) -> Unit,
        playNextListener: (Video) -> Unit
    ) {
        val pausePosition = Ref.IntRef()
        val appSharedPreference = AppSharedPreference(activity.applicationContext)
        binding.childLayout.visibility = View.GONE
        binding.videoView.setVideoPath(video.video.path)
        binding.videoView.setOnPreparedListener(VideoPreparedListener(this))
        binding.videoView.setOnCompletionListener(VideoCompletionListener(playNextListener, video))
        binding.playButton.setOnClickListener(VideoPlayPauseListener(this, pausePosition))
        binding.videoView.setOnClickListener(ChildLayoutToggleListener(this))
        binding.downloadButton.setOnClickListener(SaveFileDialogListener(this, activity, video, appSharedPreference))
        binding.shareButton.setOnClickListener(VideoShareOptionsClickListener(activity, video, appSharedPreference, clickListener))
        binding.videoView.start()
    }

    internal fun updateProgressBar() {
        val currentPosition = binding.videoView.currentPosition
        binding.progressBar.progress = currentPosition
        // While an ad is showing, a playing video is paused and its icon switched back to play.
        if (Variables.isAdShowing && binding.videoView.isPlaying) {
            binding.playButton.setImageResource(R.drawable.ic_play)
            binding.videoView.pause()
        }
        // Reposts itself every 10 ms on the main looper, one pending tick per holder, until the
        // item is detached; a new prepare starts it again.
        handler.removeCallbacksAndMessages(null)
        if (binding.root.isAttachedToWindow) handler.postDelayed({ updateProgressBar() }, 10)
    }

    suspend fun saveFile(file: File, name: String): Boolean {
        val job = CoroutineScope(Dispatchers.IO).launch {
            val toS = "/storage/emulated/0/Download/Statuses/" + name + ".mp4"
            // An existing file of that name is left untouched rather than overwritten; that and a
            // failed copy cancel the job.
            try { if (!File(toS).exists()) file.copyTo(File(toS)) else cancel() } catch (e: IOException) { cancel() }
        }
        job.join()
        // After join the job is completed, and cancelled when the copy was skipped or failed.
        return when {
            job.isCompleted && !job.isCancelled -> true
            job.isCancelled -> false
            else -> false
        }
    }
}
