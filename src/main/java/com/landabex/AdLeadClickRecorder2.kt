/*
 * Turns the shared ad history list into a three-argument callback, so callers give only an ad id
 * and two flags to recordAdLeadClick.
 */
package com.landabex

import androidx.compose.runtime.snapshots.SnapshotStateList

private class AdLeadClickRecorder2(
    private val allAdsHistory: SnapshotStateList<LandabexAdItem>
) : (String, Boolean, Boolean) -> Unit {
    override fun invoke(adId: String, interested: Boolean, probable: Boolean) {
        recordAdLeadClick(allAdsHistory, adId, interested, probable)
    }
}
