/*
 * Each constant carries a string value identical to its own name.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class TicketOrigin(val value: String) {
    SB("SB"),
    SSBT("SSBT"),
    EM("EM")
}
