/*
 * Announces a downloaded reel through the creator-upload notification, passing its name, id and
 * URL, with the caption prefixed "Downloaded: ".
 */
package com.landabex

import android.content.Context

internal suspend fun notifyDownloaded(context: Context, reel: ReelItem) {
    showCreatorUploadNotification(
        context      = context,
        uploaderName = reel.displayName,
        caption      = "Downloaded: ${reel.caption}",
        reelId       = reel.id,
        videoUrl     = reel.videoUrl,
    )
}
