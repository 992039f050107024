/*
 * Immutable bundle of per-user signals: float scores per category and creator, recent searches,
 * skipped reels and watched seconds, all defaulting to empty.
 */
package com.landabex

data class AiUserSignals(
    val categoryScores: Map<String, Float> = emptyMap(),
    val creatorScores: Map<Int, Float> = emptyMap(),
    val recentSearches: List<String> = emptyList(),
    val skippedReelIds: Set<Int> = emptySet(),
    val watchedSecondsByReel: Map<Int, Float> = emptyMap()
)

/** A copy in which the category's score is one higher. */
internal fun AiUserSignals.withCategoryScoreRaised(category: String) =
    copy(categoryScores = categoryScores + (category to (categoryScores[category] ?: 0f) + 1f))
