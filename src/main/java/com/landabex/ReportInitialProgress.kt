/*
 * Sends a fixed progress value of 10 to the callback once.
 */
package com.landabex

internal fun reportInitialProgress(onProgress: (Int) -> Unit) { onProgress(10) }
