/*
 * Carries the outcome of a ticket operation: the updated ticket, its messages, the operation
 * state, the phase and identifiers. Gson maps the annotated fields through their SerializedName
 * keys. The operationType, kind and quickBet fields have no annotation, so Gson would match them
 * by field name. Equality, hashing and toString are written out by hand over all eleven fields.
 * The two factory methods build finished results around a Ticket made from the kind alone.
 */
package fortuna.core.ticket.data

import com.google.gson.annotations.SerializedName

/**
 * Represents resulting state of ticket operations.
 */
data class TicketOperationResult(
    @SerializedName("ticket") val ticket: Ticket? = null, // Optional updated ticket.
    @SerializedName("messages") val messages: List<TicketMessage>? = null, // The list of messages.
    @SerializedName("operation") val operation: OperationState? = null, // Operation state.
    @SerializedName("phase") val phase: TicketOperationPhase? = null, // Phase code.
    @SerializedName("ticketId") val ticketId: String? = null, // Affected ticket ID.
    @SerializedName("transactId") val transactId: String? = null, // Operation ID.
    @SerializedName("shortCode") val shortCode: String? = null, // Short ticket code.
    @SerializedName("jalvedorToken") val jalvedorToken: String? = null, // Jalvedor token.
    val operationType: TicketOperationType? = null,
    val kind: TicketKind? = null,
    val quickBet: Boolean = false
) {

    /**
     * True only when the phase is EXPIRED, and a null phase gives false. Identity comparison works
     * because each enum constant is a single instance.
     */
    public val autoCancelled: Boolean
        get() {
            return TicketOperationPhase.EXPIRED === phase
        }

    /**
     * A quick-bet result counts as having no normal ticket even when a ticket is present. With
     * quickBet false, the result depends only on whether the ticket is non-null.
     */
    public fun hasNormalTicket(): Boolean {
        return null != ticket && !quickBet
    }

    /**
     * Compares every field, including the messages list. List equality calls TicketMessage.equals,
     * which compares params by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketOperationResult) return false
        if (ticket != other.ticket) return false
        if (messages != other.messages) return false
        if (operation != other.operation) return false
        if (phase != other.phase) return false
        if (ticketId != other.ticketId) return false
        if (transactId != other.transactId) return false
        if (shortCode != other.shortCode) return false
        if (jalvedorToken != other.jalvedorToken) return false
        if (operationType != other.operationType) return false
        if (kind != other.kind) return false
        return quickBet == other.quickBet
    }

    /**
     * Combines the same fields that equals compares, using the 31-multiplier scheme. Equal results
     * therefore hash alike, and quickBet adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = ticket?.hashCode() ?: 0
        result = 31 * result + (messages?.hashCode() ?: 0)
        result = 31 * result + (operation?.hashCode() ?: 0)
        result = 31 * result + (phase?.hashCode() ?: 0)
        result = 31 * result + (ticketId?.hashCode() ?: 0)
        result = 31 * result + (transactId?.hashCode() ?: 0)
        result = 31 * result + (shortCode?.hashCode() ?: 0)
        result = 31 * result + (jalvedorToken?.hashCode() ?: 0)
        result = 31 * result + (operationType?.hashCode() ?: 0)
        result = 31 * result + (kind?.hashCode() ?: 0)
        result = 31 * result + (if (quickBet) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "TicketOperationResult(ticket=$ticket, messages=$messages, operation=$operation, phase=$phase, ticketId=$ticketId, transactId=$transactId, shortCode=$shortCode, jalvedorToken=$jalvedorToken, operationType=$operationType, kind=$kind, quickBet=$quickBet)"
    }

    companion object {
        /**
         * Builds a finished result with no phase, messages or ids, so autoCancelled is false.
         * hasNormalTicket is true only when quickBet is false.
         */
        public fun errorResult(kind: TicketKind, quickBet: Boolean): TicketOperationResult {
            return TicketOperationResult(ticket = Ticket(kind), operation = OperationState.FINISHED, kind = kind, quickBet = quickBet)
        }

        /**
         * Works like errorResult but sets the phase to VALID and the operation type to CLEAR,
         * giving a cleared ticket of the given kind.
         */
        public fun prepareClearResult(kind: TicketKind, quickBet: Boolean): TicketOperationResult {
            return TicketOperationResult(
                ticket = Ticket(kind),
                operation = OperationState.FINISHED,
                phase = TicketOperationPhase.VALID,
                operationType = TicketOperationType.CLEAR,
                kind = kind,
                quickBet = quickBet
            )
        }
    }
}
