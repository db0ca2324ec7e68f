/*
 * Shows online videos in a RecyclerView, one row per OnlineVideo in list order. Each row is
 * inflated from online_video_item through data binding and wrapped in a StatusViewHolder, which on
 * bind receives the activity, the video at that position and the play-next callback.
 */
package com.obviro.statuses.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VideoPlayerBaseBinding
import com.obviro.statuses.R
import com.obviro.statuses.common.AppSharedPreference
import com.obviro.statuses.models.OnlineVideo

class OnlineVideosAdapter(
    private val activity: Activity,
    private val onlineVideoList: List<OnlineVideo>,
    private val playNextListener: (OnlineVideo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: VideoPlayerBaseBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.online_video_item, parent, false)
        return StatusViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder creates only StatusViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StatusViewHolder).bind(
            activity,
            onlineVideoList[position],
            playNextListener
        )
    }

    override fun getItemCount(): Int {
        return onlineVideoList.size
    }
}
