/*
 * Records one video's startup time in milliseconds and buffering count.
 */
package com.landabex

data class PlaybackMetrics(
    val videoUrl: String,
    val startupMs: Long,
    val bufferingCount: Int,
    val transportHint: String = "HTTP 206 / Cache"
)
