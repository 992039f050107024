/*
 * Saves or unsaves a reel: a saved reel (matched by id) is removed; otherwise it is added and its
 * category's score in the AI signals goes up by one.
 */
package com.landabex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal fun toggleSavedReel(savedReels: SnapshotStateList<ReelItem>, aiSignals: MutableState<AiUserSignals>, reel: ReelItem) {
    if (savedReels.removeAll { it.id == reel.id }) return
    savedReels.add(reel)
    aiSignals.value = aiSignals.value.withCategoryScoreRaised(reel.category)
}
