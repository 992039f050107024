/*
 * Binds the ad history list so that a single ad id string reaches recordAdView.
 */
package com.landabex

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class AdViewRecorder(
    private val allAdsHistory: SnapshotStateList<LandabexAdItem>
) : (String) -> Unit {
    override fun invoke(adId: String) {
        recordAdView(allAdsHistory, adId)
    }
}
