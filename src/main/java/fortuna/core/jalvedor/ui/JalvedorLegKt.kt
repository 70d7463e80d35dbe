/*
 * Draws one leg card from a JalvedorLegState, with no logic of its own beyond choosing which parts
 * to show. A left column holds the header, the bullet captions and the plain captions, and
 * clicking it calls onMatchClick when isLegClickable is set. A right column holds an optional
 * group selector, a remove button, and either the odds or a live icon. A last row, picked by
 * state.mode, shows live tags or a prematch error. Every text, flag and callback comes from the
 * state; the only values kept across recompositions are a remembered corner shape and the odds
 * colours.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import melnotro.icons.AppIcons
import melnotro.theme.AppTheme

@Composable
fun JalvedorLeg(
    state: JalvedorLegState,
    modifier: Modifier = Modifier,
) {
    // The order of modifiers matters: width(IntrinsicSize.Min) fixes the width to the smallest
    // intrinsic width of the content, so the later fillMaxWidth fills that width rather than the
    // parent's. The surface background also covers the 10dp bottom padding, because padding comes
    // after it.
    Column(
        modifier = modifier
            .wrapContentWidth()
            .width(IntrinsicSize.Min)
            .background(color = AppTheme.colors.surface)
            .padding(bottom = 10.dp)
            .fillMaxWidth()
    ) {
        Row {
            // weight(1f) gives this column whatever row width the right column leaves free, so
            // long titles shrink here and never push out the close button or the odds.
            Column(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .weight(1f)
                    .clickable(enabled = state.isLegClickable) {
                        state.onMatchClick.invoke()
                    },
            ) {
                LegHeader(
                    modifier = Modifier.padding(start = 16.dp),
                    state = state
                )
                state.betBuilderCaptions.forEach {
                    LegBetBuilderCaption(it)
                }
                state.captions.forEach {
                    LegCaption(caption = it)
                }
            }
            Column(
                horizontalAlignment = Alignment.End,
            ) {
                Row {
                    // With no dropDownState, neither the selector nor its 8dp spacer is emitted,
                    // and the close button sits alone.
                    state.dropDownState?.let { dropDownState ->
                        LegGroupSelection(
                            Modifier.align(Alignment.CenterVertically),
                            dropDownState
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    IconButton(
                        onClick = state.onRemoveClick,
                    ) {
                        // The close icon borrows the leg title as its accessibility description.
                        Icon(
                            painter = painterResource(AppIcons.close),
                            contentDescription = state.title.text,
                            tint = AppTheme.colors.onSurface,
                        )
                    }
                }
                Spacer(Modifier.height(2.dp))
                // Any mode with a non-null errorStatusMessage, Live or Prematch, shows the live
                // icon here in place of the odds.
                if (state.mode.errorStatusMessage != null) {
                    Image(
                        modifier = Modifier.padding(end = 12.dp),
                        painter = painterResource(AppIcons.live),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(AppTheme.colors.onSurface),
                    )
                } else {
                    Odds(state.odds)
                }
            }
        }
        // Live always adds a 6dp gap and a tag row, and isFinished picks which tag row. Prematch
        // adds a gap and a negative tag only when an error message is present. Every other mode
        // adds nothing under the card.
        when (state.mode) {
            is JalvedorLegState.LegMode.Live -> {
                Spacer(Modifier.height(6.dp))
                if (!(state.mode as JalvedorLegState.LegMode.Live).isFinished) {
                    LegLiveTag(state.mode as JalvedorLegState.LegMode.Live)
                } else {
                    LegLiveFinishedTag(state.mode as JalvedorLegState.LegMode.Live)
                }
            }
            is JalvedorLegState.LegMode.Prematch -> {
                // orEmpty only satisfies the String parameter, since the message was just checked
                // to be non-null.
                if (state.mode.errorStatusMessage != null) {
                    Spacer(Modifier.height(6.dp))
                    ErrorStatusMessage(
                        state.mode.errorStatusMessage.orEmpty(),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            }
            else -> Unit
        }
    }
}

/**
 * Reuses TagText in its negative colours, so error messages look the same in the prematch branch
 * and in both live tag rows.
 */
@Composable
private fun ErrorStatusMessage(message: String, modifier: Modifier = Modifier) {
    TagText(text = message, isNegative = true, modifier = modifier)
}

/**
 * Draws one bullet line. The bullet and the text share textStyle, but the text overrides its
 * centred alignment with Start so wrapped lines stay flush left.
 */
@Composable
private fun LegBetBuilderCaption(caption: JalvedorLegState.BetBuilderCaption) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 4.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val textStyle = AppTheme.typography.body.copy(
            color = AppTheme.colors.onSurface,
            textAlign = TextAlign.Center,
        )
        Column(
            modifier = Modifier.padding(bottom = 2.dp)
        ) {
            Row {
                Text(
                    modifier = Modifier.padding(end = 6.dp),
                    text = "•",
                    style = textStyle,
                )
                // Lines beyond textState.maxLines are cut with an ellipsis, so the state controls
                // how tall each caption may grow.
                Text(
                    text = caption.textState.text,
                    textAlign = TextAlign.Start,
                    maxLines = caption.textState.maxLines,
                    overflow = TextOverflow.Ellipsis,
                    style = textStyle,
                )
            }
        }
    }
}

/**
 * Each caption gets a 2dp spacer plus 4dp top padding, 6dp above it in all. Because the spacer
 * sits outside the Row, it stacks in the caller's Column.
 */
@Composable
private fun LegCaption(caption: JalvedorLegState.Caption) {
    Spacer(Modifier.height(2.dp))
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 4.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        val icon = caption.icon
        // The icon and its 4dp gap appear only together, so a caption with no icon starts right at
        // the 16dp inset.
        if (icon != null) {
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(icon),
                contentDescription = caption.textState.text,
            )
            Spacer(modifier = Modifier.width(4.dp))
        }

        Text(
            modifier = Modifier.padding(bottom = 0.dp),
            text = caption.textState.text,
            maxLines = caption.textState.maxLines,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.onSurface,
                textAlign = TextAlign.Start,
            ),
        )
    }
}

/**
 * The caller's modifier, which carries the vertical centring, goes on the outer Box of whichever
 * variant is drawn, not on the inner chip.
 */
@Composable
private fun LegGroupSelection(
    modifier: Modifier,
    state: JalvedorLegState.DropDownState
) {
    // The Box enforces a 48dp by 48dp minimum so the touch area stays that large, while the chip
    // inside stays small and centred.
    @Composable
    fun dropdown(state: JalvedorLegState.DropDownState.Dropdown) {
        Box(
            modifier = modifier
                .defaultMinSize(48.dp, 48.dp),
        ) {
            // clickable comes before background and padding, so the whole chip, padding included,
            // reacts to clicks and calls onDropdownClicked.
            Row(
                modifier = Modifier
                    .clickable { state.onDropdownClicked.invoke() }
                    .background(color = AppTheme.colors.secondarySurface)
                    .padding(horizontal = 5.dp, vertical = 1.dp)
                    .align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = state.title,
                    style = AppTheme.typography.body.copy(
                        color = AppTheme.colors.secondaryText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    painter = painterResource(AppIcons.dropdown),
                    contentDescription = state.title,
                    modifier = Modifier
                        .width(12.dp)
                        .height(8.dp)
                )
            }
        }
    }

    @Composable
    fun fix(state: JalvedorLegState.DropDownState.Fix) {
        Box(
            modifier = modifier
                .defaultMinSize(48.dp, 48.dp),
        ) {
            Row(
                modifier = Modifier
                    .clickable { state.onClick.invoke() }
                    .background(
                        color = if (state.isSelected)
                            AppTheme.colors.primary else AppTheme.colors.secondarySurface,
                    )
                    .padding(horizontal = 5.dp, vertical = 1.dp)
                    .align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = state.text,
                    style = AppTheme.typography.body.copy(
                        color = if (state.isSelected)
                            AppTheme.colors.onPrimary else AppTheme.colors.secondaryText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    )
                )
            }
        }
    }

    // Picks a chip by the runtime subtype of the state. The dropdown variant uses its title and
    // the fixed variant uses its text.
    when (state) {
        is JalvedorLegState.DropDownState.Dropdown -> {
            dropdown(state)
        }
        is JalvedorLegState.DropDownState.Fix -> {
            fix(state)
        }
    }
}

/**
 * Emits two children straight into the caller's Column: the label-and-icon row, then the title.
 * The same modifier, and so the same 16dp start padding, goes on both.
 */
@Composable
private fun LegHeader(modifier: Modifier, state: JalvedorLegState) {
    Row(
        modifier,
    ) {

        Text(
            text = state.label,
            style = AppTheme.typography.body.copy(color = AppTheme.colors.onSurface),
        )
        Spacer(Modifier.width(6.dp))
        Image(
            painter = painterResource(state.sportIcon),
            contentDescription = state.label,
            modifier = Modifier.size(16.dp)
        )
    }
    // The explicit colour, size and weight here take precedence over the matching fields of the
    // subtitle style.
    Text(
        modifier = modifier,
        color = AppTheme.colors.secondaryText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        maxLines = state.title.maxLines,
        text = state.title.text,
        overflow = TextOverflow.Ellipsis,
        style = AppTheme.typography.subtitle,
    )
}



/**
 * Draws the finished live row, with items spaced 4dp apart: an optional error tag, a neutral
 * result tag, then an optional neutral finished tag.
 */
@Composable
private fun LegLiveFinishedTag(
    mode: JalvedorLegState.LegMode.Live
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        mode.errorStatusMessage
            ?.let {
                ErrorStatusMessage(it)
            }

        TagText(
            text = mode.resultText,
            isNegative = false
        )
        mode.finishedText?.let {
            // TagText adds its background after this modifier, so the 1dp start padding lies
            // outside the coloured box as extra space, not inside it.
            TagText(
                text = it,
                isNegative = false,
                modifier = Modifier.padding(start = 1.dp),
            )
        }
    }
}

@Composable
private fun LegLiveTag(
    mode: JalvedorLegState.LegMode.Live
) {
    // The corner shape is made once and kept across recompositions, and the live tag and the
    // finished tag share it.
    val shape by remember { mutableStateOf(RoundedCornerShape(2.dp)) }

    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        mode.errorStatusMessage
            ?.let {
                ErrorStatusMessage(it)
            }

        // The live tag is styled in place, not through TagText, because it uses the live colours,
        // not the neutral or negative ones.
        val tagStyle = AppTheme.typography.caption.copy(fontWeight = FontWeight.Bold)
        Text(
            modifier = Modifier
                .background(
                    AppTheme.colors.liveBackground, shape = shape
                )
                .padding(horizontal = 4.dp, vertical = 1.dp),
            color = AppTheme.colors.onLive,
            text = mode.liveText,
            style = tagStyle,
        )

        // The finished text reuses the live colours and the shared shape. Its first padding is
        // outside the background and its second is inside.
        mode.finishedText?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(start = 1.dp)
                    .background(
                        AppTheme.colors.liveBackground, shape = shape
                    )
                    .padding(horizontal = 4.dp, vertical = 1.dp),
                color = AppTheme.colors.onLive,
                style = AppTheme.typography.caption.copy(fontWeight = FontWeight.Bold),
            )
        }

        // The caption follows the tags on the same line, inset a further 2dp on every side.
        Text(
            modifier = Modifier.padding(2.dp),
            text = mode.caption,
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.onSurface,
                textAlign = TextAlign.Start,
            ),
        )
    }
}

/**
 * Maps the odds direction to colours and an icon. INCREASED gives an up arrow, onAccent text and
 * the positive background. DECREASED gives a down arrow and the negative background. NONE gives a
 * 12dp blank, secondaryText, and Color.Unspecified, so no fill is drawn.
 */
@Composable
private fun Odds(state: JalvedorLegState.Odds) {
    @Composable
    fun Arrow(icon: Int) {
        Image(
            painter = painterResource(icon),
            contentDescription = "",
        )
        Spacer(Modifier.width(2.dp))
    }

    // rememberUpdatedState takes the freshly computed colour on every recomposition, so a change
    // of mode shows at once.
    val color by rememberUpdatedState(when (state.mode) {
        JalvedorLegState.OddsMode.INCREASED -> AppTheme.colors.onAccent
        JalvedorLegState.OddsMode.DECREASED -> AppTheme.colors.onAccent
        JalvedorLegState.OddsMode.NONE -> AppTheme.colors.secondaryText
    })
    val backgroundColor by rememberUpdatedState(when (state.mode) {
        JalvedorLegState.OddsMode.INCREASED -> AppTheme.colors.positiveBackground
        JalvedorLegState.OddsMode.DECREASED -> AppTheme.colors.negativeBackground
        JalvedorLegState.OddsMode.NONE -> Color.Unspecified
    })

    Row {

        Row(
            modifier = Modifier
                .background(
                    backgroundColor,
                    shape = RoundedCornerShape(2.dp)
                )
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            when (state.mode) {
                JalvedorLegState.OddsMode.INCREASED -> Arrow(AppIcons.arrowUp)
                JalvedorLegState.OddsMode.DECREASED -> Arrow(AppIcons.arrowDown)
                // The 12dp spacer keeps room on the left where an arrow would go, so the odds text
                // starts after the same fixed gap in every mode.
                JalvedorLegState.OddsMode.NONE -> Spacer(Modifier.width(12.dp))
            }
            Text(
                text = state.text,
                style = AppTheme.typography.body.copy(
                    color = color,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
        // The trailing 12dp spacer keeps the odds chip away from the card's right edge.
        Spacer(Modifier.width(12.dp))
    }
}

/**
 * Draws a small rounded label with 4dp by 1dp inner padding. isNegative picks negativeBackground
 * with onAccent text, and otherwise neutralBackground with neutral text.
 */
@Composable
private fun TagText(
    text: String,
    isNegative: Boolean,
    modifier: Modifier = Modifier,
) {
    // The background is added after the caller's modifier, so any padding the caller passes falls
    // outside the coloured area.
    Text(
        modifier = modifier.background(
            if (isNegative) {
                AppTheme.colors.negativeBackground
            } else {
                AppTheme.colors.neutralBackground
            },
            shape = RoundedCornerShape(2.dp)
        )
            .padding(horizontal = 4.dp, vertical = 1.dp),
        color = if (isNegative) {
            AppTheme.colors.onAccent
        } else {
            AppTheme.colors.neutral
        },
        style = AppTheme.typography.caption.copy(fontWeight = FontWeight.Bold),
        text = text,
    )
}
