/*
 * Loads one ad item into the shared mutable form states when invoked, serving as a no-argument
 * callback.
 */
package com.landabex

import androidx.compose.runtime.MutableState

class FillAdFormAction(
    private val item: LandabexAdItem,
    private val editingAdId: MutableState<String>,
    private val adTitle: MutableState<String>,
    private val adDesc: MutableState<String>,
    private val adType: MutableState<String>,
    private val adMediaUri: MutableState<String>,
    private val adWhatsapp: MutableState<String>,
    private val adWebsite: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Each state is overwritten rather than merged, so any earlier form contents are replaced
        // by this item's values, with editingAdId taking the item's id.
        editingAdId.value = item.id
        adTitle.value = item.title
        adDesc.value = item.description
        adType.value = item.adType
        adMediaUri.value = item.mediaUri
        adWhatsapp.value = item.whatsappNumber
        adWebsite.value = item.websiteUrl
    }
}
