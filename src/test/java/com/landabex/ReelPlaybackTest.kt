/*
 * Plays reels against a local HTTP server that serves files from stubs/media. The tests check that
 * an opened reel's player streams through the media disk cache and pauses on close, and that
 * LandabexPlayerCache reuses players by URL, evicts the least recently used one and returns none
 * for a blank URL. The server is started before each test. Afterwards every pooled player and the
 * disk cache are released along with it, so each test begins with an empty pool.
 */
package com.landabex

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ReelPlaybackTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: HttpServer

    // Serves stubs/media on the port of media_base_url, as python3 -m http.server does.
    @Before fun serveStubMedia() {
        server = HttpServer.create(InetSocketAddress("localhost", 8089), 0)
        server.createContext("/") { exchange ->
            val file = File("stubs/media", exchange.requestURI.path.removePrefix("/"))
            if (file.isFile) {
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.use { it.write(file.readBytes()) }
            } else {
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
        server.start()
    }

    @After fun stopServer() {
        LandabexPlayerCache.releaseAll()
        LandabexMedia3Cache.releaseCache()
        server.stop(0)
    }

    /**
     * Reads the .exo span files as ISO-8859-1, which maps each byte to one character, so cached
     * bytes can be compared with the stub file as strings.
     */
    private fun cachedSpans() = File(context.cacheDir, "landabex_media3_250mb").walk().filter { it.name.endsWith(".exo") }
        .map { String(it.readBytes(), Charsets.ISO_8859_1) }.toList()

    @Test fun openedReelPlaysThroughTheDiskCacheAndPausesOnClose() {
        // The URL is built from media_base_url, so acquire finds the player the opened reel is
        // already using rather than a new one.
        val url = context.getString(R.string.media_base_url) + "reel1.mp4"
        rule.onAllNodesWithText("Open")[0].performClick()
        rule.onNodeWithText("▶ Sunset dance").assertExists()
        val player = LandabexPlayerCache.acquire(context, url)!!
        assertTrue(player.playWhenReady)
        // The cached spans hold the stub video's own bytes.
        val video = String(File("stubs/media/reel1.mp4").readBytes(), Charsets.ISO_8859_1)
        // Waits up to 10 seconds for more than 1000 bytes to reach the disk cache.
        rule.waitUntil(10_000) { cachedSpans().sumOf { it.length } > 1000 }
        assertTrue(cachedSpans().all { video.contains(it) })
        rule.onNodeWithText("Close").performClick()
        rule.waitForIdle()
        // Closing the reel pauses the same player instance.
        assertFalse(player.playWhenReady)
    }

    @Test fun playerCacheReusesEvictsAndRefusesBlank() {
        // The activity is closed first, so only this test acquires players from the pool.
        rule.activityRule.scenario.close()
        // These files do not exist, yet acquire still returns a player for each URL.
        val urls = (1..7).map { "http://localhost:8089/missing$it.mp4" }
        val first = LandabexPlayerCache.acquire(context, urls[0])
        // The same URL returns the same instance.
        assertSame(first, LandabexPlayerCache.acquire(context, urls[0]))
        urls.drop(1).forEach { LandabexPlayerCache.acquire(context, it) }
        // The seventh player pushed out the least recently used, the first.
        assertNotSame(first, LandabexPlayerCache.acquire(context, urls[0]))
        // A blank URL returns null.
        assertNull(LandabexPlayerCache.acquire(context, " "))
    }
}
