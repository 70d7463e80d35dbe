/*
 * Renders the result panel for a JalvedorResultState. JalvedorResultScreen picks the success,
 * error or loading composable by state type, and each of these wraps its body in
 * BaseJalvedorResult. That base draws a header row with the title. When onCancelClick is non-null
 * it also adds a close button with a countdown ring, timed by cancelAnimationDurationMs. Success
 * stacks a positive snackbar, an optional InfoCard and a divided list of row buttons; error shows
 * a negative snackbar; loading shows a centered progress indicator. All colors are read from
 * AppTheme.colors.
 */
package fortuna.feature.jalvedor.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.jalvedor.ui.InfoCard
import melnotro.resources.R
import melnotro.theme.AppTheme
import melnotro.ui.RowButtonState

/**
 * Shared frame for the result variants: the header row, a 16dp gap, then content. Content is
 * invoked as a ColumnScope extension so callers can use column modifiers. The Column's 16dp bottom
 * padding always follows the content.
 */
@Composable
private fun BaseJalvedorResult(
    state: JalvedorResultState,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier =
            Modifier
                .padding(bottom = 16.dp),
    ) {
        Row {
            Text(
                text = state.title,
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                    ),
                style =
                    TextStyle(
                        color = AppTheme.colors.onSurface,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                    ),
            )
            // Weight 1f takes up the leftover row width, so the close button stays at the trailing
            // edge however long the title is.
            Spacer(modifier = Modifier.weight(1f))
            (state.onCancelClick as (() -> Unit)?)?.let { onClose ->
                Box(
                    modifier =
                        Modifier.padding(
                            top = 8.dp,
                            end = 8.dp,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The ring and the button share one centered Box. The canvas is composed
                    // first, so the IconButton is drawn over it and receives the clicks.
                    JalvedorResultCancelAnimation(
                        state = state,
                    )
                    IconButton(
                        onClick = onClose,
                    ) {
                        JalvedorResultIcon()
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        content()
    }
}

@Composable
private fun JalvedorResultCancelAnimation(state: JalvedorResultState) {
    // Returns before anything is remembered or drawn when no duration is set, so the ring appears
    // only for a timed cancel.
    val duration = state.cancelAnimationDurationMs ?: return
    val size = 48.dp
    val arcSize = 32.dp
    // Remembered so progress survives recomposition. The Canvas reads progress.value in its draw
    // block, so each animation frame triggers a redraw.
    val progress = remember { Animatable(0f) }
    val color = AppTheme.colors.onSurfaceDisabled
    // Countdown ring: starts as a full circle and shrinks to nothing over the given duration
    LaunchedEffect(duration) {
        // The effect restarts whenever duration changes. Snapping to 0 first makes a new duration
        // start from a full ring instead of continuing from the old progress.
        progress.animateTo(0f, animationSpec = snap())
        progress.animateTo(
            targetValue = 1f,
            animationSpec =
                tween(
                    durationMillis = duration,
                    easing = LinearEasing,
                ),
        )
    }
    Canvas(
        modifier = Modifier.size(size),
    ) {
        // StartAngle -90 is twelve o'clock, and a negative sweep runs counterclockwise. At
        // progress 0.25 the sweep is -270 degrees; at 1 it is 0 and nothing is visible. The offset
        // (48dp - 32dp) / 2 = 8dp centers the 32dp arc in the 48dp canvas.
        drawArc(
            color = color,
            startAngle = -90f,
            sweepAngle = -360f * (1 - progress.value),
            useCenter = false,
            topLeft = Offset(((size - arcSize).toPx() / 2f), ((size - arcSize).toPx() / 2f)),
            size = Size(arcSize.toPx(), arcSize.toPx()),
            style = Stroke(width = 2.dp.toPx()),
        )
    }
}

@Composable
private fun JalvedorResultError(state: JalvedorResultState.Error) {
    // The error body is the negative snackbar with the state's snackbar text. A 14dp gap follows
    // it, before the base's bottom padding.
    BaseJalvedorResult(state) {
        JalvedorResultSnackbarNegative(state.snackbar)
        Spacer(modifier = Modifier.height(14.dp))
    }
}

@Composable
private fun JalvedorResultLoading(state: JalvedorResultState.Loading) {
    BaseJalvedorResult(state) {
        JalvedorResultLoadingMessage()
    }
}

@Composable
private fun JalvedorResultRowButton(
    state: RowButtonState,
) {
    // Clickable is added only when the row is enabled, so a disabled row ignores taps. It comes
    // before fillMaxWidth and padding, so the whole padded row is the touch target.
    val rowModifier =
        if (state.enabled) {
            Modifier.clickable {
                state.onClick()
            }
        } else {
            Modifier
        }
    Row(
        modifier =
            rowModifier
                .fillMaxWidth()
                .padding(
                    horizontal = 36.dp,
                    vertical = 16.dp,
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One color serves both the icon tint and the text, so a disabled row is dimmed as a
        // whole.
        val textColor =
            if (state.enabled) {
                AppTheme.colors.onSurface
            } else {
                AppTheme.colors.onSurfaceDisabled
            }
        state.iconRes?.let {
            Image(
                painter = painterResource(it),
                contentDescription = "",
                colorFilter = ColorFilter.tint(textColor),
            )
        }
        // This spacer is emitted even when iconRes is null. An icon-less row's text therefore
        // starts 13dp after the 36dp padding.
        Spacer(
            modifier = Modifier.width(13.dp),
        )
        Text(
            text = state.text,
            style =
                TextStyle(
                    color = textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                ),
        )
    }
}

@Composable
internal fun JalvedorResultScreen(state: JalvedorResultState) {
    // Each of the three shown state types gets its own composable; any other state renders
    // nothing.
    when (state) {
        is JalvedorResultState.Success -> JalvedorResultSuccess(state = state)
        is JalvedorResultState.Error -> JalvedorResultError(state = state)
        is JalvedorResultState.Loading -> JalvedorResultLoading(state = state)
        else -> Unit
    }
}

@Composable
private fun JalvedorResultSnackbar(
    title: String,
    backgroundColor: Color,
    contentColor: Color,
    @DrawableRes imageRes: Int,
) {
    // Modifier order sets the layout. The outer 16dp is a margin outside the color. The background
    // then fills the rest with 12dp rounded corners. The 20dp by 14dp padding sits inside the
    // colored area.
    Row(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(backgroundColor, RoundedCornerShape(12.dp))
                .padding(
                    horizontal = 20.dp,
                    vertical = 14.dp,
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = "",
        )
        Spacer(
            modifier = Modifier.width(12.dp),
        )
        Text(
            text = title,
            style =
                TextStyle(
                    color = contentColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                ),
        )
    }
}

@Composable
private fun JalvedorResultSnackbarNegative(title: String) {
    JalvedorResultSnackbar(
        title = title,
        backgroundColor = AppTheme.colors.error,
        contentColor = AppTheme.colors.onError,
        imageRes = R.drawable.ic_snackbar_negative,
    )
}

@Composable
private fun JalvedorResultSnackbarPositive(state: JalvedorResultSuccessSnackbarState) {
    // Each of the three whens covers both shown modes with no else branch. A new Mode value must
    // therefore be handled in all of them before this compiles.
    JalvedorResultSnackbar(
        title = state.title,
        backgroundColor =
            when (state.mode) {
                JalvedorResultSuccessSnackbarState.Mode.POSITIVE -> AppTheme.colors.success
                JalvedorResultSuccessSnackbarState.Mode.POSITIVE_QR -> AppTheme.colors.successQr
            },
        contentColor =
            when (state.mode) {
                JalvedorResultSuccessSnackbarState.Mode.POSITIVE -> AppTheme.colors.onSuccess
                // QR mode pairs the successQr background with onSurface text, while POSITIVE uses
                // onSuccess.
                JalvedorResultSuccessSnackbarState.Mode.POSITIVE_QR -> AppTheme.colors.onSurface
            },
        imageRes =
            when (state.mode) {
                JalvedorResultSuccessSnackbarState.Mode.POSITIVE -> R.drawable.ic_snackbar_positive
                JalvedorResultSuccessSnackbarState.Mode.POSITIVE_QR -> R.drawable.ic_snackbar_positive_qr
            },
    )
}

@Composable
private fun JalvedorResultSuccess(
    state: JalvedorResultState.Success,
) {
    // The success body runs in this order: snackbar, 16dp gap, optional info card, then the row
    // buttons.
    BaseJalvedorResult(state) {
        JalvedorResultSnackbarPositive(state = state.snackbar)
        Spacer(
            modifier = Modifier.height(16.dp),
        )
        // The card and its trailing 16dp spacer are emitted together, so no extra gap is left when
        // infoCard is null.
        state.infoCard?.let { infoCard ->
            InfoCard(
                card = infoCard,
            )
            Spacer(
                modifier = Modifier.height(16.dp),
            )
        }
        (state.rowButtons as List<RowButtonState>).forEachIndexed { index, rowState ->
            if (index != 0) {
                // A divider goes before every row except the first, so n buttons get n - 1
                // dividers. For example, three buttons give two dividers. An empty list adds
                // nothing after the snackbar section.
                Divider(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = AppTheme.colors.divider,
                )
            }
            JalvedorResultRowButton(rowState)
        }
    }
}

/**
 * The close icon of the result header, tinted like the title.
 */
@Composable
private fun JalvedorResultIcon() {
    Image(
        painter = painterResource(R.drawable.ic_dismiss),
        contentDescription = "",
        colorFilter = ColorFilter.tint(AppTheme.colors.onSurface),
    )
}

/**
 * While the bet is being placed: a progress indicator under the "placing" title.
 */
@Composable
private fun JalvedorResultLoadingMessage() {
    // The Box fills the width, so Alignment.Center centers the indicator horizontally, with 24dp
    // of space above and below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        androidx.compose.material3.CircularProgressIndicator(color = AppTheme.colors.primary)
    }
}
