package melnotro.model

/** A page of the live detail pager: the match overview (markets) or the match's forum. */
sealed class LiveDetailPage {
    abstract val title: String

    data class Overview(override val title: String) : LiveDetailPage()

    data class Forum(override val title: String) : LiveDetailPage()
}
