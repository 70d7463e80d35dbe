package cz.pelvalin.fortuna.model.statistics.view

/** Header of a statistics section: which table, whether it is open, its label, favourite flag and table group. */
data class ExpandableHeader(
    val type: TableType,
    val isExpanded: Boolean,
    val label: String,
    val isFavorite: Boolean,
    val groupName: String?,
)
