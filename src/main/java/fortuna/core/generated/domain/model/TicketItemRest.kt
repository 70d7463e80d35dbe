package fortuna.core.generated.domain.model

/**
 * Domain counterpart of the server's TicketItemRest; no caller reads its fields.
 */
class TicketItemRest
