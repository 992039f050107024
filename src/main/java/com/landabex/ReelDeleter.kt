/*
 * Gathers every collection a reel id can appear in, plus the currently opened reel, so one call
 * with an id reaches deleteReelItem with all of them.
 */
package com.landabex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ReelDeleter(
    private val deletedReelIds: SnapshotStateList<Int>,
    private val savedReels: SnapshotStateList<ReelItem>,
    private val likedReels: SnapshotStateList<ReelItem>,
    private val downloadedReels: SnapshotStateList<ReelItem>,
    private val favoriteReelIds: SnapshotStateList<Int>,
    private val openedSingleReel: MutableState<ReelItem?>
) : (Int) -> Unit {
    override fun invoke(reelId: Int) {
        // Several arguments share a type, so a swapped order here would still compile; keep it
        // matched to deleteReelItem's parameters.
        deleteReelItem(
            deletedReelIds,
            savedReels,
            likedReels,
            downloadedReels,
            favoriteReelIds,
            openedSingleReel,
            reelId
        )
    }
}
