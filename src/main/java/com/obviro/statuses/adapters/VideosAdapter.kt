/*
 * Feeds a fixed list of local videos to a RecyclerView, one row per entry. Each row is inflated
 * from the video_item layout into a VideosViewHolder, which on bind receives its entry, the whole
 * list and both callbacks.
 */
package com.obviro.statuses.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obviro.statuses.R

class VideosAdapter(
    private val activity: Activity,
    private val videoList: List<Video>,
    private val clickListener: (Video) -> Unit,
    private val playNextListener: (Video) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return VideosViewHolder(DataBindingUtil.inflate(inflater, R.layout.video_item, parent, false))
    }

    /**
     * The cast holds because onCreateViewHolder creates every row and returns only
     * VideosViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(activity, videoList[position], videoList, clickListener, playNextListener)
    }

}
