/*
 * Describes a sport; only name lacks a default, so callers must pass it.
 */
package fortuna.core.jalvedor.model.jalvedor

data class SportData(
    val sportId: String? = null,
    val category: String? = null,
    val names: Map<String, String>? = null,
    val name: String?
)
