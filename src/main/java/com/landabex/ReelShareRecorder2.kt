/*
 * Keeps the extra share count map, an Android Context and the AI signals state, and forwards each
 * shared reel with them, in that order, to recordShareReel.
 */
package com.landabex

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

private class ReelShareRecorder2(
    private val extraShareCounts: SnapshotStateMap<Int, Int>,
    private val context: Context,
    private val aiSignals: MutableState<AiUserSignals>
) : (ReelItem) -> Unit {
    override fun invoke(reel: ReelItem) {
        recordShareReel(extraShareCounts, context, aiSignals, reel)
    }
}
