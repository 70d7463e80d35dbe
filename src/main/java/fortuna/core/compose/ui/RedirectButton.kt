/*
 * Draws a clickable line of three-part text followed by a redirect icon, either framed in an
 * elevated rounded surface or unframed. Both public entry points pass their text, colour and click
 * handler to one private layout, so text styling and spacing match in both. In the framed version
 * the caller's modifier is applied to the Surface rather than the row. In the unframed version it
 * goes straight onto the clickable row.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import melnotro.resources.Drawables
import melnotro.theme.AppTheme

/**
 * The caller's modifier sizes the Surface, while the inner row gets no outside modifier. The click
 * handling and 16 dp padding therefore sit inside the rounded, elevated shape.
 */
@Composable
fun RedirectButton(
    modifier: Modifier,
    prefix: String,
    accent: String,
    postfix: String?,
    accentColor: Color = AppTheme.colors.accent,
    onClick: () -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = AppTheme.colors.surface,
        elevation = 4.dp,
    ) {
        RedirectButtonInternal(
            onClick = onClick,
            prefix = prefix,
            accentColor = accentColor,
            accent = accent,
            postfix = postfix,
        )
    }
}

/**
 * Unlike RedirectButton, postfix cannot be null here. The row draws no background or elevation of
 * its own.
 */
@Composable
fun TransparentRedirectButton(
    modifier: Modifier,
    prefix: String,
    accent: String,
    postfix: String,
    accentColor: Color = AppTheme.colors.accent,
    onClick: () -> Unit,
) {
    RedirectButtonInternal(
        modifier = modifier,
        onClick = onClick,
        prefix = prefix,
        accentColor = accentColor,
        accent = accent,
        postfix = postfix,
    )
}

/**
 * Because clickable comes before padding, the 16 dp padding is part of the touch target. The
 * weighted text takes the width left over after the icon.
 */
@Composable
private fun RedirectButtonInternal(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    prefix: String,
    accentColor: Color,
    accent: String,
    postfix: String?,
) {
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Makes 13 sp medium body text the default for Text inside this block. The color passed to
        // Text still takes precedence over the style's colour.
        CompositionLocalProvider(
            LocalTextStyle provides
                AppTheme.typography.body.copy(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                ),
        ) {
            Text(
                buildAnnotatedString {
                    append(prefix.trim())
                    // A space follows the prefix only when the accent has visible characters. A
                    // blank accent still adds an empty italic span, e.g. prefix "Go" with accent "
                    // " renders "Go".
                    if (accent.isNotBlank()) append(" ")
                    withStyle(
                        style =
                            SpanStyle(
                                color = accentColor,
                                fontStyle = FontStyle.Italic,
                            ),
                    ) {
                        append(accent.trim())
                    }
                    // A null or blank postfix adds no space, e.g. prefix "See", accent "more" and
                    // postfix null render "See more". A blank postfix trims to an empty string.
                    if (!postfix.isNullOrBlank()) append(" ")
                    postfix?.let { append(it.trim()) }
                },
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
            )
        }
        // A null contentDescription keeps the decorative icon out of accessibility. The 11 dp
        // start padding separates it from the text.
        Icon(
            painter = painterResource(id = Drawables.redirectIcon),
            contentDescription = null,
            modifier = Modifier.padding(start = 11.dp),
            tint = AppTheme.colors.textPrimary,
        )
    }
}
