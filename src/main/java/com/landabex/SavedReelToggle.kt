/*
 * Wraps the saved-reels list and the AI signals state into a one-argument callback that forwards
 * each reel to toggleSavedReel.
 */
package com.landabex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class SavedReelToggle(
    private val savedReels: SnapshotStateList<ReelItem>,
    private val aiSignals: MutableState<AiUserSignals>
) : (ReelItem) -> Unit {
    override fun invoke(reel: ReelItem) {
        toggleSavedReel(savedReels, aiSignals, reel)
    }
}
