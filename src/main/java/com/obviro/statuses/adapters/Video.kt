/*
 * Pairs a list item with the local file that holds its video.
 */
package com.obviro.statuses.adapters

import java.io.File

data class Video(
    val video: File
)
