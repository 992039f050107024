/*
 * Keeps up to six ExoPlayer instances keyed by media URI, so that returning to a clip reuses a
 * prepared player. acquire either retunes a cached player or evicts the least recently used ones
 * and builds a new one; the other methods pause or free players. The shared map has no locking, so
 * every call must come from one thread.
 */
package com.landabex

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

object LandabexPlayerCache {
    private const val MAX_CACHED_PLAYERS = 6

    // Access-ordered, so the first entry is always the least recently used player.
    private val players = LinkedHashMap<String, ExoPlayer>(MAX_CACHED_PLAYERS, 0.75f, true)

    fun acquire(
        context: Context,
        mediaUri: String,
        speed: Float = 1f,
        muted: Boolean = false,
        playNow: Boolean = false
    ): ExoPlayer? {
        if (mediaUri.isBlank()) return null
        val appCtx = context.applicationContext
        // A hit also moves this entry to the most recently used end, because a get on an
        // access-ordered map counts as an access.
        players[mediaUri]?.let { player ->
            player.setPlaybackSpeed(speed)
            player.volume = if (muted) 0f else 1f
            if (playNow) {
                // A player that has ended would not play again from the end, so it is rewound to
                // the start first.
                if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
                player.playWhenReady = true
            }
            return player
        }

        // Evict least recently used players until there is room for a new one.
        while (players.size >= MAX_CACHED_PLAYERS) {
            // With six players stored, the first entry is released before a new one is built, so
            // the count stays at six.
            val oldestKey = players.entries.firstOrNull()?.key ?: break
            val oldest = players.remove(oldestKey)
            try {
                oldest?.playWhenReady = false
                oldest?.release()
            } catch (_: Exception) {
            }
        }

        // Built from the application context, so a cached player holds no reference to an
        // activity.
        return ExoPlayer.Builder(appCtx)
            .setMediaSourceFactory(LandabexMedia3Cache.buildMediaSourceFactory(appCtx)).build().apply {
            setMediaItem(MediaItem.fromUri(mediaUri))
            repeatMode = Player.REPEAT_MODE_ONE
            setPlaybackSpeed(speed)
            volume = if (muted) 0f else 1f
            playWhenReady = playNow
            prepare()
            players[mediaUri] = this
        }
    }

    fun pauseAllExcept(activeUri: String?) {
        players.forEach { (uri, player) ->
            if (uri != activeUri) {
                try {
                    player.playWhenReady = false
                } catch (_: Exception) {
                }
            }
        }
    }

    fun stopAndRelease(mediaUri: String) {
        val player = players.remove(mediaUri) ?: return
        try {
            player.playWhenReady = false
            player.release()
        } catch (_: Exception) {
        }
    }

    fun releaseAll() {
        players.values.forEach { player ->
            try {
                player.playWhenReady = false
                player.release()
            } catch (_: Exception) {
            }
        }
        // The map is cleared only after the loop, because removing entries inside the forEach
        // would throw.
        players.clear()
    }
}
