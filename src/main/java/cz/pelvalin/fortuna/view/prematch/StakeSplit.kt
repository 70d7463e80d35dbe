package cz.pelvalin.fortuna.view.prematch

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel

/**
 * The stake split page of a pre-match detail. Stand-in: the stake split chart is not part of the
 * tree, so this plain stand-in fills the page and draws nothing.
 */
@Composable
fun MatchDetailViewModel.StakeSplit() {
    Box(modifier = Modifier.fillMaxSize())
}
