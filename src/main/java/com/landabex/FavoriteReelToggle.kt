/*
 * Binds the favorite id list so that a reel id alone is enough to call toggleFavoriteReel.
 */
package com.landabex

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class FavoriteReelToggle(
    private val favoriteReelIds: SnapshotStateList<Int>
) : (Int) -> Unit {
    override fun invoke(reelId: Int) {
        toggleFavoriteReel(favoriteReelIds, reelId)
    }
}
