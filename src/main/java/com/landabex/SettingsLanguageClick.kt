/*
 * Click handler that switches the app language by passing on a settings copy with only the
 * language changed.
 */
package com.landabex

class SettingsLanguageClick(
    private val onUpdateSettings: (LandabexAppSettings) -> Unit,
    private val appSettings: LandabexAppSettings,
    private val lang: String
) : () -> Unit {
    override fun invoke() {
        onUpdateSettings(appSettings.copy(language = lang))
    }
}
