/*
 * One song's id, title, artist and the URI used to play it.
 */
package com.landabex

import android.net.Uri

data class LocalSongItem(
    val id: Long,
    val title: String,
    val artist: String,
    val uri: Uri
)
