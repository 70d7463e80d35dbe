/*
 * Draws a confirmation bottom sheet entirely from a ConfirmationBottomSheetState: a title row with
 * a close icon, the message, then a negative and a positive button. Every control ends by calling
 * sheet.dismiss. The close icon and the negative button pass true. The positive button first
 * invokes onPositiveButtonClicked and then passes false.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import melnotro.bottomsheet.ConfirmationBottomSheetState
import melnotro.resources.R
import melnotro.theme.AppTheme

@Composable
fun ConfirmationBottomSheet(sheet: ConfirmationBottomSheetState) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the close icon to the far edge, opposite the title.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = sheet.title,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier,
                color = AppTheme.colors.veryDarkGray,
            )
            // The icon gets an empty content description and the tint as its fourth positional
            // argument. Its click does the same as the negative button: dismiss(true) with no
            // callback.
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                "",
                modifier = Modifier
                    .clickable { sheet.dismiss(true) },
                AppTheme.colors.darkGray,
            )
        }
        Text(
            text = sheet.message,
            modifier = Modifier.padding(top = 16.dp),
            color = AppTheme.colors.veryDarkGray,
        )
        // No horizontal arrangement is set, so the buttons sit from the start edge. The weighted
        // positive button fills whatever width is left.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Button(
                onClick = { sheet.dismiss(true) },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.colors.categoryWhite,
                    contentColor = AppTheme.colors.veryDarkGray
                ),
                modifier = Modifier
                    .padding(end = 12.dp),
            ) {
                // Horizontal text padding widens the unweighted negative button, which keeps its
                // natural width plus 12dp of end padding.
                Text(
                    text = sheet.negativeButton,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                )
            }
            // onPositiveButtonClicked runs before dismiss(false), so the callback fires while the
            // sheet has not yet been dismissed.
            Button(
                onClick = {
                    sheet.onPositiveButtonClicked.invoke()
                    sheet.dismiss(false)
                },
                modifier = Modifier
                    .weight(1f),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.colors.cyprus,
                    contentColor = AppTheme.colors.white
                ),
            ) {
                Text(
                    text = sheet.positiveButton,
                )
            }
        }
    }
}
