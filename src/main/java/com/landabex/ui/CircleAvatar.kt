/*
 * Round avatar of a given size with a coloured border: the image at imageUrl (a content or file
 * URI) when one is given and can be read, else a solid circle whose colour comes from avatarId.
 * role is its content description; a verified mark and an online dot are drawn on request.
 */
package com.landabex.ui

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CircleAvatar(
    imageUrl: String,
    size: Dp,
    isVerified: Boolean,
    role: String,
    borderColor: Color,
    isOnline: Boolean,
    avatarId: Int,
    showOnlineDot: Boolean,
) {
    val context = LocalContext.current
    // An unreadable or missing image falls back to the solid circle.
    val image = remember(imageUrl) {
        if (imageUrl.isBlank()) null else try {
            context.contentResolver.openInputStream(Uri.parse(imageUrl))?.use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
        } catch (e: Exception) {
            null
        }
    }
    val palette = listOf(Color(0xFF1E88E5), Color(0xFFE53935), Color(0xFF43A047), Color(0xFF8E24AA), Color(0xFFFB8C00))
    Box(Modifier.size(size).semantics { contentDescription = role }) {
        // The border is drawn over the image or the solid fill.
        Box(Modifier.fillMaxSize().clip(CircleShape).background(if (image != null) Color.Black else palette[avatarId.mod(palette.size)]).border(2.dp, borderColor, CircleShape)) {
            if (image != null) Image(image, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        if (isVerified) {
            Icon(Icons.Default.Verified, contentDescription = null, tint = borderColor, modifier = Modifier.size(size / 3).align(Alignment.BottomEnd))
        }
        if (isOnline && showOnlineDot) {
            Box(Modifier.size(size / 5).align(Alignment.TopEnd).background(Color(0xFF00E676), CircleShape))
        }
    }
}
