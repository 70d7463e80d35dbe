package melnotro.prematchui

import androidx.compose.runtime.Composable

import fortuna.feature.prematch.ui.CompetitionDetailTab

interface PrematchComposeHost {
    /**
     * Renders the statistics tabs of a competition detail (the view-based statistics screens).
     */
    @Composable
    fun Statistics(tab: CompetitionDetailTab.Statistics)

    @Composable
    fun UfcStatistics(tab: CompetitionDetailTab.UfcStatistics)
}
