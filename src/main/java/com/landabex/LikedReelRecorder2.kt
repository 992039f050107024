/*
 * Stores the liked list, coroutine scope, AI signals, settings, context and optional session once,
 * so a caller supplies only a reel and a like flag to reach recordLikedReel.
 */
package com.landabex

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlinx.coroutines.CoroutineScope

private class LikedReelRecorder2(
    private val likedReels: SnapshotStateList<ReelItem>,
    private val scope: CoroutineScope,
    private val aiSignals: MutableState<AiUserSignals>,
    private val appSettings: MutableState<LandabexAppSettings>,
    private val context: Context,
    private val session: CreatorSession?
) : (ReelItem, Boolean) -> Unit {
    /**
     * The nullable session goes through unchanged, so recordLikedReel also receives it when it is
     * null.
     */
    override fun invoke(reel: ReelItem, didLike: Boolean) {
        recordLikedReel(likedReels, scope, aiSignals, appSettings, context, session, reel, didLike)
    }
}
