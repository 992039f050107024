/*
 * Binds the downloaded-reels list and the per-reel extra download count map, both Compose snapshot
 * state, into a one-argument callback for downloadReelLocally.
 */
package com.landabex

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ReelDownloadRecorder(
    private val downloadedReels: SnapshotStateList<ReelItem>,
    private val extraDownloadCounts: SnapshotStateMap<Int, Int>
) : (ReelItem) -> Unit {
    override fun invoke(reel: ReelItem) {
        downloadReelLocally(downloadedReels, extraDownloadCounts, reel)
    }
}
