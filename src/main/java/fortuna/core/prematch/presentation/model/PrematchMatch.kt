package fortuna.core.prematch.presentation.model

import melnotro.icon.IconState
import odds.ui.state.OddBetParams
import odds.ui.state.OddMatrixState

/**
 * One match row of a prematch competition: teams with their icons, the main market odds, the
 * labels it shows, and what a tap on the row, the bet builder icon, an odd or the live badge does.
 * onLiveRemove is null when the match is not live.
 */
data class PrematchMatch(
    val id: String,
    val betBuilderTitle: String,
    val betBuilderSubTitle: String,
    val isBetBuilderAvailable: Boolean,
    val participantH1: String,
    val participantA1: String,
    val participantH1IconUrl: IconState,
    val participantA1IconUrl: IconState,
    val odds: OddMatrixState,
    val moreOddsCount: String,
    val liveEventId: String?,
    val marketName: String,
    val liveLabel: String,
    val marketsLabel: String,
    val showLabel: String,
    val zennolinId: Int?,
    val onLiveRemove: (() -> Unit)?,
    val onClick: () -> Unit,
    val onIconClick: () -> Unit,
    val onClickOdd: (OddBetParams) -> Unit,
    val onOddReset: (OddBetParams) -> Unit,
)
