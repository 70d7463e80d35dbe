/*
 * Holds a category id and its names in a string-to-string map; both default to null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class CategoryData constructor(
        val categoryId: String? = null,
        val names: Map<String, String>? = null
)
