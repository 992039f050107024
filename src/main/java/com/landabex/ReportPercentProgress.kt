/*
 * Forwards pct to the callback unchanged, without clamping it to any range.
 */
package com.landabex

internal fun reportPercentProgress(onProgress: (Int) -> Unit, pct: Int) { onProgress(pct) }
