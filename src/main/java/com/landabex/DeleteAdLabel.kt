/*
 * Text of an ad card's Delete button.
 */
package com.landabex

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun deleteAdLabel() { Text("Delete", fontSize = 11.sp) }
