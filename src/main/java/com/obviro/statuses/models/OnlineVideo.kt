package com.obviro.statuses.models

/**
 * One record of the "Statuses" collection: the stored video's download URL and the time it was
 * added. The defaults give the no-argument constructor that the collection's toObjects needs.
 */
data class OnlineVideo(
    var video: String? = null,
    var time: String? = null
)
