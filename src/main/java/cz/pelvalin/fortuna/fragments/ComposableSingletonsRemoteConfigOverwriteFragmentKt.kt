/*
 * Holds composable lambdas for a remote-config override screen: its dark toolbar with a back arrow
 * and title, a refresh icon, and lazy-list items for spacing and instructions. Each is an object
 * property, so one instance is built once and reused.
 */
package cz.pelvalin.fortuna.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import melnotro.theme.FortunaTheme
import melnotro.toolbar.ToolbarScope

object ComposableSingletonsRemoteConfigOverwriteFragmentKt {
    val toolbarContent: @Composable ToolbarScope.() -> Unit = {
        BackArrow()
        Title("Remote config overwrite")
    }

    /**
     * Runs at call time, so toolbarContent is read when the toolbar composes, not when this
     * property is set.
     */
    val toolbar: @Composable () -> Unit = {
        DarkFortunaToolbar(toolbarContent)
    }

    /**
     * The null content description leaves the icon without a label for accessibility services.
     */
    val refreshIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Refresh, null)
    }

    val topSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }

    /**
     * Padded 8 dp on all sides and drawn in the theme's text color; the double line breaks split
     * the text into three paragraphs.
     */
    val infoText: @Composable LazyItemScope.() -> Unit = {
        Text(
            "After changing values, make sure to restart the application to apply the changes. \n\nThe values marked as DEFAULT are the values from Firebase.\n\nUse the FAB to set all the values to DEFAULT.",
            Modifier.padding(8.dp),
            FortunaTheme.colors.textColor,
        )
    }

    /**
     * The same 12 dp gap as topSpacer, kept as a separate lambda.
     */
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }
}
