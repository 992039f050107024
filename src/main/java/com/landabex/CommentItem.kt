/*
 * Comment with the author's username, its text and plain reply strings, defaulting to no replies.
 */
package com.landabex

data class CommentItem(val username: String, val commentText: String, val replies: List<String> = emptyList())
