/*
 * Lays out the betting history's empty or error screen as a centred column; the message and the
 * button appear only when they are given.
 */
package fortuna.feature.betslipHistory.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.FortunaButton
import fortuna.core.compose.ui.ods.ButtonState
import melnotro.theme.AppTheme

/**
 * The betting history's empty or error state: icon, title, an optional message and an optional
 * action button (log in, reset filter, go home, reload).
 */
@Composable
fun BHErrorState(
    icon: Painter,
    title: String,
    message: String?,
    onRetry: ButtonState?,
    modifier: Modifier = Modifier,
) {
    // The 32dp padding is added after the caller's modifier, and spacedBy puts 12dp only between
    // shown children, so a missing message or button leaves no gap.
    Column(
        modifier = modifier.padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The icon is decorative; the title carries the meaning.
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(48.dp), tint = AppTheme.colors.textSecondary)
        Text(text = title, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        message?.let { Text(text = it, color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center) }
        // The button's text and click come entirely from the given ButtonState.
        onRetry?.let { FortunaButton(state = it) }
    }
}
