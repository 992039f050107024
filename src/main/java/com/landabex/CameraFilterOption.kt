/*
 * Describes one camera filter: its name and badge, two preview gradient colors, an overlay tint,
 * and an optional Compose color matrix.
 */
package com.landabex

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorMatrix

data class CameraFilterOption(
    val name: String,
    val badge: String,
    val previewStartColor: Color,
    val previewEndColor: Color,
    val overlayTint: Color,
    val matrix: ColorMatrix?
)
