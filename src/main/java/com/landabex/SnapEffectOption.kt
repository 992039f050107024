/*
 * Immutable effect option with two preview gradient colors and an overlay tint.
 */
package com.landabex

import androidx.compose.ui.graphics.Color

data class SnapEffectOption(
    val id: Int,
    val name: String,
    val category: String,
    val previewStartColor: Color,
    val previewEndColor: Color,
    val overlayTint: Color
)
