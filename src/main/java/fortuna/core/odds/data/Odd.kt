/*
 * Represents one selectable odd, adding a name to the fields it inherits from BaseOdd. The
 * inherited fields are assigned after construction, so copy and createInstance take the place of a
 * data-class copy: copy defaults every argument to the current value, and createInstance builds a
 * new Odd and sets each property inside apply. Equality and hashing look only at the name, id,
 * value and supporting flag. Natural ordering sorts by display row, then display order.
 */
package fortuna.core.odds.data

class Odd(
    val nameOdds: String? = null
) : BaseOdd(), Comparable<Odd> {

    /**
     * Only the named arguments change; for example, copy(value = 2.5) returns a new Odd with every
     * other field equal to this one's.
     */
    fun copy(
        nameOdds: String? = this.nameOdds,
        id: String? = this.id,
        displayRow: Int = this.displayRow,
        displayOrder: Int = this.displayOrder,
        displayCount: Int = this.displayCount,
        marketId: String? = this.marketId,
        info: String = this.info,
        readOnly: Boolean = this.readOnly,
        value: Double = this.value,
        previousValue: Double = this.previousValue,
        isSupporting: Boolean = this.isSupporting,
        isDisabled: Boolean = this.isDisabled,
        relatedContingency: Boolean = this.relatedContingency,
        isRelated: Boolean = this.isRelated,
        displayType: OddDisplayType = this.displayType,
        isTop: Boolean = this.isTop
    ): Odd = createInstance(
        nameOdds, id, displayRow, displayOrder, displayCount, marketId, info, readOnly,
        value, previousValue, isSupporting, isDisabled, relatedContingency, isRelated, displayType, isTop
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as Odd

        if (nameOdds != other.nameOdds) return false
        if (id != other.id) return false
        if (value != other.value) return false
        if (isSupporting != other.isSupporting) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = isSupporting.hashCode()
        // Kotlin's hashCode on a nullable value gives 0 for a null id or name.
        result = 31 * result + id.hashCode()
        result = 31 * result + nameOdds.hashCode()
        // Mapping 0.0 to 0 gives 0.0 and -0.0, which compare equal in equals, the same hash; other
        // values use only the low 32 bits of their bit pattern.
        result = 31 * result + if (value == 0.0) 0 else value.toBits().toInt()
        return result
    }

    override fun toString(): String = "Odd(names=$nameOdds) ${super.toString()}"

    override fun compareTo(other: Odd): Int {
        // Example: row 1, order 3 against row 1, order 5 gives -2, so the first sorts earlier;
        // rows that differ decide the result before order is looked at.
        val Restindex = this.displayRow - other.displayRow
        return if (Restindex == 0) this.displayOrder - other.displayOrder else Restindex
    }

    companion object {
        fun createInstance(
            nameOdds: String?,
            id: String?,
            displayRow: Int,
            displayOrder: Int,
            displayCount: Int,
            marketId: String?,
            info: String,
            readOnly: Boolean,
            value: Double,
            previousValue: Double,
            isSupporting: Boolean,
            isDisabled: Boolean,
            relatedContingency: Boolean,
            isRelated: Boolean,
            displayType: OddDisplayType,
            isTop: Boolean
        ): Odd = Odd(nameOdds).apply {
            this.id = id
            this.displayRow = displayRow
            this.displayOrder = displayOrder
            this.displayCount = displayCount
            this.marketId = marketId
            this.info = info
            this.readOnly = readOnly
            this.value = value
            this.previousValue = previousValue
            this.isSupporting = isSupporting
            this.isDisabled = isDisabled
            this.relatedContingency = relatedContingency
            this.isRelated = isRelated
            this.displayType = displayType
            this.isTop = isTop
        }
    }
}
