package cz.pelvalin.fortuna.viewmodel

/**
 * Empty callback passed along when copying a ticket.
 */
internal object CopyTicketNoOp : () -> Unit {
    /**
     * Does nothing, so invoking it any number of times has no effect.
     */
    override fun invoke() = Unit
}
