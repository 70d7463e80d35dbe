/*
 * Features a fixture can advertise, which Gson maps from JSON strings by constant name.
 */
package fortuna.core.offer.data.model

enum class FixtureFeatureDto(val value: String) {
    BETBUILDER("BETBUILDER"),
    STATISTICS("STATISTICS"),
    ANALYSIS("ANALYSIS"),
    TRACKER("TRACKER"),
    STREAM("STREAM"),
    CHAT("CHAT"),
    MIRROR("MIRROR"),
}
