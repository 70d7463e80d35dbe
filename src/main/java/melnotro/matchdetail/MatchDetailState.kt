package melnotro.matchdetail

/**
 * What the pre-match detail shows: the match's name, competition and start, the notification toggle, the tabs,
 * and the toolbar's sport colour (a colour string) and background image.
 */
data class MatchDetailState(
    val matchName: String = "",
    val competition: String = "",
    val date: String = "",
    val notificationIconVisible: Boolean = false,
    val subscribed: Boolean = false,
    val pages: List<MatchDetailItem> = emptyList(),
    val sportBackgroundColor: String,
    val sportBackgroundUrl: String? = null,
    /** A message to show once, after the subscription changed. */
    val notificationLabel: String? = null,
    val loading: Boolean = false,
    /** A tab the pager should move to; null leaves it where it is. */
    val selectedPageIndex: Int? = null,
) {
    /* The names the detail's screen reads. */
    val title: String get() = matchName
    val subtitle: String get() = competition
    val details: String get() = date
    val notificationsEnabled: Boolean get() = notificationIconVisible
    val notificationsOn: Boolean get() = subscribed
    val message: String? get() = notificationLabel
    val selectedPage: Int? get() = selectedPageIndex
    val refreshing: Boolean get() = loading
}
