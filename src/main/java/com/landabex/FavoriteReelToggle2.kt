/*
 * Holds the favorite id list so that a reel id alone is enough to call toggleFavoriteReel.
 */
package com.landabex

import androidx.compose.runtime.snapshots.SnapshotStateList

private class FavoriteReelToggle2(
    private val favoriteReelIds: SnapshotStateList<Int>
) : (Int) -> Unit {
    override fun invoke(reelId: Int) {
        toggleFavoriteReel(favoriteReelIds, reelId)
    }
}
