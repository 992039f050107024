/*
 * Hosts the Compose app. It picks a dark or light Material color scheme from a stored preference
 * and passes the UI a reel id taken from the launching intent. The id sits in a state holder, so
 * both the first launch and later intents reach the UI. The UI clears the id through one callback
 * once it has handled it, and reports theme changes through another.
 */
package com.landabex

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

class MainActivity : ComponentActivity() {
    /**
     * Pending reel id to open, where null means none; assigning it recomposes LandabexApp.
     */
    private val deepLinkReelState = mutableStateOf<Int?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deepLinkReelState.value = extractReelIdFromIntent(intent)
        setContent {
            val prefs = remember { getSharedPreferences("landabex_persistent_v2", MODE_PRIVATE) }
            // Defaults to dark when no preference is stored; the UI callback changes this state.
            val isDark = remember { mutableStateOf(prefs.getBoolean("dark_mode", true)) }

            val colors = if (isDark.value) {
                darkColorScheme(
                    primary = brandYellow,
                    onPrimary = Color.Black,
                    background = bgBlack,
                    surface = cardDark
                )
            } else {
                lightColorScheme(
                    primary = Color(0xFFB28704),
                    onPrimary = Color.White,
                    background = Color(0xFFF5F5F5),
                    surface = Color.White
                )
            }

            MaterialTheme(colorScheme = colors) {
                LandabexApp(deepLinkReelState.value, { deepLinkReelState.value = null }) { isDark.value = it }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val reelId = extractReelIdFromIntent(intent)
        // An intent without a reel id leaves any pending id in place instead of clearing it.
        if (reelId != null) deepLinkReelState.value = reelId
    }

    // Reel id from the explicit extra, otherwise from the deep link's "reel_id" query parameter.
    private fun extractReelIdFromIntent(srcIntent: Intent?): Int? {
        if (srcIntent == null) return null
        val extraId = srcIntent.getIntExtra("extra_open_reel_id", -1)
        // With the -1 default and the positive check, zero or negative extras fall through to the
        // URI; an extra of 0 with "?reel_id=7" gives 7.
        if (extraId > 0) return extraId
        val data = srcIntent.data ?: return null
        // Non-numeric or non-positive values such as "abc" or "0" give null.
        return data.getQueryParameter("reel_id")?.toIntOrNull()?.takeIf { it > 0 }
    }
}
