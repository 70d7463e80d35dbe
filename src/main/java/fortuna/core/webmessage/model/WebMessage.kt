package fortuna.core.webmessage.model

/**
 * A message the backend shows on a page (home, live, pre-match): its id, how serious it is and
 * its text.
 */
data class WebMessage(
    val id: Id,
    val type: Type,
    val text: String,
) {
    data class Id(val value: String)

    enum class Type {
        EMERGENCY,
        CRITICAL_ERROR,
        ERROR,
        INFO,
        MARKETING,
    }
}
