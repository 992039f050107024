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
    val signals = aiSignals.value
    aiSignals.value = signals.copy(categoryScores = signals.categoryScores + (reel.category to (signals.categoryScores[reel.category] ?: 0f) + 1f))
}
