/*
 * Shows pictures as RecyclerView rows inflated from picture_item through data binding and held by
 * PicturesViewHolder. Each bind hands over the item, the whole list and its position, so the row
 * can show where it sits in the list, plus the click callback the row calls with its picture.
 */
package com.obviro.statuses.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PictureItemBinding
import com.obviro.statuses.R

class PicturesAdapter(
    private val activity: Activity,
    private val pictureList: List<Picture>,
    private val clickListener: (Picture) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: PictureItemBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.picture_item, parent, false
        )
        return PicturesViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder returns only PicturesViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PicturesViewHolder).bind(
            activity,
            pictureList[position],
            pictureList,
            clickListener,
            position
        )
    }

    override fun getItemCount(): Int {
       return pictureList.size
    }
}
