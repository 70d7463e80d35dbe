package fortuna.feature.live.presentation.model

import melnotro.live.LiveMatch
import odds.ui.state.OddBetParams

/** One row of a live overview tab: a competition header, or one match of that competition. */
sealed interface LiveSportItem {
    val id: String

    /** competition is the group id, college the sport id (its icon), logo the competition name. */
    data class Header(
        val competition: String,
        val college: String,
        val logo: String,
    ) : LiveSportItem {
        override val id: String get() = competition
    }

    /** specialEW marks the last match of its competition. */
    data class Match(
        override val id: String,
        val specialEW: Boolean,
        val data: LiveMatch,
        val map: (String) -> Unit,
        val click: (OddBetParams) -> Unit,
        val longClick: (OddBetParams) -> Unit,
        val matchClicked: (String, String?) -> Unit,
    ) : LiveSportItem
}
