/*
 * Turns an edit of a reel's title, description and nullable category into a call to editReelItem
 * with the shared override map.
 */
package com.landabex

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ReelEditor(
    private val editedReelOverrides: SnapshotStateMap<Int, ReelEditOverride>
) : (Int, String, String, String?) -> Unit {
    override fun invoke(reelId: Int, title: String, description: String, category: String?) {
        editReelItem(editedReelOverrides, reelId, title, description, category)
    }
}
