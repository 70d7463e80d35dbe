/*
 * Wraps one optional background string, which is null when absent.
 */
package fortuna.core.config.data

data class SportResource(
    val background: String?,
)
