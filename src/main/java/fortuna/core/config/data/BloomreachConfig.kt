/*
 * Immutable Bloomreach settings: an on/off switch, token, authorization and base URL.
 */
package fortuna.core.config.data

data class BloomreachConfig(
    val useBloomreach: Boolean,
    val token: String,
    val authorization: String,
    val baseUrl: String,
)
