/*
 * The app's brand colours: the yellow accent, the near-black background, the dark card surface and
 * the grey of secondary text.
 */
package com.landabex

import androidx.compose.ui.graphics.Color

val brandYellow = Color(0xFFFFC107)
val bgBlack = Color(0xFF0A0A0A)
val cardDark = Color(0xFF1E1E1E)
val textGray = Color(0xFF9E9E9E)
