/*
 * Immutable reel template record with gradient start and end colors plus an overlay tint.
 */
package com.landabex

import androidx.compose.ui.graphics.Color

data class ReelTemplateItem(
    val id: Int,
    val title: String,
    val category: String,
    val beatsCount: Int,
    val isTrending: Boolean,
    val startColor: Color,
    val endColor: Color,
    val overlayTint: Color
)
