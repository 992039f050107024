/*
 * The app's one screen. It holds all state: sample reels and members, what the device's owner did
 * to each reel, the ads and the ad form, follows and settings. One list shows, in sections, the
 * reels, the sponsored ads, the owner's ads with their form, the friends and the settings; the
 * opened reel and the opened member profile are panels over it. A pending deep-link reel id is
 * opened when it names a shown reel, and handed back either way.
 */
package com.landabex

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.UUID
import kotlinx.coroutines.launch

@Composable
fun LandabexApp(deepLinkReelId: Int?, onDeepLinkHandled: () -> Unit, onThemeChange: (Boolean) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val prefs = remember { context.getSharedPreferences("landabex_persistent_v2", Context.MODE_PRIVATE) }
    val mediaBaseUrl = stringResource(R.string.media_base_url)

    // No sign-in exists: the device's owner is member 1 with a plain session.
    val session = remember { CreatorSession(uniqueCreatorId = "LBX-0001", numericUserId = 1, displayName = "You", username = "me") }
    val members = remember {
        listOf(
            RegisteredMember(1, "LBX-0001", "me", "You"),
            RegisteredMember(2, "LBX-0002", "asha", "Asha Verma", isVerified = true),
            RegisteredMember(3, "LBX-0003", "ravi", "Ravi Kumar", isOnline = false)
        )
    }
    val reels = remember {
        mutableStateListOf(
            ReelItem(1, 2, "asha", "Asha Verma", mediaBaseUrl + "reel1.mp4", "Sunset dance", "Sunset Beat", "Dance", 1200, 340, 12, 5, true),
            ReelItem(2, 3, "ravi", "Ravi Kumar", mediaBaseUrl + "reel2.mp4", "Street food tour", "Original audio", "Food", 860, 120, 8, 3, false),
            ReelItem(3, 2, "asha", "Asha Verma", mediaBaseUrl + "reel3.mp4", "Guitar cover", "Acoustic", "Music", 450, 90, 4, 1, true, allowDownload = false)
        )
    }
    val savedReels = remember { mutableStateListOf<ReelItem>() }
    val likedReels = remember { mutableStateListOf<ReelItem>() }
    val downloadedReels = remember { mutableStateListOf<ReelItem>() }
    val favoriteReelIds = remember { mutableStateListOf<Int>() }
    val deletedReelIds = remember { mutableStateListOf<Int>() }
    val extraDownloadCounts = remember { mutableStateMapOf<Int, Int>() }
    val extraShareCounts = remember { mutableStateMapOf<Int, Int>() }
    val editedReelOverrides = remember { mutableStateMapOf<Int, ReelEditOverride>() }
    val aiSignals = remember { mutableStateOf(AiUserSignals()) }
    val appSettings = remember { mutableStateOf(LandabexAppSettings(darkMode = prefs.getBoolean("dark_mode", true))) }
    val openedSingleReel = remember { mutableStateOf<ReelItem?>(null) }
    val openedProfile = remember { mutableStateOf<UserProfileData?>(null) }
    val allAdsHistory = remember { mutableStateListOf<LandabexAdItem>() }
    val editingAdId = remember { mutableStateOf("") }
    val adTitle = remember { mutableStateOf("") }
    val adDesc = remember { mutableStateOf("") }
    val adType = remember { mutableStateOf("") }
    val adMediaUri = remember { mutableStateOf("") }
    val adWhatsapp = remember { mutableStateOf("") }
    val adWebsite = remember { mutableStateOf("") }
    val followedIds = remember { mutableStateOf(emptySet<Int>()) }
    val followerTick = remember { mutableIntStateOf(0) }

    val onLike = remember { LikedReelRecorder(likedReels, scope, aiSignals, appSettings, context, session) }
    val onSave = remember { SavedReelToggle(savedReels, aiSignals) }
    val onFavorite = remember { FavoriteReelToggle(favoriteReelIds) }
    val onShare = remember { ReelShareRecorder(extraShareCounts, context, aiSignals) }
    val onDownload = remember { ReelDownloadRecorder(downloadedReels, extraDownloadCounts) }
    val onEdit = remember { ReelEditor(editedReelOverrides) }
    val onDelete = remember { ReelDeleter(deletedReelIds, savedReels, likedReels, downloadedReels, favoriteReelIds, openedSingleReel) }
    val onAdView = remember { AdViewRecorder(allAdsHistory) }
    val onAdLead = remember { AdLeadClickRecorder(allAdsHistory) }

    val shownReels = reels.filter { it.id !in deletedReelIds }.map { reel ->
        editedReelOverrides[reel.id]?.let { edit ->
            reel.copy(caption = edit.caption, category = edit.category.ifBlank { reel.category }, videoUrl = edit.customVideoUrl ?: reel.videoUrl)
        } ?: reel
    }

    LaunchedEffect(deepLinkReelId) {
        if (deepLinkReelId != null) {
            shownReels.firstOrNull { it.id == deepLinkReelId }?.let { openedSingleReel.value = it }
            onDeepLinkHandled()
        }
    }
    DisposableEffect(Unit) {
        onDispose {
            LandabexPlayerCache.releaseAll()
            LandabexMedia3Cache.releaseCache()
        }
    }

    val section: @Composable (String) -> Unit = { Text(it, color = brandYellow, fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 12.dp)) }
    val cardColors = CardDefaults.cardColors(containerColor = cardDark)
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item { section("Reels") }
            items(shownReels, key = { "reel-" + it.id }) { reel ->
                ReelCard(
                    reel = reel,
                    isLiked = likedReels.any { it.id == reel.id },
                    isSaved = savedReels.any { it.id == reel.id },
                    isFavorite = reel.id in favoriteReelIds,
                    extraShares = extraShareCounts[reel.id] ?: 0,
                    downloads = extraDownloadCounts[reel.id] ?: 0,
                    onLike = onLike,
                    onSave = onSave,
                    onFavorite = onFavorite,
                    onShare = onShare,
                    onDownload = { onDownload(it); scope.launch { notifyDownloaded(context, it) } },
                    onEdit = onEdit,
                    onDelete = onDelete,
                    onOpen = { openedSingleReel.value = it }
                )
            }

            item { section("Sponsored") }
            items(allAdsHistory.filter { !it.isExpired() }, key = { "sponsored-" + it.id }) { ad ->
                LaunchedEffect(ad.id) { onAdView(ad.id) }
                Card(modifier = Modifier.fillMaxWidth(), colors = cardColors) {
                    Column(Modifier.padding(10.dp)) {
                        Text(ad.title, color = Color.White, fontWeight = FontWeight.Bold)
                        Text(ad.description, color = textGray, fontSize = 12.sp)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            if (ad.whatsappNumber.isNotBlank()) Button(onClick = {
                                onAdLead(ad.id, true, false)
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + ad.whatsappNumber)))
                            }) { Text("WhatsApp") }
                            if (ad.websiteUrl.isNotBlank()) Button(onClick = {
                                onAdLead(ad.id, false, true)
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ad.websiteUrl)))
                            }) { Text("Visit site") }
                        }
                    }
                }
            }

            item {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    section("My ads")
                    listOf("Ad title" to adTitle, "Ad description" to adDesc, "Ad type" to adType, "Media URI" to adMediaUri, "WhatsApp number" to adWhatsapp, "Website" to adWebsite).forEach { (label, state) ->
                        OutlinedTextField(value = state.value, onValueChange = { state.value = it }, label = { Text(label) }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    }
                    Button(enabled = adTitle.value.isNotBlank(), onClick = {
                        val cta = if (adWhatsapp.value.isNotBlank()) "WhatsApp" else "Visit site"
                        val index = allAdsHistory.indexOfFirst { it.id == editingAdId.value }
                        if (index >= 0) {
                            allAdsHistory[index] = allAdsHistory[index].copy(title = adTitle.value, description = adDesc.value, adType = adType.value, mediaUri = adMediaUri.value, whatsappNumber = adWhatsapp.value, websiteUrl = adWebsite.value, ctaLabel = cta)
                        } else {
                            allAdsHistory.add(0, LandabexAdItem(UUID.randomUUID().toString(), session.uniqueCreatorId, adTitle.value, adDesc.value, adType.value, adMediaUri.value, adWhatsapp.value, adWebsite.value, cta, System.currentTimeMillis()))
                        }
                        listOf(editingAdId, adTitle, adDesc, adType, adMediaUri, adWhatsapp, adWebsite).forEach { it.value = "" }
                    }) { Text(if (editingAdId.value.isEmpty()) "Post ad" else "Update ad") }
                }
            }
            items(allAdsHistory, key = { it.id }) { ad ->
                Card(modifier = Modifier.fillMaxWidth(), colors = cardColors) {
                    AdItemContent(
                        item = ad,
                        onRerunAd = { allAdsHistory.add(0, it.copy(id = UUID.randomUUID().toString(), createdAtMillis = System.currentTimeMillis(), viewsCount = 0, adClicksCount = 0, whatsappReachCount = 0, websiteReachCount = 0)) },
                        onDeleteAd = { id -> allAdsHistory.removeAll { it.id == id } },
                        editingAdId, adTitle, adDesc, adType, adMediaUri, adWhatsapp, adWebsite
                    )()
                }
            }

            item { section("Friends") }
            items(members.filter { it.userId != session.numericUserId }, key = { it.userId }, contentType = FriendsContentType) { member ->
                val isFollowing = member.userId in followedIds.value
                // Followers on this device: the owner's follow is the only one there can be.
                val followerCount = if (isFollowing) 1 else 0
                Card(modifier = Modifier.fillMaxWidth(), colors = cardColors) {
                    Column {
                        FriendCardContent(
                            member = member,
                            followedIds = followedIds,
                            ownerId = session.numericUserId,
                            followerCount = followerCount,
                            onOpenMemberProfile = { m ->
                                openedProfile.value = UserProfileData(m.userId, m.username, m.displayName, m.bio, shownReels.count { it.userId == m.userId }, followerCount, 0, m.isVerified, isFollowing, m.avatarUri)
                            },
                            followerTick = followerTick,
                            context = context,
                            isFollowing = isFollowing,
                        )
                    }
                }
            }

            item { section("Settings") }
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Dark mode", modifier = Modifier.weight(1f))
                    Switch(checked = appSettings.value.darkMode, onCheckedChange = { dark ->
                        appSettings.value = appSettings.value.copy(darkMode = dark)
                        prefs.edit().putBoolean("dark_mode", dark).apply()
                        onThemeChange(dark)
                    })
                }
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("Language")
                    listOf("Hinglish / Hindi", "English").forEach { lang ->
                        Button(onClick = SettingsLanguageClick({ appSettings.value = it }, appSettings.value, lang)) {
                            Text(if (appSettings.value.language == lang) "✓ $lang" else lang)
                        }
                    }
                }
            }
        }

        openedSingleReel.value?.let { reel ->
            OpenedReelPanel(reel, appSettings.value.autoPlay) { openedSingleReel.value = null }
        }
        openedProfile.value?.let { profile ->
            ProfilePanel(profile) { openedProfile.value = null }
        }
    }
}
