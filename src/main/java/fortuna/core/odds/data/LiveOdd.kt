/*
 * Models a live odd on top of BaseOdd by adding localized names, a numeric state and the timestamp
 * of its last value change. A new odd is compared with the one it replaces through
 * considerAsUpdate, which sets its state and timestamp, while disable zeroes the value instead.
 * Odds sort by display row and then display order. They can be duplicated through copy, which
 * routes through createInstance, or through deepCopy, which also keeps updateTimestamp.
 */
package fortuna.core.odds.data

import fortuna.core.generated.api.model.LiveOddsRestDtoV4x21x0

public open class LiveOdd(
    public val names: Map<String, String>? = null,
    state: Int = 0,
    public var teamAssociation: LiveOddsRestDtoV4x21x0.TeamAssociation? = null
) : BaseOdd(), Comparable<LiveOdd>, DeepCopy.Copyable<LiveOdd> {
    /**
     * Set only inside this class; it stays 0 until considerAsUpdate sees a changed value or
     * deepCopy carries over another odd's timestamp.
     */
    var updateTimestamp: Long = 0
        private set
    var state: Int = state
        private set

    /**
     * Called on the new odd with the odd it replaces. A lower value sets state 2 and a higher
     * value sets state 1, and both stamp updateTimestamp. With an equal value the timestamp is
     * kept, and the state resets only after more than EQUAL_VALUE_STATE_STRIDE has passed. For
     * example, if the old stamp is 1000, an update at 1400 leaves the state as it is, while an
     * update at 1600 sets 6 if the old odd was supporting, else 0.
     */
    public fun considerAsUpdate(oldOdd: LiveOdd, updateTimestamp: Long) {
        oldOdd.value.let {
            if (it > value) {
                // odd lowered
                state = 2
                this.updateTimestamp = updateTimestamp
            } else if (it < value) {
                // odd raised
                state = 1
                this.updateTimestamp = updateTimestamp
            } else if (updateTimestamp > oldOdd.updateTimestamp + EQUAL_VALUE_STATE_STRIDE) {
                if (oldOdd.isSupporting) state = 6
                else state = 0
            }
        }
    }

    /**
     * Defaults mirror the current fields, with names deep-copied. The result comes from
     * createInstance, so updateTimestamp is not carried over and starts at 0.
     */
    public fun copy(
        names: Map<String, String>? = this.names?.let { DeepCopy.deepCopy(it) },
        state: Int = this.state,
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
        teamAssociation: LiveOddsRestDtoV4x21x0.TeamAssociation? = this.teamAssociation,
    ): LiveOdd = createInstance(
        names = names, state = state, id = id,
        displayRow = displayRow,
        displayOrder = displayOrder,
        displayCount = displayCount,
        marketId = marketId, info = info, readOnly = readOnly, value = value, previousValue = previousValue,
        isSupporting = isSupporting, isDisabled = isDisabled,
        relatedContingency = relatedContingency, isRelated = isRelated, displayType = displayType, teamAssociation = teamAssociation
    )

    /**
     * Sets value to 0.0 and state 3 without touching isDisabled or updateTimestamp.
     */
    public fun disable() {
        value = 0.0
        state = 3
    }

    /**
     * Compares the identity, display, value, state and timestamp fields and ignores previousValue,
     * isDisabled, relatedContingency, isRelated, displayType and teamAssociation. Every field that
     * hashCode uses is compared here, so equal odds hash alike.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveOdd) return false

        if (displayRow != other.displayRow) return false
        if (displayOrder != other.displayOrder) return false
        if (displayCount != other.displayCount) return false
        if (info != other.info) return false
        if (readOnly != other.readOnly) return false
        if (updateTimestamp != other.updateTimestamp) return false
        if (id != other.id) return false
        if (names != other.names) return false
        if (value != other.value) return false
        if (isSupporting != other.isSupporting) return false
        if (marketId != other.marketId) return false
        if (state != other.state) return false

        return true
    }


    /**
     * Yields an empty string, never null, when names is null or has no entry for the locale.
     */
    public fun getName(locale: String): String {
        val name = names?.get(locale)
        if (name != null) {
            return name
        }
        return ""
    }

    public override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (names?.hashCode() ?: 0)
        result = 31 * result + updateTimestamp.hashCode()
        result = 31 * result + state
        return result
    }

    public override fun toString(): String {
        return "LiveOdd(names=$names, updateTimestamp=$updateTimestamp, state=$state) ${super.toString()}"
    }

    /**
     * Orders by displayRow, then by displayOrder within a row. For example, two odds in row 1 with
     * orders 3 and 5 give -2, so the first sorts earlier.
     */
    public override fun compareTo(other: LiveOdd): Int {
        val rowRes = displayRow-other.displayRow
        if (rowRes == 0) {
            return displayOrder-other.displayOrder
        }
        return rowRes
    }

    public companion object {
        /**
         * Minimum gap between update timestamps before an update with an unchanged value resets the state.
         */
        private const val EQUAL_VALUE_STATE_STRIDE: Int = 500
        /**
         * Passes names and state to the constructor and assigns the remaining fields afterwards;
         * updateTimestamp is left at its default of 0.
         */
        public fun createInstance(names: Map<String, String>? = null,
                              state: Int = 0,
                              id: String?,
                              displayRow: Int,
                              displayOrder: Int,
                              displayCount: Int,
                              marketId: String? ,
                              info: String,
                              readOnly: Boolean,
                              value: Double,
                              previousValue: Double,
                              isSupporting: Boolean,
                              isDisabled: Boolean,
                              relatedContingency: Boolean,
                              isRelated: Boolean,
                              displayType: OddDisplayType,
                              teamAssociation: LiveOddsRestDtoV4x21x0.TeamAssociation?
        ): LiveOdd {
            val liveOdd = LiveOdd(names = names, state = state)
            liveOdd.id = id
            liveOdd.displayRow = displayRow
            liveOdd.displayOrder = displayOrder
            liveOdd.displayCount = displayCount
            liveOdd.marketId = marketId
            liveOdd.info = info
            liveOdd.readOnly = readOnly
            liveOdd.value = value
            liveOdd.previousValue = previousValue
            liveOdd.isSupporting = isSupporting
            liveOdd.isDisabled = isDisabled
            liveOdd.relatedContingency = relatedContingency
            liveOdd.isRelated = isRelated
            liveOdd.displayType = displayType
            liveOdd.teamAssociation = teamAssociation
            return liveOdd
        }
    }

    /**
     * Unlike copy, this keeps updateTimestamp. Only names goes through DeepCopy.deepCopy, and the
     * other fields are assigned as they are.
     */
    override fun deepCopy(): LiveOdd {
        return LiveOdd(
            names = names?.let { DeepCopy.deepCopy(it) },
        ).also {
            it.updateTimestamp = updateTimestamp
            it.state = state
            it.id = id
            it.displayRow = displayRow
            it.displayOrder = displayOrder
            it.displayCount = displayCount
            it.marketId = marketId
            it.info = info
            it.readOnly = readOnly
            it.value = value
            it.previousValue = previousValue
            it.isSupporting = isSupporting
            it.isDisabled = isDisabled
            it.relatedContingency = relatedContingency
            it.isRelated = isRelated
            it.displayType = displayType
            it.teamAssociation = teamAssociation
        }
    }
}
