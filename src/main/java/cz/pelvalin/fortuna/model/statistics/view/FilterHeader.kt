package cz.pelvalin.fortuna.model.statistics.view

/** The filter options above a statistics table; selection is the index of the chosen one. */
data class FilterHeader(
    val type: TableType,
    val filters: List<String>
) {
    var selection: Int? = null
}
