/*
 * Holds an immutable snapshot of a signed-in creator's profile, whose defaults mark a new session
 * as logged in, public and using the "Landabex" auth method.
 */
package com.landabex

data class CreatorSession(
    val uniqueCreatorId: String,
    val numericUserId: Int,
    val displayName: String,
    val username: String,
    val emailOrPhone: String = "",
    val authMethod: String = "Landabex",
    val isCreatorLoggedIn: Boolean = true,
    val avatarUri: String = "",
    val bio: String = "Creator • Apna Talent Duniya Tak",
    val socialLink: String = "https://creator-site.example",
    val isPrivateAccount: Boolean = false
)
