/*
 * Lists participant sides; Gson matches enum constants by name, and each value string repeats that
 * name.
 */
package fortuna.core.offer.data.model

enum class ParticipantTypeDto(val value: String) {
    HOME("HOME"),
    AWAY("AWAY"),
    UNKNOWN("UNKNOWN")
}
