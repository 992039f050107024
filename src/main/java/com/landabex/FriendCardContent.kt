/*
 * Draws one friend row: a circular avatar, a name and info column, and a follow toggle button,
 * laid out left to right. Tapping either the avatar or the text column passes the member to
 * onOpenMemberProfile. The button changes only the shared followedIds set and followerTick
 * counter. The FOLLOW or FOLLOWING label, the button colours and the follower figure come from the
 * isFollowing and followerCount arguments. So the row shows a new state only after the caller
 * recomposes it with values recomputed from that shared state.
 */
package com.landabex

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.landabex.ui.CircleAvatar

/**
 * Declared on ColumnScope, so it can only be called inside a Column. Its content is one full-width
 * Row padded by 12dp.
 */
@Composable
fun ColumnScope.FriendCardContent(
    member: RegisteredMember,
    followedIds: MutableState<Set<Int>>,
    ownerId: Int,
    followerCount: Int,
    onOpenMemberProfile: (RegisteredMember) -> Unit,
    followerTick: MutableIntState,
    context: Context,
    isFollowing: Boolean,
) {
    // ══════════════════════════════════════════════
    // FRIENDS TAB — LEFT ICON + RIGHT NAME
    // ══════════════════════════════════════════════

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // ── LEFT SIDE: CLICKABLE ICON ──
        Surface(
            shape = CircleShape,
            color = bgBlack,
            border = BorderStroke(2.dp, brandYellow),
            modifier = Modifier
                .size(54.dp)
                .clickable { onOpenMemberProfile(member) }
        ) {
            // The avatar is drawn at the same 54dp as the enclosing circle, so centring only
            // aligns it within the yellow-bordered clickable surface.
            Box(contentAlignment = Alignment.Center) {
                CircleAvatar(
                    imageUrl = member.avatarUri,
                    size = 54.dp,
                    isVerified = false,
                    role = "member",
                    borderColor = brandYellow,
                    isOnline = false,
                    avatarId = member.userId,
                    showOnlineDot = false,
                )
            }
        }

        // Keeps a fixed 12dp gap between the avatar and the text column, which takes all remaining
        // width through weight(1f) and so pushes the button to the far right.
        Spacer(modifier = Modifier.width(12.dp))

        // ── MIDDLE: NAME & INFO (Vertically Stacked) ──
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable { onOpenMemberProfile(member) },
            verticalArrangement = Arrangement.Top, // Keep content grouped at the top
            horizontalAlignment = Alignment.Start // Text starts from the left
        ) {

            // ── DISPLAY NAME (BOLD, WHITE) ──
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The name is not limited to one line, so a long name wraps and makes the row
                // taller.
                Text(
                    text = member.displayName,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                // The verified badge appears only here, beside the name, because the avatar is
                // always given isVerified = false.
                if (member.isVerified) {
                    Spacer(Modifier.width(4.dp))
                    Icon(
                        Icons.Default.Verified,
                        contentDescription = null,
                        tint = brandYellow,
                        modifier = Modifier.size(15.dp)
                    )
                }
            }

            // ── USERNAME (GRAY, SMALL) ──
            Text(
                text = "@${member.username} • ID: ${member.uniqueCreatorId}",
                color = textGray,
                fontSize = 11.sp
            )

            // ── FOLLOWERS AND STATUS INFO ──
            Text(
                text = "Followers: $followerCount • ${if (member.isOnline) "Online" else "Offline"}",
                color = brandYellow,
                fontSize = 11.sp
            )

        }

        // ── FOLLOW BUTTON ──
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = if (isFollowing) bgBlack else brandYellow
        )
        // A following member gets a black fill with a 1dp yellow outline. Otherwise the fill is
        // yellow and a null border draws no outline.
        val border = if (isFollowing) BorderStroke(1.dp, brandYellow) else null

        // Toggling copies the set rather than mutating it, so assigning a new instance to
        // followedIds.value lets Compose see a changed value. For example, {3, 7} becomes {3} for
        // member 7 and {3, 5, 7} for member 5. Incrementing followerTick afterwards signals
        // readers that follow counts may need recounting.
        Button(
            onClick = {
                // Toggle the follow state for this member
                val newFollows = followedIds.value.toMutableSet()
                if (member.userId in followedIds.value) {
                    newFollows.remove(member.userId)
                } else {
                    newFollows.add(member.userId)
                }
                followedIds.value = newFollows

                followerTick.intValue++
            },
            shape = RoundedCornerShape(10.dp),
            colors = buttonColors,
            border = border
        ) {
            // The label reads the isFollowing parameter, not followedIds, so it flips only once
            // the caller supplies the updated value.
            Text(
                text = if (isFollowing) "FOLLOWING" else "FOLLOW",
                fontWeight = FontWeight.ExtraBold,
                fontSize = 14.sp
            )
        }

    }
}
