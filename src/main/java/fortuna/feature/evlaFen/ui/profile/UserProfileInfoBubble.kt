/*
 * Draws a dismissible info card: an info icon, then a semibold 14 sp primary line over a thin 12
 * sp secondary line, then a close icon that reports taps through onCloseClicked. The caller's
 * modifier is applied to the Card with 16 dp of horizontal padding added after it, and the outer
 * Column holds only that card. All colors come from AppTheme, with neutral100 used for both icons
 * and both texts.
 */
package fortuna.feature.evlaFen.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import melnotro.resources.Drawables
import melnotro.theme.AppTheme

@Composable
fun UserProfileInfoBubble(
    modifier: Modifier = Modifier,
    primaryText: String,
    secondaryText: String,
    onCloseClicked: () -> Unit,
) {
    Column {
        // Because the caller's modifier comes first in the chain, the 16 dp padding is laid out
        // inside whatever size or placement the caller sets.
        Card(
            modifier = modifier
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.elevatedCardColors(containerColor = AppTheme.colors.quaternaryBase),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 6.dp)
        ) {
            Row {
                Icon(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(
                            start = 16.dp,
                        ),
                    painter = painterResource(id = Drawables.ic_info),
                    contentDescription = null,
                    tint = AppTheme.colors.neutral100
                )
                // weight(1f) gives the text column all the row width left after the two icons, so
                // long text wraps instead of pushing the close icon off the card.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            top = 10.dp,
                            bottom = 10.dp
                        )
                        .weight(1f)
                ) {
                    // The color is given both as a parameter and inside the copied style, and both
                    // resolve to neutral100.
                    Text(
                        text = primaryText,
                        color = AppTheme.colors.neutral100,
                        style = AppTheme.typography.body.copy(
                            color = AppTheme.colors.neutral100,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    Text(
                        text = secondaryText,
                        color = AppTheme.colors.neutral100,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Thin,
                    )
                }
                // The size comes before the padding, so the 16 dp top and end padding are taken
                // out of the 28 dp box. That leaves 28 minus 16, or 12 dp, square for the icon.
                // Because clickable follows the padding, it covers only that inner 12 dp area.
                Icon(
                    modifier = Modifier
                        .size(28.dp)
                        .padding(
                            top = 16.dp,
                            end = 16.dp
                        )
                        .clickable {
                            onCloseClicked()
                        },
                    painter = painterResource(id = Drawables.ic_close),
                    contentDescription = null,
                    tint = AppTheme.colors.neutral100
                )
            }
        }
    }
}
