/*
 * Deletes a reel for this device: its id joins the deleted ids once, it leaves the saved, liked,
 * downloaded and favourite collections, and the opened reel is closed when it is this one.
 */
package com.landabex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal fun deleteReelItem(
    deletedReelIds: SnapshotStateList<Int>,
    savedReels: SnapshotStateList<ReelItem>,
    likedReels: SnapshotStateList<ReelItem>,
    downloadedReels: SnapshotStateList<ReelItem>,
    favoriteReelIds: SnapshotStateList<Int>,
    openedSingleReel: MutableState<ReelItem?>,
    reelId: Int
) {
    if (reelId !in deletedReelIds) deletedReelIds.add(reelId)
    savedReels.removeAll { it.id == reelId }
    likedReels.removeAll { it.id == reelId }
    downloadedReels.removeAll { it.id == reelId }
    favoriteReelIds.remove(reelId)
    if (openedSingleReel.value?.id == reelId) openedSingleReel.value = null
}
