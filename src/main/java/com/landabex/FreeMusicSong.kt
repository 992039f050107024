/*
 * Holds one song's identity, descriptive fields and stream address.
 */
package com.landabex

data class FreeMusicSong(
    val id: String,
    val title: String,
    val artist: String,
    val genre: String,
    val streamUrl: String,
)
