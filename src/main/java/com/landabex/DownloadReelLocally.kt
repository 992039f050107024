/*
 * Keeps a reel as downloaded when its creator allows downloads: it joins the downloaded list once
 * and its extra download count goes up by one. A reel that does not allow it changes nothing.
 */
package com.landabex

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal fun downloadReelLocally(downloadedReels: SnapshotStateList<ReelItem>, extraDownloadCounts: SnapshotStateMap<Int, Int>, reel: ReelItem) {
    if (!reel.allowDownload) return
    if (downloadedReels.none { it.id == reel.id }) downloadedReels.add(reel)
    extraDownloadCounts[reel.id] = (extraDownloadCounts[reel.id] ?: 0) + 1
}
