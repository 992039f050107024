/*
 * Counts one view of an ad: the ad's entry in the history list is replaced by a copy whose
 * viewsCount is one higher. An unknown id changes nothing.
 */
package com.landabex

import androidx.compose.runtime.snapshots.SnapshotStateList

internal fun recordAdView(allAdsHistory: SnapshotStateList<LandabexAdItem>, adId: String) {
    val index = allAdsHistory.indexOfFirst { it.id == adId }
    if (index >= 0) allAdsHistory[index] = allAdsHistory[index].let { it.copy(viewsCount = it.viewsCount + 1) }
}
