/*
 * Builds the early cash-out bottom sheet in Jetpack Compose from an EarlyCashOutContentState. The
 * data state is drawn as a sheet; pending and failed states are handed straight back to the caller
 * through onCashOutResult. The sheet stacks a title row with a close button, then a price
 * description or a fading loader depending on isUnplayable, then one radio option per
 * EarlyCashOutStrategy, then two action buttons. The chosen strategy is the only local state, and
 * it is copied into the data sent with the CashOut action. Every user action leaves through the
 * onActionRequested and closeBottomSheet callbacks.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy
import fortuna.core.compose.ui.FortunaCircleProgressIndicator
import fortuna.core.compose.ui.FortunaRadioButton
import melnotro.earlycashout.EarlyCashOutAction
import melnotro.earlycashout.EarlyCashOutContentState
import melnotro.earlycashout.EarlyCashOutData
import melnotro.resources.Drawables
import melnotro.ui.RadioButtonState as FortunaRadioButtonState
import melnotro.theme.FortunaTheme

/**
 * A composable function to display the Early CashOut bottom sheet content.
 *
 * This composable handles the display of different UI elements based on the current state of the Early CashOut feature.
 * It shows a data content composable when in [EarlyCashOutContentState.EarlyCashOutDataContentState].
 *
 * @param state The current [EarlyCashOutContentState] of the bottom sheet.
 * @param modifier The modifier to be applied to the layout.
 * @param onActionRequested A callback function that is triggered when a user action related to Early CashOut is requested (e.g., CashOut, Refresh).
 *                         It passes an [EarlyCashOutAction] to be handled by the parent.
 * @param closeBottomSheet A callback function to close the bottom sheet.
 * @param onCashOutResult A callback function that is triggered when the cash out result is available.
 *                         It passes the [EarlyCashOutContentState] representing the result.
 */
@Composable
fun EarlyCashOutBottomSheetContent(
    state: EarlyCashOutContentState,
    modifier: Modifier = Modifier,
    onActionRequested: (EarlyCashOutAction) -> Unit,
    closeBottomSheet: () -> Unit,
    onCashOutResult: (EarlyCashOutContentState) -> Unit,
) {
    // Only the data state draws anything; the other branches emit no UI and just forward the state
    // object unchanged.
    when (state) {
        is EarlyCashOutContentState.EarlyCashOutDataContentState -> {
            EarlyCashOutBottomSheetDataContent(
                data = state.data,
                modifier = modifier,
                onActionRequested = onActionRequested,
                closeBottomSheet = closeBottomSheet,
            )
        }

        is EarlyCashOutContentState.CashOutPending -> {
            // Runs during composition, so the callback is invoked again on each recomposition
            // while the state stays CashOutPending.
            onCashOutResult(state)
        }

        is EarlyCashOutContentState.CashOutFailed -> {
            onCashOutResult(state)
        }
    }
}

/**
 * Composable function to display the content of the Early CashOut bottom sheet
 * when data is available.
 *
 * This composable arranges the header (event name, close button) and the early CashOut description.
 *
 * @param data The [EarlyCashOutData] containing all the information for the Early CashOut offer.
 * @param modifier The modifier to be applied to the composable.
 * @param onActionRequested Callback to be invoked when a user action (like CashOut or Refresh) is requested,
 *                          passing the corresponding [EarlyCashOutAction].
 * @param closeBottomSheet Callback to be invoked to close the bottom sheet.
 */
@Suppress("LongMethod")
@Composable
private fun EarlyCashOutBottomSheetDataContent(
    data: EarlyCashOutData,
    modifier: Modifier = Modifier,
    onActionRequested: (EarlyCashOutAction) -> Unit,
    closeBottomSheet: () -> Unit,
) {
    // Not keyed on data, so the user's choice survives refreshed data for as long as this
    // composable stays in composition. It starts at NONE each time the sheet enters composition.
    var selectedStrategy: EarlyCashOutStrategy by remember {
        mutableStateOf(EarlyCashOutStrategy.NONE)
    }
    // The lookup lambda is rebuilt only when data changes (by equality), so the option texts
    // always come from the current offer. The when is used as an expression, so it must cover
    // every enum entry and needs a new branch if one is added.
    val strategyString = remember(data) {
        { strategyEnum: EarlyCashOutStrategy ->
            when (strategyEnum) {
                EarlyCashOutStrategy.NONE -> data.noneStrategyDescription
                EarlyCashOutStrategy.IGNORE -> data.ignoreStrategyDescription
                EarlyCashOutStrategy.ACCEPT_UPWARD -> data.acceptUpwardStrategyDescription
            }
        }
    }

    // The start, top and bottom padding is applied here, while the end padding of 16.dp is added
    // to each child separately. The close button is the only child without that end padding, so it
    // sits flush against the right edge.
    Column(
        modifier = modifier
            .padding(start = 16.dp, top = 8.dp, bottom = 16.dp)
            .background(FortunaTheme.colors.bgPrimary)
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The weight lets a long event name shrink and wrap while the spacer and close button
            // keep their size.
            Text(
                modifier = Modifier.weight(1f),
                text = data.eventName,
                style = FortunaTheme.typography.bodyHeading.copy(
                    color = FortunaTheme.colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 20.sp,
                ),
            )

            Spacer(modifier = Modifier.size(8.dp))

            // Closing is blocked while actionsEnabled is false, the same flag that disables both
            // bottom buttons.
            IconButton(
                onClick = closeBottomSheet,
                enabled = data.actionsEnabled,
            ) {
                Icon(
                    painter = painterResource(id = Drawables.close),
                    contentDescription = data.closeContentDescription,
                    tint = FortunaTheme.colors.secondaryWarmColor,
                )
            }
        }

        // The description is dropped from the layout entirely when the offer is unplayable, and
        // the loader below takes its place. The two are driven by the same flag, so at most one of
        // them is shown once the loader's fade finishes.
        if (!data.isUnplayable) {
            EarlyCashOutHeader(
                modifier = Modifier.padding(end = 16.dp),
            ) {
                EarlyCashOutDescription(
                    title = data.title,
                    baseMessage = data.descriptionBaseMessage,
                    priceWithCurrency = data.priceWithCurrency,
                )
            }
        }

        // Fades over two seconds, so when isUnplayable flips back the loader stays visible beneath
        // the returning description until its exit animation completes.
        AnimatedVisibilityECLoader(
            modifier = Modifier.padding(end = 16.dp),
            visible = data.isUnplayable,
        )

        Spacer(
            modifier = Modifier.height(8.dp),
        )

        // One option per enum entry, in declaration order. All options are disabled together while
        // the offer is unplayable, but the current selection is still drawn.
        EarlyCashOutStrategy.entries.forEach { strategy ->
            EarlyCashOutStrategyOption(
                modifier = Modifier.padding(end = 16.dp),
                strategy = strategy,
                description = strategyString(strategy),
                isSelected = strategy == selectedStrategy,
                enabled = !data.isUnplayable,
                onSelected = {
                    selectedStrategy = it
                },
            )
        }

        Spacer(
            modifier = Modifier.height(12.dp),
        )

        // The button texts come from data, and the buttons request Refresh and CashOut. The
        // cash-out payload is data copied with the strategy selected at the moment of the click,
        // so a later selection does not change an action that was already sent.
        EarlyCashOutBottomSheetButtons(
            modifier = Modifier.padding(end = 16.dp),
            data = data,
            refresh = {
                onActionRequested(EarlyCashOutAction.Refresh)
            },
            cashOut = {
                onActionRequested(
                    EarlyCashOutAction.CashOut(
                        data.copy(
                            strategy = selectedStrategy,
                        ),
                    ),
                )
            },
        )
    }
}

@Composable
private fun AnimatedVisibilityECLoader(
    modifier: Modifier,
    visible: Boolean,
) {
    // The same duration is used for fade-in and fade-out, so showing and hiding the loader are
    // symmetric.
    val durationMillis = 2_000
    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = durationMillis,
            ),
        ),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = durationMillis,
            ),
        ),
    ) {
        EarlyCashOutLoader()
    }
}

/**
 * Both buttons share data.actionsEnabled, so they are always enabled or disabled together.
 */
@Composable
private fun EarlyCashOutBottomSheetButtons(
    modifier: Modifier,
    data: EarlyCashOutData,
    refresh: () -> Unit,
    cashOut: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        EarlyCashOutBottomSheetButton(
            text = data.cancelButtonText,
            textColor = FortunaTheme.colors.textPrimary,
            backgroundColor = FortunaTheme.colors.bgSecondary,
            enabled = data.actionsEnabled,
            onClick = refresh,
        )

        Spacer(modifier = Modifier.width(8.dp))

        EarlyCashOutBottomSheetButton(
            text = data.confirmButtonText,
            textColor = FortunaTheme.colors.textInverse,
            backgroundColor = FortunaTheme.colors.actionTertiary,
            enabled = data.actionsEnabled,
            onClick = cashOut,
        )
    }
}

/**
 * Declared on RowScope so that weight(1f) can be used: two buttons in one row split the width
 * evenly, minus the 8.dp spacer.
 */
@Composable
private fun RowScope.EarlyCashOutBottomSheetButton(
    text: String,
    textColor: Color,
    backgroundColor: Color,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // When disabled, the button gets the page background, a 1.dp outline and outline-coloured
    // text, so it reads as outlined rather than filled.
    Button(
        modifier = Modifier
            .weight(1f)
            .wrapContentHeight(),
        enabled = enabled,
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = FortunaTheme.colors.bgPrimary,
            disabledContentColor = FortunaTheme.colors.strokePrimary,
        ),
        shape = RoundedCornerShape(8.dp),
        border = if (!enabled) {
            BorderStroke(
                width = 1.dp,
                color = FortunaTheme.colors.strokePrimary,
            )
        } else {
            null
        },
    ) {
        // The text colour is set explicitly, so the button's own content colour does not reach
        // this Text. The enabled check here keeps the disabled look consistent.
        Text(
            text = text,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp,
            color = if (enabled) {
                textColor
            } else {
                FortunaTheme.colors.strokePrimary
            },
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
private fun EarlyCashOutDescription(title: String, baseMessage: String, priceWithCurrency: String?) {
    // When the price is null, orEmpty leaves the message followed by a single trailing space.
    val priceText = "$baseMessage ${priceWithCurrency.orEmpty()}"
    val annotatedString = buildAnnotatedString {
        append(priceText)

        // The highlight starts at baseMessage.length, so it covers the separating space as well as
        // the price. For example, a 12-character message with a 9-character price gives a
        // 22-character string, styled from index 12 to 22.
        if (priceWithCurrency != null) {
            addStyle(
                start = baseMessage.length,
                end = priceText.length,
                style = SpanStyle(
                    color = FortunaTheme.colors.textHighlight,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start,
    ) {
        // Bottom sheet title
        Text(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            text = title,
            style = FortunaTheme.typography.body.copy(
                color = FortunaTheme.colors.textPrimary,
            ),
        )

        Row(
            modifier = Modifier
                .wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Bottom sheet subtitle
            Text(
                modifier = Modifier
                    .wrapContentWidth(),
                text = annotatedString,
                style = FortunaTheme.typography.body.copy(
                    color = FortunaTheme.colors.textPrimary,
                ),
            )

            // A missing price shows a small spinner right after the message. That text then ends
            // with an unstyled trailing space before the spinner.
            if (priceWithCurrency == null) {
                Spacer(modifier = Modifier.size(8.dp))

                FortunaCircleProgressIndicator(
                    size = 14.dp,
                    strokeWidth = 4.dp,
                )
            }
        }
    }
}

/**
 * A Box overlays its children, so the header is as tall as the taller of the hidden loader and the
 * description. The description is centred within that area.
 */
@Composable
private fun EarlyCashOutHeader(
    modifier: Modifier,
    descriptionContent: @Composable () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center,
    ) {
        // Invisible loader keeps the header at least as tall as the loading state
        EarlyCashOutLoader(modifier = Modifier.alpha(0f))
        // Drawn after the loader, so it appears above it; the loader is at alpha 0 and only
        // reserves space.
        descriptionContent()
    }
}

/**
 * Also used invisibly by EarlyCashOutHeader, so any change to its size or padding also changes the
 * minimum header height.
 */
@Composable
private fun EarlyCashOutLoader(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        FortunaCircleProgressIndicator(
            size = 48.dp,
            strokeWidth = 8.dp,
        )
    }
}

@Composable
private fun EarlyCashOutStrategyOption(
    modifier: Modifier,
    strategy: EarlyCashOutStrategy,
    description: String,
    isSelected: Boolean,
    enabled: Boolean,
    onSelected: (EarlyCashOutStrategy) -> Unit,
) {
    // The whole row is the click target, and clicks are attached only when enabled. A disabled
    // option therefore ignores taps instead of merely looking inactive.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .let {
                if (enabled) {
                    it.clickable {
                        onSelected(strategy)
                    }
                } else {
                    it
                }
            },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // Receives only the selected and enabled flags and no click handler here, so selection
            // reaches the caller only through the surrounding Box's clickable.
            FortunaRadioButton(
                FortunaRadioButtonState(isSelected, enabled),
            )

            Spacer(
                modifier = Modifier.width(8.dp),
            )

            Text(
                modifier = Modifier.weight(1f),
                text = description,
                style = FortunaTheme.typography.body.copy(
                    color = FortunaTheme.colors.textPrimary,
                ),
            )
        }
    }
}

/**
 * The loader as the compiler's singleton lambdas (ComposableSingletonsEarlyCashOutBottomSheetContent) call it.
 */
@Composable
internal fun earlyCashOutLoaderForward() = EarlyCashOutLoader()
