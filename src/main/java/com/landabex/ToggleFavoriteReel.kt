/*
 * Flips a reel's favourite mark: an id in the list is taken out, an id not in it is added.
 */
package com.landabex

import androidx.compose.runtime.snapshots.SnapshotStateList

internal fun toggleFavoriteReel(favoriteReelIds: SnapshotStateList<Int>, reelId: Int) {
    if (!favoriteReelIds.remove(reelId)) favoriteReelIds.add(reelId)
}
