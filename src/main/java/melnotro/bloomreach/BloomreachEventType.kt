/*
 * Models the two purchase events as a sealed type. Each subclass fixes its event name through the
 * superclass constructor and exposes its fields as a map keyed by snake_case names, which a
 * tracker reads together with name.
 */
package melnotro.bloomreach

/**
 * Purchase events sent to Bloomreach: one for the placed ticket, one for each of its items.
 */
sealed class BloomreachEventType(val name: String) {

    /**
     * Built again from the current fields on each read. Values stay strings, and only selection_id
     * in Purchase can be null.
     */
    abstract val properties: Map<String, String?>

    data class Purchase(
        val totalPrice: String,
        val selectionId: String?,
        val ticketMode: String,
    ) : BloomreachEventType("purchase") {
        override val properties: Map<String, String?>
            get() = mapOf("total_price" to totalPrice, "selection_id" to selectionId, "ticket_mode" to ticketMode)
    }

    data class PurchaseItem(
        val odds: String,
        val ticketMode: String,
        val sportId: String,
        val sportName: String,
        val competitionId: String,
        val competitionName: String,
        val eventId: String,
        val eventName: String,
    ) : BloomreachEventType("purchase_item") {
        override val properties: Map<String, String?>
            get() = mapOf(
                "odds" to odds,
                "ticket_mode" to ticketMode,
                "sport_id" to sportId,
                "sport_name" to sportName,
                "competition_id" to competitionId,
                "competition_name" to competitionName,
                "event_id" to eventId,
                "event_name" to eventName,
            )
    }
}
