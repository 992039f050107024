/*
 * Stores an edit of a reel as its override: the caption is the title, followed by a new line and
 * the description when one is given; the category is the given one, else the earlier override's,
 * else blank; an earlier custom video URL is kept.
 */
package com.landabex

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal fun editReelItem(editedReelOverrides: SnapshotStateMap<Int, ReelEditOverride>, reelId: Int, title: String, description: String, category: String?) {
    val earlier = editedReelOverrides[reelId]
    editedReelOverrides[reelId] = ReelEditOverride(
        caption = if (description.isBlank()) title else title + "\n" + description,
        category = category ?: earlier?.category ?: "",
        customVideoUrl = earlier?.customVideoUrl
    )
}
