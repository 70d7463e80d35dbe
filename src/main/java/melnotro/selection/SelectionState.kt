package melnotro.selection

/** The selection picked in the jalvedor's selection sheet, by its id. */
data class SelectionState(val selectionId: String?)
