/*
 * Pairs an optional culture with its description text, both null by default.
 */
package fortuna.core.jalvedor.model.zennolin

data class ZennolinTranslation(
    val culture: String? = null,
    val description: String? = null,
)
