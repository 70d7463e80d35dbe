package cz.pelvalin.fortuna.view.prematch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import fortuna.core.stakeSplit.StakeDistribution
import melnotro.theme.AppTheme

/**
 * The stake split page of a pre-match detail: the match's main market (the lowest sort order) and, for each of its
 * odds, the share of the stakes placed on it, as the view model's stake split data gives it. The markets are
 * published (all groups) once the match detail is there, which refreshes the stake split data.
 */
@Composable
fun MatchDetailViewModel.StakeSplit() {
    val detail by remember { matchDetailLiveData.asFlow() }.collectAsState(initial = null)
    LaunchedEffect(detail?.valueOrNull) {
        if (detail?.valueOrNull != null) composeAndPublishItems("all")
    }
    val split by remember { getStakeSplitMarketData() }.collectAsState(initial = null)
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val data = split ?: return@Column
        val mainMarket = data.markets.matchDetail.markets?.minByOrNull { it.sortOrder }
        Text(text = mainMarket?.nameMarket.orEmpty(), fontWeight = FontWeight.Bold)
        data.stakeDistribution.orEmpty().filterIsInstance<StakeDistribution>().forEachIndexed { index, entry ->
            val odd = mainMarket?.odds?.firstOrNull { it.id == entry.selectionId } ?: mainMarket?.odds?.getOrNull(index)
            val percentage = entry.percentage ?: 0.0
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = odd?.nameOdds.orEmpty())
                Text(text = "$percentage %", color = AppTheme.colors.textSecondary)
            }
            LinearProgressIndicator(
                progress = (percentage / 100).toFloat(),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.primary,
            )
        }
    }
}
