/*
 * Wraps a delete callback so that invoking it passes this item's id.
 */
package com.landabex

class DeleteAdAction(
    private val onDeleteAd: (String) -> Unit,
    private val item: LandabexAdItem
) : () -> Unit {
    override fun invoke() {
        onDeleteAd(item.id)
    }
}
