/*
 * Holds one ticket message: its category, its formatting parameters and optional item and
 * bet-system ids. Equality and hashing compare params by array content rather than by reference.
 * This lets two messages built from equal parameter arrays count as equal. The priority ranks
 * categories so that errors outrank warnings and warnings outrank info.
 */
package fortuna.core.ticket.data

data class TicketMessage(
    val params: Array<Any>? = null,
    val category: String? = null,
    public val errorItemId: Int? = null,
    public val betSysId: Int? = null
) {
    /**
     * The success category, any other string and a null category all rank 0, below info at 1.
     */
    val priority: Int
        get() = when (category) {
            CATEGORY_ERROR -> 3
            CATEGORY_WARNING -> 2
            CATEGORY_INFO -> 1
            else -> 0
        }

    override fun hashCode(): Int {
        var result = params?.contentHashCode() ?: 0
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (errorItemId ?: 0)
        result = 31 * result + (betSysId ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TicketMessage

        if (params != null) {
            if (other.params == null) return false
            if (!params.contentEquals(other.params)) return false
        } else if (other.params != null) return false
        if (category != other.category) return false
        if (errorItemId != other.errorItemId) return false
        if (betSysId != other.betSysId) return false

        return true
    }

    override fun toString(): String {
        return "TicketMessage{" +
            "params=" + params?.joinToString(",") +
            ", category=" + category +
            ", errorItemId=" + errorItemId +
            ", betSysId=" + betSysId +
            '}'
    }

    /**
     * Returns one string per parameter. A map parameter gives its non-null "value" entry, and any
     * other parameter gives toString(). A null params array makes an empty result, so the loop and
     * its params!! never run.
     */
    fun transformParams(): Array<out String?> {
        val paramsResult = arrayOfNulls<String>(params?.size ?: 0)
        for (i in paramsResult.indices) {
            val param = params!![i]
            // Map parameters carry their display text under "value"
            paramsResult[i] = if (param is Map<*, *> && param["value"] != null) {
                param["value"]!!.toString()
            } else {
                param.toString()
            }
        }
        return paramsResult
    }

    companion object {
        const val CATEGORY_INFO = "info"
        const val CATEGORY_SUCCESS = "success"
        const val CATEGORY_WARNING = "warning"
        /**
         * The error category's text is "danger", so compare categories against this constant
         * rather than against the literal word.
         */
        const val CATEGORY_ERROR = "danger"
    }

}
