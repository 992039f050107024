/*
 * Holds every user preference as one immutable value, with defaults for any field a caller leaves
 * out: dark mode and autoplay on, data saver off, every notification category on.
 */
package com.landabex

/**
 * Being a data class, a setting is changed with copy(), which returns a new instance and leaves
 * the old one as it was.
 */
data class LandabexAppSettings(
    val darkMode: Boolean = true,
    val language: String = "Hinglish / Hindi",
    val dataSaver: Boolean = false,
    val autoPlay: Boolean = true,
    val videoQuality: String = "Auto",
    val downloadQuality: String = "HD (720p)",
    val wifiOnlyDownload: Boolean = false,
    val hideActivityStatus: Boolean = false,
    val allowDuetsStitches: Boolean = true,
    val twoFactorEnabled: Boolean = false,
    val notifNewFollower: Boolean = true,
    val notifNewLike: Boolean = true,
    val notifNewComment: Boolean = true,
    val notifCommentReply: Boolean = true,
    val notifNewMessage: Boolean = true,
    val notifCreatorLive: Boolean = true,
    val notifTrendingVideo: Boolean = true,
    val notifUploadSuccess: Boolean = true,
    val notifSecurityAlert: Boolean = true
)
