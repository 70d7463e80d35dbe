/*
 * Draws a collapsible bonuses panel from a BonusesState: a 40dp header row with the title, a count
 * badge and a chevron, and below it a tab picker and the bonus list that are shown only while
 * isExpanded is true. The panel keeps no state of its own; clicking the header reports the flipped
 * flag through onBonusesClicked, and the caller must pass back a new state for anything to open or
 * close. Each bonus row takes its background tint, subtitle, text colour and trailing control from
 * its JalvedorAction, and an empty list is replaced by a single placeholder. The private
 * extensions at the end adapt the fields of BonusesState, BonusItemState and Localiser to the
 * names used here.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.core.compose.ui.FortunaButton
import fortuna.core.compose.ui.FortunaCircleProgressIndicator
import fortuna.core.compose.ui.FortunaDivider
import fortuna.core.compose.ui.FortunaSwitch
import fortuna.core.compose.ui.TabPicker
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey

import melnotro.jalvedor.ui.BonusItemState
import melnotro.ui.Tab
import melnotro.jalvedor.ui.BonusesState
import app.dispatch.Localiser
import melnotro.resources.R
import melnotro.theme.FortunaTheme
import melnotro.ui.SwitchState as FortunaSwitchState

import kotlin.math.max

import org.koin.compose.koinInject

/**
 * The header is always shown; the tab picker and the list are composed only while state.isExpanded
 * is true, and they slide open and shut with a vertical expand and shrink.
 */
@Composable
internal fun JalvedorBonuses(
    state: BonusesState,
    modifier: Modifier = Modifier
) {
    // The header paints its own background over this one, so this colour shows only behind the
    // expanded tab picker and list.
    Column(
        modifier = modifier
            .background(FortunaTheme.colors.backgroundContainerPrimary)
    ) {
        RenderTitle(
            state
        )

        AnimatedVisibility(
            visible = state.isExpanded,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column {
                TabPicker(state.tabPickerState)
                Spacer(Modifier.height(8.dp))
                // The list comes through the items extension, an unchecked cast of bonuses to
                // List<BonusItemState>.
                ResolveBonusesState(state = state.items)
            }
        }
    }
}

@Composable
private fun RenderTitle(
    state: BonusesState
) {
    // Animates between 0 and 180 degrees, so the down chevron points up while expanded; if the
    // flag flips mid-animation it continues from the current angle rather than jumping.
    val iconAngle by animateFloatAsState(
        targetValue = if (state.isExpanded) 180f else 0f,
        label = "iconAngle"
    )

    // The 40dp height less 8dp of vertical padding on each side leaves 24dp for the row inside.
    Column(
        modifier = Modifier
            .background(FortunaTheme.colors.backgroundInputMain)
            .height(40.dp)
            .fillMaxWidth()
            .clickable(onClick = { state.onExpandedChange(!state.isExpanded) })
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                fontSize = 14.sp,
                text = state.title,
                color = FortunaTheme.colors.textPrimary,
                lineHeight = 20.sp
            )

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Uses totalCount as given rather than the size of the list, so a badge is drawn
                // even for 0.
                val text = state.bonusCount.toString()

                // Modifiers run outside in: the circle background fills whatever size the layout
                // block reports, and the layout block measures the text already wrapped in its 6dp
                // by 3dp padding, so that padding is part of the placeable. A CircleShape on a box
                // wider than tall gives rounded ends.
                Text(
                    modifier = Modifier
                        .background(FortunaTheme.colors.fillBadge, CircleShape)
                        // Keeps the badge at least as wide as it is tall
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // Rounded to whole pixels once, so the added height and the vertical
                            // place offset use the same integer.
                            val padding = 3.dp.roundToPx()
                            // The side inset grows with the text, a quarter of its measured
                            // height, but never drops below padding.
                            val minPadding = (placeable.height / 4).coerceAtLeast(padding)
                            // The width is the text plus minPadding on each side, but at least the
                            // final height. The height adds padding above and below. With the
                            // 40px example and a 20px-wide text, that gives 40 + 12 = 52 tall by
                            // max(20 + 20, 52) = 52 wide.
                            val badgeHeight = placeable.height + padding * 2
                            val badgeWidth = max(placeable.width + minPadding * 2, badgeHeight)
                            layout(
                                badgeWidth,
                                badgeHeight
                            ) {
                                // The content is centred horizontally and offset by the top inset
                                // that was added to the size, so it sits inside the enlarged box.
                                placeable.place((badgeWidth - placeable.width) / 2, padding)
                            }
                        }
                        .padding(horizontal = 6.dp, vertical = 3.dp),
                    text = text,
                    color = FortunaTheme.colors.textBadge,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.width(10.dp))

                // Only the drawing rotates; the icon keeps its layout size while it turns.
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_down),
                    modifier = Modifier.rotate(iconAngle),
                    contentDescription = null,
                    tint = FortunaTheme.colors.textHelpPrimary
                )
            }
        }
    }
}

@Composable
private fun ResolveBonusesState(
    state: List<BonusItemState>
) {
    // The Localiser comes from the Koin container and serves the empty-list texts and the
    // replacement subtitles below.
    val localiser = koinInject<Localiser>()

    // An empty list gives one centred placeholder instead of rows.
    if (state.isNotEmpty()) {
        // The whole row is clickable and calls onBonusDetailClicked; a ResetAction row gets the
        // error tint, a RetryAction row the accent tint, and every other state stays transparent.
        state.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = when (item.actionState) {
                            is JalvedorAction.TypedAction, is JalvedorAction.ClearAction, is JalvedorAction.CloseAction -> Color.Transparent
                            is JalvedorAction.ResetAction -> FortunaTheme.colors.fillErrorSecondary
                            is JalvedorAction.RetryAction -> FortunaTheme.colors.fillAccentSecondary
                            else -> Color.Transparent
                        }
                    )
                    .clickable(onClick = { item.onClick() }),

                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The subtitle is swapped for a localised error text on ResetAction and a success
                // text on RetryAction. weight(1f, fill = false) measures the trailing control
                // first and lets the info shrink into what is left without forcing it to fill the
                // row.
                RenderBonusInfo(
                    bonusInfoType = Banner.Filled(
                        item.icon,
                        item.title,
                        when (item.actionState) {
                            is JalvedorAction.TypedAction, is JalvedorAction.ClearAction, is JalvedorAction.CloseAction -> {
                                item.subtitle
                            }
                            is JalvedorAction.ResetAction -> {
                                localiser.get(StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_SHOP_DESCRIPTION_ERROR)
                            }
                            is JalvedorAction.RetryAction -> {
                                localiser.get(StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_SHOP_DESCRIPTION_SUCCESS)
                            }
                            else -> item.subtitle
                        }
                    ),
                    bonusActionState = item.actionState,
                    modifier = Modifier.weight(1f, fill = false)
                )

                RenderActions(item.actionState)
            }

            // Dividers go only between rows: with 3 items they follow indexes 0 and 1, and none
            // follows the last.
            if (index < state.size - 1) {
                FortunaDivider()
            }
        }
    } else {
        // The placeholder has no click handler, so the try-again text gives no action on its own.
        RenderEmptyBonus(
            bonusInfoType = Banner.Empty(
                R.drawable.ic_gift_error,
                localiser.get(StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_EMPTY_LABEL),
                localiser.get(StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_EMPTY_TRY_AGAIN)
            )
        )
    }
}

@Composable
private fun RenderBonusInfo(
    bonusInfoType: Banner,
    bonusActionState: JalvedorAction,
    modifier: Modifier = Modifier
) {
    // Checked in order: an Empty banner gets the help tint, a TypedAction holding a BonusToggle
    // whose enabled is false gets the grey matrix, and anything else draws the icon in its own
    // colours.
    val colorFilter = when {
        bonusInfoType is Banner.Empty -> ColorFilter.tint(FortunaTheme.colors.textHelpPrimary)

        bonusActionState is JalvedorAction.TypedAction && bonusActionState.actionType is BonusAction.BonusToggle -> {
            val type = bonusActionState.actionType as BonusAction.BonusToggle

            if (!type.enabled) {
                ColorFilter.colorMatrix(colorMatrix)
            } else {
                null
            }
        }

        else -> {
            null
        }
    }

    // The caller's modifier, carrying the row weight, goes first; then 16dp horizontal and 11dp
    // vertical padding.
    Row(
        modifier = modifier
            .padding(16.dp, 11.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.size(32.dp),
            painter = painterResource(bonusInfoType.icon),
            contentDescription = null,
            colorFilter = colorFilter
        )

        Spacer(modifier = Modifier.width(8.dp))

        Column {
            // Title and subtitle share one colour from resolveItemTextColor, so both turn red on
            // reset and accent on retry.
            Text(
                text = bonusInfoType.title,
                color = resolveItemTextColor(bonusActionState),
                fontSize = 14.sp,
                lineHeight = 16.sp
            )

            Text(
                fontSize = 12.sp,
                text = bonusInfoType.subtitle,
                color = resolveItemTextColor(bonusActionState),
                lineHeight = 14.sp
            )
        }
    }
}

@Composable
internal fun RenderActions(
    actionState: JalvedorAction
) {
    // Picks the trailing control: a switch or button for TypedAction, a repeat icon for
    // ResetAction, a spinner for CloseAction, a retry icon for RetryAction, and nothing for
    // ClearAction or any other state. The icons have no click handler, so taps on them reach the
    // row's clickable.
    when (actionState) {
        is JalvedorAction.TypedAction -> {
            when (val actionType = actionState.actionType) {
                is BonusAction.BonusToggle -> {
                    // value, enabled and the callback are passed by position in that order.
                    // scale(0.7f) only changes drawing, so the switch still takes its full
                    // unscaled space in the row.
                    FortunaSwitch(
                        fortunaSwitchState = FortunaSwitchState(
                            actionType.value,
                            actionType.enabled,
                            { actionType.onClick() }
                        ),
                        modifier = Modifier
                            .scale(0.7f)
                            .padding(end = 10.dp)
                    )
                }

                is BonusAction.BonusButton -> {
                    // The title is upper-cased before display. The colour when is an expression
                    // over BonusButtonType, so a new enum entry will not compile until it gets a
                    // branch here.
                    FortunaButton(
                        modifier = Modifier
                            .padding(end = 16.dp),
                        state = ButtonState(
                            title = actionType.title.uppercase(),
                            onClick = { actionType.onClick.invoke() }
                        ),
                        colors = when (actionType.bonusButtonType) {
                            BonusButtonType.INFO -> ButtonDefaults.buttonColors(
                                FortunaTheme.colors.buttonInfoBackground,
                                FortunaTheme.colors.buttonInfoContent
                            )
                            BonusButtonType.DIRECT -> ButtonDefaults.buttonColors(
                                FortunaTheme.colors.buttonDirectBackground,
                                FortunaTheme.colors.accentPrimary
                            )
                        }
                    )
                }

                else -> {
                }
            }
        }
        is JalvedorAction.ResetAction -> {
            Icon(
                painter = painterResource(R.drawable.ic_repeat),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(20.dp),
                tint = FortunaTheme.colors.fillErrorPrimary
            )
        }
        is JalvedorAction.CloseAction -> {
            // A CloseAction shows an indefinite spinner in place of any control.
            FortunaCircleProgressIndicator(
                modifier = Modifier
                    .padding(end = 16.dp)
            )
        }
        is JalvedorAction.RetryAction -> {
            Icon(
                painter = painterResource(R.drawable.ic_retry),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(20.dp),
                tint = FortunaTheme.colors.accentPrimary
            )
        }
        is JalvedorAction.ClearAction -> { }
        else -> { }
    }
}

/**
 * Centred placeholder: the icon is always tinted with the help colour, the title uses the primary
 * text colour and the subtitle the help colour.
 */
@Composable
private fun RenderEmptyBonus(
    bonusInfoType: Banner
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(6.dp, 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier.size(32.dp),
            painter = painterResource(bonusInfoType.icon),
            contentDescription = null,
            colorFilter = ColorFilter.tint(FortunaTheme.colors.textHelpPrimary)
        )

        Spacer(
            modifier = Modifier
                .height(16.dp)
        )

        Text(
            text = bonusInfoType.title,
            color = FortunaTheme.colors.textPrimary,
            fontSize = 14.sp,
            lineHeight = 16.sp
        )

        Text(
            text = bonusInfoType.subtitle,
            color = FortunaTheme.colors.textHelpPrimary,
            fontSize = 12.sp,
            lineHeight = 14.sp
        )
    }
}

/**
 * Reads FortunaTheme.colors, which is why it must be composable; it mirrors the row tint, with
 * error for ResetAction, accent for RetryAction and the primary text colour otherwise.
 */
@Composable
private fun resolveItemTextColor(
    actionState: JalvedorAction
): Color {
    return when (actionState) {
        is JalvedorAction.TypedAction, is JalvedorAction.ClearAction, is JalvedorAction.CloseAction -> FortunaTheme.colors.textPrimary
        is JalvedorAction.ResetAction -> FortunaTheme.colors.fillErrorPrimary
        is JalvedorAction.RetryAction -> FortunaTheme.colors.accentPrimary
        else -> FortunaTheme.colors.textPrimary
    }
}

// Grayscale matrix for the icon of a switched-off bonus
private val colorMatrix = ColorMatrix(
    floatArrayOf(
        0.33f, 0.33f, 0.33f, 0f, 0f,
        0.33f, 0.33f, 0.33f, 0f, 0f,
        0.33f, 0.33f, 0.33f, 0f, 0f,
        0f, 0f, 0f, 1f, 0f
    )
)

// BonusesState and BonusItemState under the names this file reads them by.
@Suppress("UNCHECKED_CAST")
private val BonusesState.tabPickerState: List<Tab> get() = tabs as List<Tab>

/**
 * Generics are erased at run time, so this cast checks only that bonuses is a List; each element
 * is checked when it is read as a BonusItemState.
 */
@Suppress("UNCHECKED_CAST")
private val BonusesState.items: List<BonusItemState> get() = bonuses as List<BonusItemState>

/**
 * Feeds the header badge straight from totalCount, which may differ from the number of rows shown.
 */
private val BonusesState.bonusCount: Int get() = totalCount

/**
 * Forwards the new flag unchanged to onBonusesClicked; the header passes the negation of
 * isExpanded.
 */
private fun BonusesState.onExpandedChange(expanded: Boolean) {
    onBonusesClicked.invoke(expanded)
}

/**
 * Forwards a row click to onBonusDetailClicked whatever the row's action state.
 */
private fun BonusItemState.onClick() {
    onBonusDetailClicked.invoke()
}

/**
 * Lets call sites write localiser.get(key); the result is exactly what translate returns.
 */
private fun Localiser.get(key: StringKey): String = translate(key)
