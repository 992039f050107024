/*
 * Sends a fixed progress value of 30 to the callback once.
 */
package com.landabex

internal fun reportHalfwayProgress(onProgress: (Int) -> Unit) { onProgress(30) }
