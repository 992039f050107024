/*
 * Taps each reel-card action in MainActivity (like, save, favourite, share, download, edit,
 * delete) and checks the card text, notifications and started intents through Robolectric shadows.
 * Taps use the first matching button, which belongs to the Sunset dance card. The last four tests
 * call recordLikedReel, downloadReelLocally, editReelItem and deleteReelItem directly on fresh
 * snapshot state, checking rules the screen does not show.
 */
package com.landabex

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ReelActionsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read asks the shadow again; waitUntil polls it until a posted notification
     * appears.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)!!).allNotifications
    /**
     * A sample reel with id 1, creator id 2 and category "Dance", matching the score keys checked
     * below. copy(allowDownload = false) below switches off its last flag.
     */
    private val reel = ReelItem(1, 2, "asha", "Asha Verma", "http://localhost:8089/reel1.mp4", "Sunset dance", "Sunset Beat", "Dance", 1200, 340, 12, 5, true)

    private fun tapOnFirstReel(label: String) = rule.onAllNodesWithText(label)[0].performClick()

    @Test fun likeAndUnlikeChangeTheCountAndNotify() {
        // A like raises the count from 340 to 341 and relabels the button "Liked". The
        // notification arrives later, hence the wait.
        tapOnFirstReel("Like")
        rule.onNodeWithText("Likes: 341", substring = true).assertExists()
        rule.waitUntil(5_000) { notifications.isNotEmpty() }
        assertEquals("Liked: Sunset dance", notifications[0].extras.getString("android.text"))
        assertEquals("You", notifications[0].extras.getString("android.title"))
        tapOnFirstReel("Liked")
        rule.onNodeWithText("Likes: 340", substring = true).assertExists()
    }

    @Test fun saveAndFavouriteToggle() {
        tapOnFirstReel("Save")
        tapOnFirstReel("☆")
        // Saving relabels the button "Saved", and the filled star adds "★ Favourite" to the
        // caption line. Tapping both again restores the plain line.
        rule.onNodeWithText("Saved").assertExists()
        rule.onNodeWithText("Dance • @asha • ★ Favourite").assertExists()
        tapOnFirstReel("Saved")
        tapOnFirstReel("★")
        rule.onNodeWithText("Saved").assertDoesNotExist()
        rule.onNodeWithText("Dance • @asha").assertExists()
    }

    @Test fun shareCountsAndOpensChooserWithReelLink() {
        // A share raises the count from 5 to 6 and starts a chooser. The chooser wraps a send
        // intent whose text is the title, a newline and the reel's deep link.
        tapOnFirstReel("Share")
        rule.onNodeWithText("Shares: 6", substring = true).assertExists()
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Sunset dance\nlandabex://reel?reel_id=1", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun downloadCountsAndNotifiesWithTapOpeningTheReel() {
        tapOnFirstReel("Download")
        rule.onNodeWithText("Downloads: 1", substring = true).assertExists()
        rule.waitUntil(5_000) { notifications.isNotEmpty() }
        assertEquals("Downloaded: Sunset dance", notifications[0].extras.getString("android.text"))
        // The notification's tap intent carries extra_open_reel_id 1, the reel's id, which is the
        // extra MainActivity opens a reel from.
        val tap = shadowOf(notifications[0].contentIntent).savedIntent
        assertEquals(1, tap.getIntExtra("extra_open_reel_id", -1))
        rule.onAllNodesWithText("Download")[2].assertIsNotEnabled()
    }

    @Test fun editChangesCaptionAndCategoryOnTheCard() {
        tapOnFirstReel("Edit")
        // The title field is cleared first, since typing adds to its text. Description and
        // category are typed without clearing, and the result "Travel" shows the category field
        // starts empty.
        rule.onNodeWithText("Title").performTextClearance()
        rule.onNodeWithText("Title").performTextInput("Beach dance")
        rule.onNodeWithText("Description").performTextInput("Goa evening")
        rule.onNodeWithText("Category").performTextInput("Travel")
        rule.onNodeWithText("Save edit").performClick()
        // The card shows the title and the description joined by a newline.
        rule.onNodeWithText("Beach dance\nGoa evening").assertExists()
        rule.onNodeWithText("Travel • @asha").assertExists()
    }

    @Test fun deleteRemovesTheReel() {
        tapOnFirstReel("Delete")
        rule.onNodeWithText("Sunset dance").assertDoesNotExist()
        rule.onNodeWithText("Street food tour").assertExists()
    }

    @Test fun likeRulesKeepOneEntryAndNotifyOnlyWhenAllowed() = runBlocking {
        val liked = mutableStateListOf<ReelItem>()
        val signals = mutableStateOf(AiUserSignals())
        val quiet = mutableStateOf(LandabexAppSettings(notifNewLike = false))
        // coroutineScope waits for any jobs launched in it before the assertions run.
        coroutineScope {
            recordLikedReel(liked, this, signals, quiet, context, null, reel, true)
            recordLikedReel(liked, this, signals, quiet, context, null, reel, true)
        }
        // Liking twice keeps one entry, but each call adds one to the creator score and the
        // category score, giving 2f for both. notifNewLike = false keeps notifications from being
        // posted.
        assertEquals(listOf(reel), liked.toList())
        assertEquals(2f, signals.value.creatorScores[2])
        assertEquals(2f, signals.value.categoryScores["Dance"])
        assertTrue(notifications.isEmpty())
        // Passing false removes the liked reel again.
        recordLikedReel(liked, this, signals, quiet, context, null, reel, false)
        assertTrue(liked.isEmpty())
    }

    @Test fun downloadOfAReelThatForbidsItChangesNothing() {
        val downloaded = mutableStateListOf<ReelItem>()
        val counts = mutableStateMapOf<Int, Int>()
        // A reel with allowDownload false leaves both the list and the count map untouched.
        downloadReelLocally(downloaded, counts, reel.copy(allowDownload = false))
        assertTrue(downloaded.isEmpty() && counts.isEmpty())
    }

    @Test fun editWithoutCategoryKeepsTheEarlierOne() {
        val overrides = mutableStateMapOf(1 to ReelEditOverride("Old", "Travel", "http://localhost:8089/x.mp4"))
        // An empty category and a null last argument keep the stored "Travel" and URL; only the
        // title changes.
        editReelItem(overrides, 1, "New", "", null)
        assertEquals(ReelEditOverride("New", "Travel", "http://localhost:8089/x.mp4"), overrides[1])
    }

    @Test fun deleteClearsTheReelEverywhereAndClosesIt() {
        val saved = mutableStateListOf(reel)
        val liked = mutableStateListOf(reel)
        val downloaded = mutableStateListOf(reel)
        val favorites = mutableStateListOf(1, 2)
        val deleted = mutableStateListOf<Int>()
        val opened = mutableStateOf<ReelItem?>(reel)
        // Run twice, the deletion still records id 1 once. It clears the reel from saved, liked
        // and downloaded, removes only id 1 from favourites and closes the opened reel.
        repeat(2) { deleteReelItem(deleted, saved, liked, downloaded, favorites, opened, 1) }
        assertEquals(listOf(1), deleted.toList())
        assertTrue(saved.isEmpty() && liked.isEmpty() && downloaded.isEmpty())
        assertEquals(listOf(2), favorites.toList())
        assertEquals(null, opened.value)
    }
}
