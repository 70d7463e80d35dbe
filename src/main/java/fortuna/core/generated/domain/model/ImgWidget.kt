/*
 * Pairs a nullable eventId and fightId, both null unless given.
 */
package fortuna.core.generated.domain.model

data class ImgWidget(
    val eventId: String? = null,
    val fightId: String? = null
)
