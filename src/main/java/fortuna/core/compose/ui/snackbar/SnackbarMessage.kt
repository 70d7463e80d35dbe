/*
 * Draws a padded, full-width card holding a status icon and a message, coloured from the theme's
 * success or error palette according to isError. contentColor tints both the icon and the text,
 * while backgroundColor fills the card, so all three always come from the same palette.
 */
package fortuna.core.compose.ui.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import melnotro.resources.Drawables
import melnotro.theme.AppTheme

@Composable
fun SnackbarMessage(
    message: String,
    isError: Boolean,
    cornerRadius: Dp = 8.dp,
) {
    val contentColor =
        if (isError) {
            AppTheme.colors
                .errorContent
        } else {
            AppTheme.colors
                .successContent
        }
    // The test is negated compared with contentColor, but both still map isError true to error
    // colours and false to success colours.
    val backgroundColor =
        if (!isError) {
            AppTheme.colors
                .successBackground
        } else {
            AppTheme.colors
                .errorBackground
        }

    // The 16.dp padding sits outside the card, insetting it from the host's edges.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Clip and shape use the same radius, so the drawn outline and the container colour agree.
        // With the default 8.dp, every corner rounds by 8.dp.
        Card(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(cornerRadius)),
            shape = RoundedCornerShape(cornerRadius),
            colors =
                CardDefaults.cardColors(
                    containerColor = backgroundColor,
                ),
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows the success icon when isError is false and the error icon otherwise. A
                // null contentDescription leaves the icon decorative, so the text carries the
                // meaning.
                Icon(
                    painter = painterResource(if (!isError) Drawables.iconSuccess else Drawables.iconError),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = contentColor,
                )
                Spacer(Modifier.width(8.dp))
                // weight(1f) gives the text all the width left after the 24.dp icon and 8.dp
                // spacer, so long messages wrap inside the card.
                Text(
                    text = message,
                    modifier =
                        Modifier
                            .weight(1f),
                    style =
                        AppTheme.typography
                            .body
                            .copy(color = contentColor, fontWeight = FontWeight.Medium),
                )
            }
        }
    }
}
