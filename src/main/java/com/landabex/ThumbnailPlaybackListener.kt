/*
 * Player listener that sets a shared Compose state flag to true once the player renders its first
 * frame.
 */
package com.landabex

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

internal class ThumbnailPlaybackListener(
    private val hasRenderedFrame: MutableState<Boolean>,
) : Player.Listener {
    override fun onRenderedFirstFrame() { hasRenderedFrame.value = true }
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Reaching STATE_READY also sets the flag, and nothing here ever sets it back to false.
        if (playbackState == Player.STATE_READY) hasRenderedFrame.value = true
    }
}
