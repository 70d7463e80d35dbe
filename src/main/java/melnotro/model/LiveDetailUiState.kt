package melnotro.model

/**
 * What the live detail screen shows: its pager pages in order, the match's forum (null: none
 * yet), and whether the scoreboard is left out.
 */
data class LiveDetailUiState(
    val pages: List<LiveDetailPage>,
    val forumId: String?,
    val isScoreboardHidden: Boolean,
)
