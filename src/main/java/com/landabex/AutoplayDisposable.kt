/*
 * Compose effect cleanup that detaches the thumbnail listener from the player, and pauses playback
 * when isPlaying was true at construction.
 */
package com.landabex

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

internal class AutoplayDisposable(
    private val player: ExoPlayer,
    private val listener: ThumbnailPlaybackListener,
    private val isPlaying: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
        if (isPlaying) {
            // Exceptions from pausing are swallowed so that disposal still finishes.
            try { player.playWhenReady = false } catch (e: Exception) {}
        }
    }
}
