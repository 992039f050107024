/*
 * Draws one ad as a card: title with its type, remaining time, description, engagement counts,
 * creation date and three buttons. Rerun and delete leave through callbacks, while edit copies the
 * ad's fields into MutableState holders owned by the caller. A form reading those states is
 * therefore pre-filled, and editingAdId names the ad being edited. invoke must run inside
 * composition.
 */
package com.landabex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds no state of its own; the states passed in are shared with the caller, and writing them
 * causes recomposition wherever they are read.
 */
class AdItemContent(
    private val item: LandabexAdItem,
    private val onRerunAd: (LandabexAdItem) -> Unit,
    private val onDeleteAd: (String) -> Unit,
    private val editingAdId: MutableState<String>,
    private val adTitle: MutableState<String>,
    private val adDesc: MutableState<String>,
    private val adType: MutableState<String>,
    private val adMediaUri: MutableState<String>,
    private val adWhatsapp: MutableState<String>,
    private val adWebsite: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // SpaceBetween pins the title to the left edge and the remaining-time text to the
            // right.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                Text(item.title + " [" + item.adType + "]", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                Text(item.remainingHoursText(), color = brandYellow, fontSize = 10.sp)
            }
            Text(item.description, color = textGray, fontSize = 11.sp)
            // Counts are appended by plain string concatenation, with no grouping or abbreviation
            // of large numbers.
            Text("Views: " + item.viewsCount + " • Clicks: " + item.adClicksCount + " • WA Msg Clicks: " + item.whatsappReachCount + " • Site Visits: " + item.websiteReachCount, color = Color(0xFF69F0AE), fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
            Text("Created: " + item.formattedDateMonth(), color = textGray, fontSize = 10.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // Rerun receives the whole item, unlike delete, which gets only the id.
                OutlinedButton(onClick = { onRerunAd(item) }, modifier = Modifier.height(30.dp), contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp)) { rerunAdLabel() }
                // Overwrites all seven shared states in one click, replacing any unsaved input in
                // the form; values come straight from the item, so an empty field such as a blank
                // website link stays empty.
                OutlinedButton(onClick = FillAdFormAction(item, editingAdId, adTitle, adDesc, adType, adMediaUri, adWhatsapp, adWebsite), modifier = Modifier.height(30.dp), contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp)) { editAdLabel() }
                OutlinedButton(onClick = DeleteAdAction(onDeleteAd, item), modifier = Modifier.height(30.dp), contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp)) { deleteAdLabel() }
            }
        }
    }
}
