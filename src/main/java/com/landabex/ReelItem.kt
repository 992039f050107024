/*
 * Holds one reel's author, video, text and counters; downloads are allowed, and the creation time
 * is the construction moment, unless given.
 */
package com.landabex

data class ReelItem(
    val id: Int,
    val userId: Int,
    val username: String,
    val displayName: String,
    val videoUrl: String,
    val caption: String,
    val audioName: String,
    val category: String,
    val viewsCount: Int,
    val likesCount: Int,
    val commentsCount: Int,
    val sharesCount: Int,
    val isVerified: Boolean,
    val allowDownload: Boolean = true,
    val createdAtMillis: Long = System.currentTimeMillis()
)
