/*
 * Renders an optional notice card with an icon, a bold title, a description, an optional
 * full-width action button and an optional close icon. InfoCard decides whether to wrap the
 * content in ShakeAnimation, and InternalInfoCard builds the layout. InternalInfoCard fades in
 * when the card becomes non-null and fades out when it becomes null. It also picks an error
 * palette or a surface palette from the card type. The component keeps no state of its own: all
 * content and both click handlers come from the Card value passed by the caller.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.compose.ui.ShakeAnimation
import melnotro.resources.Drawables
import melnotro.theme.AppTheme

/**
 * Public entry point; passing null hides the card, and setting animationRequestedAt routes the
 * content through ShakeAnimation.
 */
@Composable
fun InfoCard(
    card: Card?,
    modifier: Modifier = Modifier
) {
    // A safe-call result that is not null implies card itself is not null, which lets the next
    // line read card.animationRequestedAt directly. A null card goes to the else branch.
    if (card?.animationRequestedAt != null) {
        // In this branch the caller's modifier goes to ShakeAnimation rather than the inner card,
        // so it applies to the wrapper.
        ShakeAnimation(card.animationRequestedAt, modifier) {
            InternalInfoCard(card = card)
        }
    } else {
        InternalInfoCard(card = card, modifier = modifier)
    }
}

/**
 * Lays out the card; all styling decisions here branch only on whether the type is ErrorType.
 */
@Composable
private fun InternalInfoCard(
    card: Card?,
    modifier: Modifier = Modifier
) {
    // The visibility flag is card != null, so swapping between two non-null cards does not fade;
    // only transitions to or from null animate.
    AnimatedVisibility(card != null, modifier = modifier, enter = fadeIn(), exit = fadeOut()) {
        // The content lambda can also compose while the exit fade runs, when card is already null,
        // so the check must come before any field is read.
        if (card != null) {
            // Any type other than ErrorType, including ones added later, falls through to the
            // surface colors.
            val colors = if (card.type == Card.CardType.ErrorType) {
                CardDefaults.cardColors(
                    containerColor = AppTheme.colors.surfaceError,
                    contentColor = AppTheme.colors.onSurfaceError
                )
            } else {
                CardDefaults.cardColors(
                    containerColor = AppTheme.colors.surface,
                    contentColor = AppTheme.colors.onSurface
                )
            }
            // Text color is chosen separately so it matches the container's content color for each
            // type.
            val textColor = if (card.type == Card.CardType.ErrorType) {
                AppTheme.colors.onSurfaceError
            } else {
                AppTheme.colors.onSurface
            }
            val cardIconResId =
                if (card.type == Card.CardType.ErrorType) Drawables.iconError else Drawables.ic_info
            // The outer 16dp padding sits outside the card, so the card is inset 16dp from
            // whatever the caller places it in.
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier.padding(16.dp)) {
                // This inner Box exists so the close icon can overlap the card's top-right corner
                // instead of being laid out beside it.
                Box {
                    Card(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp)),
                        shape = RoundedCornerShape(12.dp),
                        colors = colors
                    ) {
                        Column {
                            Row(
                                modifier = Modifier.padding(
                                    start = 12.dp,
                                    top = 16.dp,
                                    end = 16.dp,
                                    bottom = 12.dp
                                ),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = cardIconResId),
                                    contentDescription = null
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                // With weight(1f), the text column takes whatever width is left
                                // after the icon and the 8dp spacer, so long titles wrap rather
                                // than pushing the row wider.
                                Column(
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .weight(1f),
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // Example: with a close button, the Row's 16dp end padding
                                    // plus this 16dp gives 32dp from the card's right edge. That
                                    // is exactly where the 16dp icon, inset 16dp, begins.
                                    Text(
                                        style = AppTheme.typography.bodyLarge.copy(
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold,
                                            lineHeight = 20.sp
                                        ),
                                        text = card.title,
                                        color = textColor,
                                        // leaves room for the close icon in the corner
                                        modifier = Modifier.padding(end = if (card.closeButton != null) 16.dp else 0.dp)
                                    )
                                    Text(
                                        style = AppTheme.typography.bodyMedium.copy(
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Normal,
                                            lineHeight = 16.sp
                                        ),
                                        text = card.description,
                                        color = textColor
                                    )
                                }
                            }
                            // The action button sits below the icon row inside the same Column and
                            // appears only when actionButton is set.
                            val button = card.actionButton
                            if (button != null) {
                                // fillMaxWidth comes before padding, so the button spans the card
                                // width minus 16dp on each side. Clip comes after padding, so the
                                // rounding applies to the visible button.
                                Button(
                                    onClick = button.onClicked,
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = AppTheme.colors.primary,
                                        contentColor = AppTheme.colors.onPrimary
                                    ),
                                    modifier = Modifier.fillMaxWidth()
                                        .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                                        .clip(RoundedCornerShape(10.dp)),
                                    shape = RoundedCornerShape(10.dp),
                                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
                                ) {
                                    // Kotlin's uppercase() is locale-invariant, so the label does
                                    // not change with the device language.
                                    Text(
                                        text = button.title.uppercase(),
                                        color = AppTheme.colors.onPrimary,
                                        style = TextStyle(
                                            fontWeight = FontWeight.SemiBold,
                                            fontSize = 14.sp
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // The close icon belongs to the inner Box, not the Card, which is why
                    // align(TopEnd) can position it over the card.
                    val button = card.closeButton
                    if (button != null) {
                        // The tint is always onSurface, whatever the card type.
                        Icon(
                            painter = painterResource(id = Drawables.close),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(top = 16.dp, end = 16.dp)
                                .clickable { button.onClicked() }
                                .size(16.dp)
                                .align(Alignment.TopEnd),
                            tint = AppTheme.colors.onSurface
                        )
                    }
                }
            }
        }
    }
}
