/*
 * Describes one ad with its engagement counters and measures its lifetime from createdAtMillis
 * against a fixed 24-hour window. isExpired and remainingHoursText share that window and take the
 * current time as a parameter, so one timestamp can drive both consistently.
 */
package com.landabex

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Live Ad Item Schema with exact 24-Hour auto-expiration logic.
 * createdAtMillis is used to calculate time left: (createdAt + 24 hours) - currentTime.
 */
data class LandabexAdItem(
    val id: String,
    val creatorUniqueId: String,      // Tracks the creator who posted the ad
    val title: String,
    val description: String,
    val adType: String,
    val mediaUri: String,
    val whatsappNumber: String,
    val websiteUrl: String,
    val ctaLabel: String,
    val createdAtMillis: Long,        // Creation Timestamp
    val viewsCount: Int = 0,          // Tracked viewers of this specific ad
    val adClicksCount: Int = 0,           // Ad click stats
    val whatsappReachCount: Int = 0,      // Whatsapp chat mapping click stats
    val websiteReachCount: Int = 0        // Link destination redirect tracking stats
) {
    // Checks if the ad has crossed the rigid 24-hour life-cycle duration window
    fun isExpired(nowMillis: Long = System.currentTimeMillis()): Boolean {
        // Expiry is inclusive: at exactly 86,400,000 ms after creation the ad counts as expired.
        return (nowMillis - createdAtMillis) >= (24 * 60 * 60 * 1000L)
    }

    // Returns remaining hours and minutes text string format
    fun remainingHoursText(nowMillis: Long = System.currentTimeMillis()): String {
        val msLeft = (24 * 60 * 60 * 1000L) - (nowMillis - createdAtMillis)
        // This uses the same boundary as isExpired, so zero or negative remaining time yields the
        // expired label.
        if (msLeft <= 0) return "History / Expired"
        val hours = msLeft / (60 * 60 * 1000L)
        // Example: 5,430,000 ms left gives 1 hour by integer division, and the 1,830,000 ms
        // remainder gives 30 minutes, producing "1h 30m active".
        val minutes = (msLeft % (60 * 60 * 1000L)) / (60 * 1000L)
        return "${hours}h ${minutes}m active"
    }

    // Returns human readable formatted post creation date
    fun formattedDateMonth(): String {
        // The output uses the device's default locale and time zone with a 12-hour clock, so the
        // same ad shows different text on different devices.
        val sdf = SimpleDateFormat("dd MMM yyyy • hh:mm a", Locale.getDefault())
        return sdf.format(Date(createdAtMillis))
    }
}
