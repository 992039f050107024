/*
 * Text of an ad card's Rerun button.
 */
package com.landabex

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun rerunAdLabel() { Text("Rerun", fontSize = 11.sp) }
