/*
 * Posts a creator notification on the app's channel, creating the channel when it is missing:
 * uploaderName as the title, caption as the text, reelId as the notification id. Tapping it opens
 * MainActivity with that reel's id. A frame of the video, taken off the main thread, is its large
 * icon when one can be had.
 */
package com.landabex

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showCreatorUploadNotification(context: Context, uploaderName: String, caption: String, reelId: Int, videoUrl: String) {
    val frame = withContext(Dispatchers.IO) {
        try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(videoUrl, HashMap())
                retriever.getFrameAtTime(0)
            } finally {
                retriever.release()
            }
        } catch (e: Exception) {
            null
        }
    }
    val manager = NotificationManagerCompat.from(context)
    val channelId = "landabex_creator"
    if (manager.getNotificationChannelCompat(channelId) == null) {
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Landabex").build()
        )
    }
    val open = Intent(context, MainActivity::class.java).putExtra("extra_open_reel_id", reelId)
    val tap = PendingIntent.getActivity(context, reelId, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    val notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(android.R.drawable.stat_notify_more)
        .setContentTitle(uploaderName)
        .setContentText(caption)
        .setContentIntent(tap)
        .setAutoCancel(true)
        .setLargeIcon(frame)
        .build()
    manager.notify(reelId, notification)
}
