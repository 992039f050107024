/*
 * Sends a fixed progress value of 100 to the callback once.
 */
package com.landabex

internal fun reportCompleteProgress(onProgress: (Int) -> Unit) { onProgress(100) }
