/*
 * Binds the saved-reels list and the AI signals state into a one-argument callback that passes
 * each reel on to toggleSavedReel.
 */
package com.landabex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

private class SavedReelToggle2(
    private val savedReels: SnapshotStateList<ReelItem>,
    private val aiSignals: MutableState<AiUserSignals>
) : (ReelItem) -> Unit {
    override fun invoke(reel: ReelItem) {
        toggleSavedReel(savedReels, aiSignals, reel)
    }
}
