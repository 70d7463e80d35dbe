package fortuna.feature.home.presentation

import melnotro.uistate.DetailItem

/** One marathon card of the home page and its detail, as MarathonFormatter.toMarathonState builds it. */
data class MarathonState(
    val id: String,
    val title: String,
    val statusText: String,
    val isJoinable: Boolean,
    val players: Int,
    val running: Boolean,
    val totalDays: Int,
    val remainingDays: Int,
    val stateIcon: StateIcon,
    val dayLabel: String,
    val playerLabel: String,
    val summaryTitle: String,
    val details: List<DetailItem>,
    val rulesTitle: String,
    val rules: String?,
    val onClick: (() -> Unit)?,
) {
    enum class StateIcon {
        RUNNING, UNQUALIFIED, INFO,
    }

    object IdFormatter {
        /** The marathon id as the key the screens and links use. */
        @JvmStatic
        fun format(id: Int): String = id.toString()
    }
}
