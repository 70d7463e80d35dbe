/*
 * Draws the logo vector from a Koin-injected LogoProvider as a white icon with no content
 * description.
 */
package fortuna.core.toolbar.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import melnotro.logo.LogoProvider

import org.koin.compose.koinInject

@Composable
fun ToolbarLogo(modifier: Modifier = Modifier) {
    // Padding is chained after the caller's modifier, so it is applied within any size the caller
    // sets.
    Icon(
        modifier = modifier.padding(start = 8.dp, bottom = 4.dp),
        imageVector = koinInject<LogoProvider>().logo(),
        tint = Color.White,
        contentDescription = null,
    )
}
