/*
 * Counts one click on an ad's lead button: every click raises adClicksCount; an interested lead (a
 * WhatsApp chat) also raises whatsappReachCount, and a probable one (a site visit)
 * websiteReachCount. The ad's entry is replaced by the counted copy; an unknown id changes nothing.
 */
package com.landabex

import androidx.compose.runtime.snapshots.SnapshotStateList

internal fun recordAdLeadClick(allAdsHistory: SnapshotStateList<LandabexAdItem>, adId: String, interested: Boolean, probable: Boolean) {
    val index = allAdsHistory.indexOfFirst { it.id == adId }
    if (index < 0) return
    val ad = allAdsHistory[index]
    allAdsHistory[index] = ad.copy(
        adClicksCount = ad.adClicksCount + 1,
        whatsappReachCount = ad.whatsappReachCount + if (interested) 1 else 0,
        websiteReachCount = ad.websiteReachCount + if (probable) 1 else 0
    )
}
