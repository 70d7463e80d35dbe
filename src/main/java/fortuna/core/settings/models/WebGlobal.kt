/*
 * Holds global web configuration such as currency, brand, environment, URLs and feature toggles;
 * every field is nullable and defaults to null.
 */
package fortuna.core.settings.models

data class WebGlobal(
    val extendedPrecisionDigits: Int? = null,
    val oddsPolicyValues: List<String?>? = null,
    val featureToggle: List<String?>? = null,
    val currency: String? = null,
    val brand: String? = null,
    val environment: String? = null,
    val desktopUrl: String? = null,
    val miniscoreboardWebSocketUrl: String? = null,
    val premadeAkoWidgetOrder: Int? = null
)
