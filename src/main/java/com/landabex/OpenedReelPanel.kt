/*
 * Panel over the list for the opened reel: its caption, its video and Close. The video comes from
 * the player cache and shows on a surface view; a plain placeholder covers it until the first
 * frame. Every other cached player is paused, and this one is paused again when the panel leaves.
 */
package com.landabex

import android.view.SurfaceView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun OpenedReelPanel(reel: ReelItem, autoPlay: Boolean, onClose: () -> Unit) {
    val context = LocalContext.current
    val player = remember(reel.videoUrl) { LandabexPlayerCache.acquire(context, reel.videoUrl, playNow = autoPlay) }
    val hasRenderedFrame = remember(reel.videoUrl) { mutableStateOf(false) }
    DisposableEffect(player) {
        if (player == null) {
            NoOpDisposable()
        } else {
            val listener = ThumbnailPlaybackListener(hasRenderedFrame)
            player.addListener(listener)
            LandabexPlayerCache.pauseAllExcept(reel.videoUrl)
            AutoplayDisposable(player, listener, player.playWhenReady)
        }
    }
    Column(
        Modifier.fillMaxSize().background(bgBlack).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("▶ " + reel.caption, color = Color.White, fontWeight = FontWeight.Bold)
        Box(Modifier.fillMaxWidth().aspectRatio(9f / 16f), contentAlignment = Alignment.Center) {
            AndroidView(factory = { SurfaceView(it) }, modifier = Modifier.fillMaxSize(), update = { player?.setVideoSurfaceView(it) })
            if (!hasRenderedFrame.value) {
                Box(Modifier.fillMaxSize().background(cardDark), contentAlignment = Alignment.Center) {
                    Text("Loading video…", color = textGray)
                }
            }
        }
        Button(onClick = onClose) { Text("Close") }
    }
}
