package com.landabex

// --- MASTER MEMBER INFO OBJECT ---
data class RegisteredMember(
    val userId: Int,
    val uniqueCreatorId: String,
    val username: String,
    val displayName: String,
    val avatarUri: String = "",
    val bio: String = "Landabex Creator",
    val isVerified: Boolean = false,
    val isOnline: Boolean = true
)
