/*
 * Immutable chat message between two user ids; it defaults to a seen, non-voice message with no
 * attachment.
 */
package com.landabex

data class ChatMessageItem(
    val id: Int,
    val senderId: Int,
    val receiverId: Int,
    val messageText: String,
    val createdAt: String,
    val isVoiceNote: Boolean = false,
    val attachmentUri: String = "",
    val seen: Boolean = true
)
