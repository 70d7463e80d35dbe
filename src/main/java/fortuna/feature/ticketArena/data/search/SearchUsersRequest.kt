package fortuna.feature.ticketArena.data.search

/**
 * The text typed into the users autocomplete of a filter screen; the usernames search is sent with it as the query.
 */
data class SearchUsersRequest(
    val searchValue: String,
)
