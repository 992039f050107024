/*
 * Text of an ad card's Edit button.
 */
package com.landabex

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun editAdLabel() { Text("Edit", fontSize = 11.sp) }
