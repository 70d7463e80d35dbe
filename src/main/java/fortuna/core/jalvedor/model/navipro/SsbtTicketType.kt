package fortuna.core.jalvedor.model.navipro

/** The kind of a ticket placed at a self-service terminal (SSBT). */
enum class SsbtTicketType {
    NONE,
    SOLO,
    AKO,
    EXPERT,
    GROUP_COMBI,
    LEG_COMBI,
    FALC,
    PROFI,
}
