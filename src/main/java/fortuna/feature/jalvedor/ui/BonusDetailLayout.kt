/*
 * Renders a scrollable bonus detail screen in Compose from a JalvedorUiState. BonusDetailScreen
 * draws the title row for every state, but adds the close icon and the body only for the Data
 * state. RenderData walks the items in list order and hands each BonusDetailItem variant to its
 * own renderer, then lays out the optional confirm and dismiss buttons side by side. The renderers
 * share three private text helpers that fix 14sp type, 20sp line height and a 22dp minimum height.
 * The helpers differ only in color, or in taking annotated text.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.core.compose.ui.TextWithAnnotations
import fortuna.core.compose.ui.ods.button

import melnotro.resources.ResourceIcons
import melnotro.theme.AppTheme
import melnotro.ui.StringWithAnnotations

@Composable
fun BonusDetailScreen(
    state: JalvedorUiState,
    onClose: (() -> Unit)?
) {
    // The vertical scroll covers the title and body together, so content taller than the viewport
    // stays reachable and the title scrolls away with it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .verticalScroll(rememberScrollState())
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The weight with fill = false lets a long title shrink and wrap instead of pushing
            // the close button out of the row. A short title keeps its natural width.
            Text(
                text = state.title,
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, bottom = 10.dp)
                    .weight(weight = 1f, fill = false),
                color = AppTheme.colors.primaryText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
            )
            // The close button appears only in the Data state. Tapping it does nothing when
            // onClose is null.
            if (state is JalvedorUiState.Data) {
                IconButton(
                    modifier = Modifier.padding(4.dp),
                    onClick = { onClose?.invoke() }
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            }
        }

        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // States other than Data show only the title, with no items and no buttons.
            if (state is JalvedorUiState.Data) {
                RenderData(state)
            }
        }
    }
}

@Composable
private fun RenderData(state: JalvedorUiState.Data) {
    // Items render top to bottom in list order, and each Space item adds a fixed 12dp gap. The
    // cast is unchecked, so the element type of state.items is not verified here.
    @Suppress("UNCHECKED_CAST")
    for (item in state.items as List<BonusDetailItem>) {
        when (item) {
            is BonusDetailItem.Description -> RenderDescription(item)
            is BonusDetailItem.KeyValue -> RenderPair(item)
            is BonusDetailItem.Requirements -> RenderRequirements(item)
            is BonusDetailItem.Plain -> RenderText(item)
            is BonusDetailItem.Annotated -> RenderTextWithAnnotations(item)
            is BonusDetailItem.Space -> Spacer(Modifier.height(12.dp))
        }
    }

    // Separates the last item from the button row.
    Spacer(Modifier.height(12.dp))
    // Each button takes weight 1f, and the 8dp spacer is always placed. With both buttons present,
    // each gets half of the row width minus 8dp. With only one, it takes the whole row width minus
    // 8dp.
    Row {
        state.confirm?.let { buttonState ->
            button(
                state = buttonState,
                modifier = Modifier.weight(1f),
                colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.buttonBackground,
                    contentColor = AppTheme.colors.primaryText
                ),
                elevation =
                    androidx.compose.material3.ButtonDefaults.buttonElevation(
                        defaultElevation = 1.dp
                    )
            )
        }

        Spacer(Modifier.width(8.dp))

        state.dismiss?.let { buttonState ->
            button(
                state = buttonState,
                modifier = Modifier.weight(1f),
                colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.buttonSecondaryBackground,
                    contentColor = AppTheme.colors.buttonSecondaryText
                ),
                elevation =
                    androidx.compose.material3.ButtonDefaults.buttonElevation(
                        defaultElevation = 1.dp
                    )
            )
        }
    }
}

@Composable
fun RenderDescription(
    description: BonusDetailItem.Description
) {
    // When body is null the whole entry, label included, is skipped, so it leaves no gap in the
    // list.
    description.body?.let {
        BonusDetailSecondaryText(description.label)
        Spacer(modifier = Modifier.height(4.dp))
        BonusDetailPrimaryText(it)
    }
}

@Composable
fun RenderPair(
    keyValue: BonusDetailItem.KeyValue
) {
    // Key and value share one line, with 4dp between them.
    Row {
        BonusDetailSecondaryText(keyValue.key)
        Spacer(modifier = Modifier.width(4.dp))
        BonusDetailPrimaryText(keyValue.value)
    }
}

@Composable
fun RenderRequirements(
    requirements: BonusDetailItem.Requirements
) {
    BonusDetailSecondaryText(requirements.title)
    Spacer(modifier = Modifier.height(4.dp))
    // Each row gets 4dp before it and 4dp after it, except after the last row. With two
    // requirements the layout is: title, 8dp, row 0, 8dp, row 1, then nothing. That 8dp after the
    // title comes from the fixed 4dp plus the first row's leading 4dp.
    requirements.items.forEachIndexed { idx, state ->
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified keeps the drawable's own colors instead of tinting them. The 3dp
            // bottom padding nudges the 16dp icon upward within the center-aligned row.
            Icon(
                painter = painterResource(
                    if (state.fulfilled) {
                        ResourceIcons.CHECKED
                    } else {
                        ResourceIcons.UNCHECKED
                    }
                ),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 3.dp).size(16.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(8.dp))
            BonusDetailPrimaryText(state.text)
        }
        if (idx < requirements.items.lastIndex) {
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

@Composable
fun RenderText(
    bonusDetailItemState: BonusDetailItem.Plain
) {
    BonusDetailPrimaryText(bonusDetailItemState.text)
}

@Composable
fun RenderTextWithAnnotations(
    bonusDetailItemState: BonusDetailItem.Annotated
) {
    BonusDetailClickableText(bonusDetailItemState.text)
}

@Composable
private fun BonusDetailPrimaryText(text: String) {
    // The 22dp minimum height keeps single-line text rows a consistent height, even though the
    // line height is 20sp.
    Text(
        text = text,
        modifier = Modifier
            .defaultMinSize(minHeight = 22.dp),
        color = AppTheme.colors.primaryText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp
    )
}

@Composable
private fun BonusDetailSecondaryText(text: String) {
    // Matches BonusDetailPrimaryText except for the secondaryText color. It is used for
    // description labels, keys and requirement titles.
    Text(
        text = text,
        modifier = Modifier
            .defaultMinSize(minHeight = 22.dp),
        color = AppTheme.colors.secondaryText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp
    )
}

/**
 * Applies the same color, size, weight and line height as BonusDetailPrimaryText, supplied as one
 * TextStyle to TextWithAnnotations.
 */
@Composable
private fun BonusDetailClickableText(text: StringWithAnnotations) {
    TextWithAnnotations(
        value = text,
        modifier = Modifier
            .defaultMinSize(minHeight = 22.dp),
        style = TextStyle(
            color = AppTheme.colors.primaryText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp
        )
    )
}
