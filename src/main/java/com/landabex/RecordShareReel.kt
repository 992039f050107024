/*
 * Shares a reel: its extra share count and its category's score go up by one, and a share chooser
 * opens with the caption and the reel's landabex://reel link as plain text.
 */
package com.landabex

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal fun recordShareReel(extraShareCounts: SnapshotStateMap<Int, Int>, context: Context, aiSignals: MutableState<AiUserSignals>, reel: ReelItem) {
    extraShareCounts[reel.id] = (extraShareCounts[reel.id] ?: 0) + 1
    aiSignals.value = aiSignals.value.withCategoryScoreRaised(reel.category)
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, reel.caption + "\nlandabex://reel?reel_id=" + reel.id)
    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
