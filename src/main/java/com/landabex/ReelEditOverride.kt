/*
 * Replacement caption, category and optional video URL for editing a reel.
 */
package com.landabex

data class ReelEditOverride(
    val caption: String,
    val category: String,
    val customVideoUrl: String? = null
)
