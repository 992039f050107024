package com.landabex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h3000dp")
class AppStartTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * An explicit intent with no extras, used as the base of each launch.
     */
    private fun intent() = Intent(context, MainActivity::class.java)

    private fun ActivityScenario<MainActivity>.newIntent(intent: Intent) {
        // Hands the intent to the running activity the way onNewIntent delivery would, then waits
        // for Compose to settle before the next assertion runs.
        onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, intent) }
        rule.waitForIdle()
    }

    private fun ActivityScenario<MainActivity>.backgroundPixel(): Int {
        var pixel = 0
        // Waiting first makes the drawn frame show the latest change, such as a theme switch.
        rule.waitForIdle()
        onActivity { activity: Activity ->
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The pixel 2 px in from the left and bottom edges serves as the screen background.
            // onActivity runs the block before it returns, so pixel is set when it is read.
            pixel = bitmap.getPixel(2, root.height - 2)
        }
        return pixel
    }

    @Test fun startShowsSampleReelsOnDarkTheme() {
        ActivityScenario.launch<MainActivity>(intent()).use { scenario ->
            listOf("Sunset dance", "Street food tour", "Guitar cover").forEach { rule.onNodeWithText(it).assertExists() }
            // The expected value is the dark background colour that a first start shows.
            assertEquals(0xFF0A0A0A.toInt(), scenario.backgroundPixel())
        }
    }

    @Test fun darkModeSwitchIsStoredAndKeptOnRelaunch() {
        ActivityScenario.launch<MainActivity>(intent()).use { scenario ->
            rule.onNode(isToggleable()).performClick()
            // The default of true makes a missing key fail this check. Only a stored false passes.
            assertFalse(context.getSharedPreferences("landabex_persistent_v2", Context.MODE_PRIVATE).getBoolean("dark_mode", true))
            assertEquals(0xFFF5F5F5.toInt(), scenario.backgroundPixel())
        }
        // The second launch shares the app context and its preferences, so it starts with the
        // switch off and the light background.
        ActivityScenario.launch<MainActivity>(intent()).use { scenario ->
            rule.onNode(isToggleable()).assertIsOff()
            assertEquals(0xFFF5F5F5.toInt(), scenario.backgroundPixel())
        }
    }

    @Test fun extraOpensReelAndNewIntentsOpenOrKeepIt() {
        // Id 2 opens "Street food tour". The opened reel shows its title after ▶.
        ActivityScenario.launch<MainActivity>(intent().putExtra("extra_open_reel_id", 2)).use { scenario ->
            rule.onNodeWithText("▶ Street food tour").assertExists()
            rule.onNodeWithText("Close").performClick()
            // The handled id was cleared, so the same id opens the reel again.
            scenario.newIntent(intent().putExtra("extra_open_reel_id", 2))
            rule.onNodeWithText("▶ Street food tour").assertExists()
            // An intent without the extra leaves the open reel as it is.
            scenario.newIntent(intent())
            rule.onNodeWithText("▶ Street food tour").assertExists()
            // A different id replaces the open reel.
            scenario.newIntent(intent().putExtra("extra_open_reel_id", 1))
            rule.onNodeWithText("▶ Sunset dance").assertExists()
        }
    }

    @Test fun deepLinkOpensReelAndBadIdsOpenNothing() {
        val link = { id: String -> Intent(Intent.ACTION_VIEW, Uri.parse("landabex://reel?reel_id=$id")).setClass(context, MainActivity::class.java) }
        ActivityScenario.launch<MainActivity>(link("3")).use { rule.onNodeWithText("▶ Guitar cover").assertExists() }
        // An extra of 0 next to the link does not stop the link's reel from opening.
        ActivityScenario.launch<MainActivity>(link("3").putExtra("extra_open_reel_id", 0)).use { rule.onNodeWithText("▶ Guitar cover").assertExists() }
        // A non-numeric id and an unknown id both open no reel, seen here by the absence of the
        // Close button.
        ActivityScenario.launch<MainActivity>(link("abc")).use { rule.onNodeWithText("Close").assertDoesNotExist() }
        ActivityScenario.launch<MainActivity>(link("99")).use { rule.onNodeWithText("Close").assertDoesNotExist() }
    }

    @Test fun choosingEnglishMarksIt() {
        ActivityScenario.launch<MainActivity>(intent()).use {
            // A ✓ prefix marks the chosen language. Choosing English moves the mark and leaves the
            // Hinglish label without it.
            rule.onNodeWithText("✓ Hinglish / Hindi").assertExists()
            rule.onNodeWithText("English").performClick()
            rule.onNodeWithText("✓ English").assertExists()
            rule.onNodeWithText("Hinglish / Hindi").assertExists()
        }
    }
}
