/*
 * Returns composable content showing an InfoCard for the state's current card, or null when either
 * is missing.
 */
package cz.pelvalin.fortuna.fragments.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import fortuna.core.jalvedor.ui.Card
import fortuna.core.jalvedor.ui.InfoCard

internal fun infoCardContent(infoCard: State<Card?>?): @Composable () -> Unit = {
    InfoCard(infoCard?.value)
}
