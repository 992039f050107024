/*
 * Compose effect cleanup result whose dispose does nothing at all.
 */
package com.landabex

import androidx.compose.runtime.DisposableEffectResult

internal class NoOpDisposable : DisposableEffectResult { override fun dispose() {} }
