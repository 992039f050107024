/*
 * Checks the members list in MainActivity: following a member changes the button and that member's
 * follower count, and tapping a name opens a profile that Close dismisses.
 */
package com.landabex

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class FriendsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun followToggleChangesButtonAndFollowerCount() {
        // The user's own "@me" line is not shown among the members.
        rule.onNodeWithText("@me • ID: LBX-0001").assertDoesNotExist()
        // Following and unfollowing move the first member's count from 0 to 1 and back to 0.
        rule.onAllNodesWithText("FOLLOW")[0].performClick()
        rule.onNodeWithText("FOLLOWING").assertExists()
        rule.onNodeWithText("Followers: 1 • Online").assertExists()
        rule.onNodeWithText("FOLLOWING").performClick()
        rule.onNodeWithText("FOLLOWING").assertDoesNotExist()
        rule.onNodeWithText("Followers: 0 • Online").assertExists()
    }

    @Test fun memberNameOpensProfileWithTheirPostsAndCloseShutsIt() {
        rule.onNodeWithText("Asha Verma").performClick()
        // Asha Verma's profile counts her two posts. The same text, matched as a substring, shows
        // the profile is gone after Close.
        rule.onNodeWithText("Posts: 2 • Followers: 0 • Following: 0").assertExists()
        rule.onNodeWithText("Close").performClick()
        rule.onNodeWithText("Posts: 2", substring = true).assertDoesNotExist()
    }
}
