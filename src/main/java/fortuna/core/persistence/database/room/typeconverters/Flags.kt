/*
 * Packs ten boolean flags into one Int bitmask and unpacks them, each flag owning one distinct bit
 * from 0x01 to 0x200. Both conversions are instance methods that read only their argument, never
 * the receiver's own fields.
 */
package fortuna.core.persistence.database.room.typeconverters

class Flags(
    val live: Boolean = false,
    val branchOffice: Boolean = false,
    val shoppingCenter: Boolean = false,
    val bar: Boolean = false,
    val infoChannel: Boolean = false,
    val eSports: Boolean = false,
    val lots: Boolean = false,
    val ticketPortal: Boolean = false,
    val fortomat: Boolean = false,
    val tipos: Boolean = false,
) {
    /**
     * Tests each bit on its own, so bits above 0x200 are ignored; for example 0x21 yields live and
     * eSports true and every other flag false.
     */
    fun fromFlagInt(flags: Int): Flags {
        return Flags(
            live = (flags and FLAG_LIVE) != 0,
            branchOffice = (flags and FLAG_BRANCH_OFFICE) != 0,
            shoppingCenter = (flags and FLAG_SHOPPING_CENTER) != 0,
            bar = (flags and FLAG_BAR) != 0,
            infoChannel = (flags and FLAG_INFO) != 0,
            eSports = (flags and FLAG_ESPORTS) != 0,
            lots = (flags and FLAG_LOTS) != 0,
            ticketPortal = (flags and FLAG_TPORTAL) != 0,
            fortomat = (flags and FLAG_FORTOMAT) != 0,
            tipos = (flags and FLAG_TIPOS) != 0
        )
    }

    /**
     * Starts from zero and ORs in one bit per true flag, so all flags false gives 0, and
     * fromFlagInt(toFlagInt(x)) restores x's values.
     */
    fun toFlagInt(flags: Flags): Int {
        var flagsInt = 0
        if (flags.live) flagsInt = flagsInt or FLAG_LIVE
        if (flags.branchOffice) flagsInt = flagsInt or FLAG_BRANCH_OFFICE
        if (flags.shoppingCenter) flagsInt = flagsInt or FLAG_SHOPPING_CENTER
        if (flags.bar) flagsInt = flagsInt or FLAG_BAR
        if (flags.infoChannel) flagsInt = flagsInt or FLAG_INFO
        if (flags.eSports) flagsInt = flagsInt or FLAG_ESPORTS
        if (flags.lots) flagsInt = flagsInt or FLAG_LOTS
        if (flags.ticketPortal) flagsInt = flagsInt or FLAG_TPORTAL
        if (flags.fortomat) flagsInt = flagsInt or FLAG_FORTOMAT
        if (flags.tipos) flagsInt = flagsInt or FLAG_TIPOS
        return flagsInt
    }

    /**
     * Each value is a distinct power of two, so no two flags overlap; changing one would misread
     * ints encoded earlier.
     */
    companion object {
        private const val FLAG_LIVE = 0x01
        private const val FLAG_BRANCH_OFFICE = 0x02
        private const val FLAG_SHOPPING_CENTER = 0x04
        private const val FLAG_BAR = 0x08
        private const val FLAG_INFO = 0x10
        private const val FLAG_ESPORTS = 0x20
        private const val FLAG_LOTS = 0x40
        private const val FLAG_TPORTAL = 0x80
        private const val FLAG_FORTOMAT = 0x100
        private const val FLAG_TIPOS = 0x200
    }
}
