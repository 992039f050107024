/*
 * Records a like or an unlike. A like adds the reel to the liked list once, raises its category's
 * and its creator's scores by one and, while the new-like notification setting is on, launches the
 * creator notification in scope. An unlike removes the reel (matched by id).
 */
package com.landabex

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun recordLikedReel(
    likedReels: SnapshotStateList<ReelItem>,
    scope: CoroutineScope,
    aiSignals: MutableState<AiUserSignals>,
    appSettings: MutableState<LandabexAppSettings>,
    context: Context,
    session: CreatorSession?,
    reel: ReelItem,
    didLike: Boolean
) {
    if (!didLike) {
        likedReels.removeAll { it.id == reel.id }
        return
    }
    if (likedReels.none { it.id == reel.id }) likedReels.add(reel)
    val signals = aiSignals.value.withCategoryScoreRaised(reel.category)
    aiSignals.value = signals.copy(creatorScores = signals.creatorScores + (reel.userId to (signals.creatorScores[reel.userId] ?: 0f) + 1f))
    if (appSettings.value.notifNewLike) {
        scope.launch {
            showCreatorUploadNotification(
                context      = context,
                uploaderName = session?.displayName ?: reel.displayName,
                caption      = "Liked: ${reel.caption}",
                reelId       = reel.id,
                videoUrl     = reel.videoUrl,
            )
        }
    }
}
