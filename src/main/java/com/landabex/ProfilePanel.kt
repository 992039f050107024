/*
 * Panel over the list for an opened member profile: avatar, name, @username, bio, the posts,
 * followers and following counts, and Close.
 */
package com.landabex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.landabex.ui.CircleAvatar

@Composable
fun ProfilePanel(profile: UserProfileData, onClose: () -> Unit) {
    Column(
        Modifier.fillMaxSize().background(bgBlack).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        CircleAvatar(profile.avatarUri, 80.dp, profile.isVerified, "member", brandYellow, false, profile.id, false)
        Text(profile.displayName, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text("@" + profile.username + if (profile.isFollowing) " • Following" else "", color = textGray)
        Text(profile.bio, color = Color.White)
        Text("Posts: " + profile.postsCount + " • Followers: " + profile.followersCount + " • Following: " + profile.followingCount, color = brandYellow)
        Button(onClick = onClose) { Text("Close") }
    }
}
