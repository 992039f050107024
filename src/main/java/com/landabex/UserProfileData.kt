package com.landabex

// --- UI MODELS ---
data class UserProfileData(
    val id: Int,
    val username: String,
    val displayName: String,
    val bio: String,
    val postsCount: Int,
    val followersCount: Int,
    val followingCount: Int,
    val isVerified: Boolean,
    val isFollowing: Boolean,
    val avatarUri: String = ""
)
