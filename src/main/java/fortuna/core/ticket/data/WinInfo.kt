/*
 * Describes a win as a minimum and maximum amount with a count. Equality uses Double.compareTo, so
 * NaN equals NaN and 0.0 differs from -0.0, in line with Double.hashCode.
 */
package fortuna.core.ticket.data

data class WinInfo(
    val min: Double,
    val max: Double,
    val count: Int
) {

    /**
     * True when min and max differ. For example, min 2.0 and max 5.0 gives true, while 3.0 and 3.0
     * gives false.
     */
    val range: Boolean
        get() = max.compareTo(min) != 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WinInfo) return false
        if (min.compareTo(other.min) != 0) return false
        if (max.compareTo(other.max) != 0) return false
        if (count != other.count) return false
        return true
    }

    override fun hashCode(): Int {
        var result = min.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "WinInfo(min=$min, max=$max, count=$count)"
    }
}
