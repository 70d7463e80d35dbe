/*
 * Renders a dismissible info card that shows a brand-dependent icon, a title and a description
 * from a BHDetailInfoMessage. The card lays out as an icon, a text column that takes the remaining
 * width, and a dismiss icon. Colours come from BetHubTheme's info-card entries. Tapping the
 * dismiss icon only calls the message's onDismiss callback, so the caller decides whether the card
 * goes away.
 */
package fortuna.feature.jalvedorHistory.ui.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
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

import fortuna.core.brand.model.Brand

import melnotro.jalvedor4.BHDetailInfoMessage
import melnotro.resources.Drawables
import melnotro.theme.BetHubTheme

@Composable
fun BHDDetailEvlaFenInfo(
    modifier: Modifier,
    brand: Brand,
    infoMessage: BHDetailInfoMessage,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier is applied to the Card rather than the outer Column, so it sizes
        // and positions the card itself.
        Card(
            colors =
                CardDefaults.cardColors(
                    containerColor = BetHubTheme.colorScheme.infoCardBackground,
                ),
            elevation = CardDefaults.cardElevation(6.dp),
            modifier = modifier,
            shape = RoundedCornerShape(12.dp),
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The icon is centred vertically on its own even though the Row aligns to the top,
                // so it stays in the middle when the text wraps onto more lines.
                Icon(
                    painterResource(brandIconRes(brand)),
                    null,
                    Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 16.dp),
                    BetHubTheme.colorScheme.infoCardContent,
                )
                // weight(1f) gives this column all the width the two icons leave, which pushes the
                // dismiss icon to the card's trailing edge.
                Column(
                    modifier =
                        Modifier
                            .padding(start = 12.dp, top = 10.dp, bottom = 10.dp)
                            .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The colour is set both in the style copy and as a parameter; the explicit
                    // parameter takes precedence, and both use the same value.
                    Text(
                        text = infoMessage.title,
                        color = BetHubTheme.colorScheme.infoCardContent,
                        style =
                            BetHubTheme.typography.bodyDefault.copy(
                                color = BetHubTheme.colorScheme.infoCardContent,
                                fontSize = 14.sp,
                            ),
                    )
                    // The description is smaller than the title (12sp against 14sp) but bold.
                    Text(
                        text = infoMessage.description,
                        color = BetHubTheme.colorScheme.infoCardContent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // Clicking only invokes onDismiss; nothing here hides the card, so it stays on
                // screen until the caller stops composing it.
                Icon(
                    painter = painterResource(Drawables.icDismiss),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(8.dp)
                            .clickable { infoMessage.onDismiss.invoke() },
                    tint = BetHubTheme.colorScheme.infoCardContent,
                )
            }
        }
    }
}

// The CZ brand has its own arena icon; all other brands share one.
private fun brandIconRes(brand: Brand): Int = if (brand == Brand.CZ) Drawables.icArenaCz else Drawables.icArena
