package fortuna.feature.jalvedor.ui

import melnotro.ui.StringWithAnnotations

/**
 * The rows of the bonus detail sheet, shown in order under its title.
 */
sealed interface BonusDetailItem {
    /** A labelled text; the whole row is hidden while the body is null. */
    data class Description(val label: String, val body: String?) : BonusDetailItem

    data class KeyValue(val key: String, val value: String) : BonusDetailItem

    /** The bonus conditions, each shown with a check mark once fulfilled. */
    data class Requirements(val title: String, val items: List<Requirement>) : BonusDetailItem

    data class Requirement(val text: String, val fulfilled: Boolean)

    data class Plain(val text: String) : BonusDetailItem

    data class Annotated(val text: StringWithAnnotations) : BonusDetailItem

    /** A 12dp gap between rows. */
    data object Space : BonusDetailItem
}
