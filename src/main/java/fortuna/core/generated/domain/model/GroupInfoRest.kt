/*
 * Carries a named group of ticket items with its rate and banker flags, each field null unless
 * given.
 */
package fortuna.core.generated.domain.model

data class GroupInfoRest(
    val name: String? = null,
    val rate: Double? = null,
    val isBanker: Boolean? = null,
    val items: List<TicketItemRest>? = null,
    val banker: Boolean? = null
)
