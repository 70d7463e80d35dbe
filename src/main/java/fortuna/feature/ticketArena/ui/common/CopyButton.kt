/*
 * Draws a full-width, centered row with a copy icon and a bold label, both tinted with the theme
 * accent color. Tapping anywhere on the row calls the state's onCopy. The label text comes from
 * the CopyButtonState, and the test tag lets UI tests find the row.
 */
package fortuna.feature.ticketArena.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.core.test.TestingTagsEnum

import melnotro.copy.CopyButtonState
import fortuna.core.compose.theme.AppTheme
import melnotro.evlafen.R

@Composable
fun CopyButton(
    state: CopyButtonState
) {
    // Clickable is applied before padding, so the 8dp vertical padding is part of the touch area.
    Row(
        modifier = Modifier
            .clickable { state.onCopy() }
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .testTag(TestingTagsEnum.EvlaFenCardCopyButton.text),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        // The empty content description gives the icon no spoken label. The row aligns children to
        // the top, so the 2dp top padding nudges the icon down.
        Image(
            modifier = Modifier.padding(top = 2.dp),
            painter = painterResource(id = R.drawable.ic_copy),
            contentDescription = "",
            colorFilter = ColorFilter.tint(color = AppTheme.colors.accent)
        )
        Spacer(modifier = Modifier.size(8.dp))
        // The label overrides the row's top alignment and centers itself vertically against the
        // icon.
        Text(
            text = state.text,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.accent,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
