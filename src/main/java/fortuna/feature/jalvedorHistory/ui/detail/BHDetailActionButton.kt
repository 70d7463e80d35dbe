/*
 * Renders one action button for the detail screen. It draws a 48 dp card with a brand-specific
 * icon, stacked above a centred label, in a column whose width the caller supplies. The card's
 * border shows whether the button is selected, and the disabled flag stops taps from reaching the
 * action.
 */
package fortuna.feature.jalvedorHistory.ui.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.brand.model.Brand
import fortuna.feature.jalvedorHistory.domain.BHDetailActionButtonType
import app.jalvedor.detail.JalvedorDetailColors
import melnotro.theme.FortunaTheme

/**
 * isDisabled defaults to true, so a caller that omits it gets a button that ignores taps.
 * isSelected defaults to false.
 */
@Composable
internal fun ActionButton(
    name: String,
    type: BHDetailActionButtonType,
    itemWidth: Int,
    action: () -> Unit,
    brand: Brand,
    isSelected: Boolean = false,
    isDisabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // itemWidth is treated as dp, and it bounds both the card column and how far the label text
    // can spread before it wraps.
    Column(
        modifier = modifier.width(itemWidth.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Card(
            modifier = Modifier
                .size(48.dp)
                .clickable(
                    enabled = !isDisabled,
                    onClick = action,
                ),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = FortunaTheme.colors.surface),
            border = if (isSelected) {
                BorderStroke(2.dp, FortunaTheme.colors.primary)
            } else {
                BorderStroke(1.dp, FortunaTheme.colors.outline)
            },
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(JalvedorDetailColors.getIcon(type, brand)),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = FortunaTheme.colors.textPrimary,
                )
            }
        }

        // The top padding separates the label from the card, and the text is centred within
        // itemWidth.
        Text(
            text = name,
            modifier = Modifier
                .padding(
                    top = 8.dp,
                ),
            color = FortunaTheme.colors.textPrimary,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
    }
}
