package melnotro.arena

/** Holds the ticket arena link the app was opened with until the arena screen consumes it. */
class EvlaFenLinkStore {
    var link: String? = null
}
