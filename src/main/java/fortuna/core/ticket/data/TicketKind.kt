/*
 * Defines the four ticket kinds and finds one by a single letter or by a case-insensitive name.
 * The first letters M, L, E and C are distinct, so a letter lookup matches at most one kind.
 */
package fortuna.core.ticket.data

enum class TicketKind {
    MAIN,
    LIVE,
    EGAMES,
    COMBINED;

    val firstLetter: Char
        get() {
            return name[0]
        }

    companion object {
        /**
         * A null or unmatched letter returns null. Matching is case-sensitive, so 'm' finds
         * nothing.
         */
        fun byFirstLetter(kind: Char?): TicketKind? {
            for (variant in values()) {
                if (kind == variant.name[0]) {
                    return variant
                }
            }
            return null
        }

        fun byFirstLetter(kind: Char?, orThis: TicketKind): TicketKind {
            return byFirstLetter(kind) ?: orThis
        }

        fun byName(name: String): TicketKind? {
            val upperName = name.uppercase()
            return values().find { it.name.uppercase() == upperName }
        }
    }
}
