/*
 * Drives the ads screen of MainActivity under Robolectric on a 411 by 3000 dp screen, finding
 * fields and buttons by their visible text. The first two tests post ads through the form, then
 * check the listing labels, the active time, edit, rerun, delete and a sponsored card's counters,
 * reading started activities from the Robolectric shadow. The last two call LandabexAdItem and
 * recordAdLeadClick directly, checking the 24-hour lifetime boundary and a lead click with both
 * flags false.
 */
package com.landabex

import android.content.Intent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class AdsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The type is always "Food", so each listing reads "title [Food]". performTextInput adds to
     * what a field already holds, so posting twice in a row needs the form to be empty again after
     * each post.
     */
    private fun postAd(title: String, whatsapp: String = "", website: String = "") {
        rule.onNodeWithText("Ad title").performTextInput(title)
        rule.onNodeWithText("Ad type").performTextInput("Food")
        if (whatsapp.isNotEmpty()) rule.onNodeWithText("WhatsApp number").performTextInput(whatsapp)
        if (website.isNotEmpty()) rule.onNodeWithText("Website").performTextInput(website)
        rule.onNodeWithText("Post ad").performClick()
    }

    @Test fun postEditRerunAndDeleteMyAds() {
        // The form starts empty, so posting is disabled.
        rule.onNodeWithText("Post ad").assertIsNotEnabled()
        postAd("Chai stall")
        postAd("Book fair")
        rule.onNodeWithText("Chai stall [Food]").assertExists()
        rule.onNodeWithText("Book fair [Food]").assertExists()
        // The count is exactly two because each new ad shows "23h 59m active": the few
        // milliseconds since posting are rounded down.
        assertEquals(2, rule.onAllNodesWithText("23h 59m active").fetchSemanticsNodes().size)

        // The fifth Edit button belongs to Chai stall, as the assertions below confirm.
        rule.onAllNodesWithText("Edit")[4].performClick()
        rule.onNodeWithText("Ad title").performTextReplacement("Chai corner")
        rule.onNodeWithText("Update ad").performClick()
        rule.onNodeWithText("Chai corner [Food]").assertExists()
        rule.onNodeWithText("Chai stall [Food]").assertDoesNotExist()
        // After an update the form is empty again, so posting is disabled once more.
        rule.onNodeWithText("Post ad").assertIsNotEnabled()

        // The second Rerun button copies Chai corner, leaving two listings with the same label.
        rule.onAllNodesWithText("Rerun")[1].performClick()
        assertEquals(2, rule.onAllNodesWithText("Chai corner [Food]").fetchSemanticsNodes().size)
        // Reels hold the first three Delete buttons; the rerun copy is listed first, Book fair second.
        rule.onAllNodesWithText("Delete")[3].performClick()
        // The first delete shifts the list up. Book fair now holds Delete index 3 and the original
        // Chai corner holds index 4, so this click removes the last copy.
        rule.onAllNodesWithText("Delete")[4].performClick()
        rule.onNodeWithText("Chai corner [Food]").assertDoesNotExist()
        rule.onNodeWithText("Book fair [Food]").assertExists()
    }

    @Test fun sponsoredAdCountsViewsAndLeadClicks() {
        postAd("Chai stall", whatsapp = "919800000000", website = "https://chai.example")
        // Right after posting, the card shows one view and no clicks of any kind.
        rule.onNodeWithText("Views: 1 • Clicks: 0 • WA Msg Clicks: 0 • Site Visits: 0").assertExists()
        rule.onNodeWithText("WhatsApp").performClick()
        // nextStartedActivity removes the intent it returns, so the next call gets the site visit.
        // The chat link ends in the typed number.
        assertEquals("https://wa.me/919800000000", shadowOf(rule.activity).nextStartedActivity.dataString)
        rule.onNodeWithText("Visit site").performClick()
        val visit = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://chai.example", visit.action to visit.dataString)
        // Each lead button adds to the general click count and to its own reach count: two clicks
        // give 2, 1 and 1.
        rule.onNodeWithText("Views: 1 • Clicks: 2 • WA Msg Clicks: 1 • Site Visits: 1").assertExists()
    }

    @Test fun adLifetimeEndsAtTwentyFourHours() {
        // With createdAtMillis set to 0, the time passed to the methods equals the ad's age.
        val ad = LandabexAdItem("a", "LBX-0001", "T", "", "Food", "", "", "", "Visit site", createdAtMillis = 0L)
        val day = 24 * 60 * 60 * 1000L
        // At 86,399,999 ms the ad is still active, and the remaining millisecond shows as "0h 0m".
        // At exactly 86,400,000 ms it is expired, so the boundary counts as expired.
        assertFalse(ad.isExpired(day - 1))
        assertEquals("0h 0m active", ad.remainingHoursText(day - 1))
        assertTrue(ad.isExpired(day))
        assertEquals("History / Expired", ad.remainingHoursText(day))
    }

    @Test fun leadWithNeitherFlagCountsOnlyTheClick() {
        val ads = mutableStateListOf(LandabexAdItem("a", "LBX-0001", "T", "", "Food", "", "", "", "Visit site", 0L))
        // With both flags false, only adClicksCount goes up. The two reach counters stay at 0.
        recordAdLeadClick(ads, "a", false, false)
        assertEquals(listOf(1, 0, 0), ads[0].let { listOf(it.adClicksCount, it.whatsappReachCount, it.websiteReachCount) })
    }
}
