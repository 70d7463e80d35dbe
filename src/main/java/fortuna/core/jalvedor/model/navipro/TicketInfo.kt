/*
 * Holds one betting ticket as parsed from JSON by Gson and hands it between Android components as
 * a Parcelable. The derived getters and predicates read the constructor fields to decide how often
 * the ticket is refreshed, whether early cashout fits its selling status, and whether it has
 * combinations, win info or importable bets. writeToParcel and Creator.createFromParcel must
 * handle the same fields in the same order and encoding, because a Parcel carries no field names.
 * Each nullable value is preceded by an int flag, 0 for null and 1 for present, and each list by
 * its size.
 */
package fortuna.core.jalvedor.model.navipro

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import com.google.gson.annotations.SerializedName
import fortuna.core.jalvedor.model.StationKind
import fortuna.core.ticket.data.BetInfo
import fortuna.core.ticket.data.Combination
import fortuna.core.ticket.data.CurrencyCode
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.TicketItem
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import org.joda.time.DateTime
import java.math.BigDecimal

/**
 * Every constructor parameter except kind has a default, so callers and the Parcel reader must
 * always pass kind, even as null. The list fields are MutableList, so holders of an instance can
 * change their contents even though the references are val. dateTime is filled from the JSON key
 * dateTimeZoned rather than its own name.
 */
data class TicketInfo(
    val group: MutableList<Preview.Group>? = null,
    val totalPrice: Double? = null,
    val totalTaking: Double? = null,
    val totalWin: Double? = null,
    val eventualPrize: MutableList<Preview.EventualPrize>? = null,
    val acceptedKind: StationKind? = null,
    val extraChargeRatio: Double? = null,
    val sellingPrice: Double? = null,
    val sellingStatus: Int? = null,
    val totalOddsValue: Double? = null,
    val extraChargeValue: Double? = null,
    val items: MutableList<TicketItem>? = null,
    val handlingChargeRatio: Double? = null,
    val handlingChargeValue: Double? = null,
    val totalBetValue: Double? = null,
    val combinations: MutableList<Combination>? = null,
    val currency: CurrencyCode? = null,
    val ticketID: String? = null,
    val status: TicketStatus? = null,
    val kind: TicketKind?,
    val mode: TicketMode? = null,
    @SerializedName("dateTimeZoned") val dateTime: DateTime? = null,
    val clientID: Int? = null,
    val nickname: String? = null,
    val username: String? = null,
    val protectionCode: String? = null,
    val paymentKind : PaymentKind? = null,
    val totalPointsPayValue : Int? = null,
    val shortCode: String? = null,
    val resultedTimeZonedTime: DateTime? = null,
    val cashedTimeZonedTime: DateTime? = null,
    val betInfos: MutableList<BetInfo>? = null,
    val bonusAmount: Double? = null,
    val bonusPercentage: Double? = null,
    val cancelAllowed: Boolean? = null,
    val shared: Boolean? = null,
    val inspirationsCount: Int? = null,
    val isTicketScanned: Boolean  = false
) : Parcelable {

    // Lint-only constraint: an Int marked @RefreshPeriod should be one of REFRESH_NONE,
    // REFRESH_5_SECS or REFRESH_30_SECS. SOURCE retention keeps it out of the compiled class.
    @IntDef(REFRESH_NONE, REFRESH_5_SECS, REFRESH_30_SECS)
    @Retention(AnnotationRetention.SOURCE)
    annotation class RefreshPeriod

    // Lint-only constraint naming the allowed early-cashout codes EC_GONE, EC_AVAILABLE and
    // EC_UNAVAILABLE, with SOURCE retention like RefreshPeriod.
    @IntDef(EC_GONE, EC_AVAILABLE, EC_UNAVAILABLE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class EarlyCashoutStatus

    // Turns the fractional ratio into whole percent, and gives 0 when the ratio is null.
    val handlingChargeRatioInPercent: Int
        get() {
           return if (handlingChargeRatio != null) {
                // BigDecimal.valueOf uses the double's shortest decimal text, so 0.05 becomes 0.05
                // and then 5 with no binary rounding drift. toInt truncates, so 0.125 becomes 12.5
                // and then 12.
                BigDecimal.valueOf(handlingChargeRatio).movePointRight(2).toInt()
            } else 0
        }

    // Complement of the ratio, for example 0.05 gives 0.95. It stays null when the ratio is null
    // instead of defaulting like the percent getter.
    val handlingChargeRatioReversed : Double?
        get() {
            return if (handlingChargeRatio != null) {
                1.0 - handlingChargeRatio
            } else null
        }

    // Refresh interval in milliseconds, or REFRESH_NONE (-1) when the ticket should not be polled.
    @RefreshPeriod
    val refreshPeriod: Int
        get() {
            // A cashed, early-cashed or non-winning status ends polling whatever sellingStatus
            // holds.
            return if (status == TicketStatus.CASHED || status == TicketStatus.EARLY_CASHED
                || status == TicketStatus.NON_WINNING
            ) {
                REFRESH_NONE
            } else {
                // A null sellingStatus matches no branch and falls to the else case, so it is
                // decided by kind alone.
                when (sellingStatus) {
                    // With sellingStatus 20, only LIVE (5000) and MAIN (30000) refresh. Any other
                    // kind, including null, gets -1.
                    20 -> when (kind) {
                        TicketKind.LIVE -> REFRESH_5_SECS
                        TicketKind.MAIN -> REFRESH_30_SECS
                        else -> REFRESH_NONE
                    }
                    // Codes 21, 22 and 23 always poll every 5000 ms, whatever the kind.
                    21, 22, 23 -> REFRESH_5_SECS
                    else -> if (kind == TicketKind.LIVE) REFRESH_5_SECS else REFRESH_30_SECS
                }
            }
        }

    fun hasCombinations(): Boolean {
        // The null check lets the compiler smart-cast the val property, so isNotEmpty runs on a
        // non-null list.
        return this.combinations != null && this.combinations.isNotEmpty()
    }

    fun hasValidData() : Boolean {
        // Data counts as valid with at least one group, or with no groups when acceptedKind is
        // SSBT.
        return !group.isNullOrEmpty() || acceptedKind == StationKind.SSBT
    }

    // True for any mode other than SOLO, AKO and FALC, including a null mode.
    fun hasWinInfo() : Boolean {
        return this.mode != TicketMode.SOLO
               && this.mode != TicketMode.AKO
               && this.mode != TicketMode.FALC
    }

    // True when sellingStatus is null, zero or negative, or when it is a positive code outside 5
    // and 10 through 16. For example, null gives true, 5 gives false and 17 gives true.
    @EarlyCashoutStatus
    val isEcAvailableSellingStatus: Boolean
        get() = (sellingStatus ?: 0) <= 0 || !listOf(
            5,
            10,
            11,
            12,
            13,
            14,
            15,
            16
        ).contains(
            sellingStatus
        )

    // Only EARLY_WINNING and EARLY_CASHED count. EARLY_CASHED also stops refreshing in
    // refreshPeriod, but EARLY_WINNING does not.
    fun isEarlyCashedOut() : Boolean {
        return this.status == TicketStatus.EARLY_WINNING
               || this.status == TicketStatus.EARLY_CASHED
    }

    // Outside SYSTEM mode the answer is always false.
    fun isSystemBetFix(bet: PreviewBetType): Boolean {
        return when {
            mode != TicketMode.SYSTEM -> false
            // Only the first group whose group value equals GROUP_T ("T") is checked. A missing
            // group, a null betType list or a bet not in that list all give false.
            group.orEmpty().firstOrNull { it.group == GROUP_T }?.betType?.contains(bet) == true -> true
            else -> false
        }
    }

    // True when some group has some bet type whose active is exactly true. A null or false active
    // does not count, and a null group list gives false.
    fun isTicketImportable(): Boolean = group?.find { g -> g.betType?.find { it.active == true } != null } != null

    // No file descriptors are written, so no special content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // The write order below is the read order in Creator.createFromParcel. Adding, removing or
    // reordering a field needs the same change on both sides.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 1 is followed by the element count and then each Group's own parcel data inline,
        // with no class name. The reader must rebuild the elements through Preview.Group.CREATOR.
        if (group == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(group.size)
            for (group1 in group) {
                group1.writeToParcel(out, flags)
            }
        }
        if (totalPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalPrice)
        }
        if (totalTaking == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalTaking)
        }
        if (totalWin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalWin)
        }
        if (eventualPrize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(eventualPrize.size)
            // Same inline scheme as groups: the reader rebuilds these through
            // Preview.EventualPrize.CREATOR.
            for (prize in eventualPrize) {
                prize.writeToParcel(out, flags)
            }
        }
        if (acceptedKind == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Enums go by constant name, so renaming a constant breaks reading a parcel written
            // with the old name.
            out.writeString(acceptedKind.name)
        }
        if (extraChargeRatio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(extraChargeRatio)
        }
        if (sellingPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(sellingPrice)
        }
        if (sellingStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sellingStatus)
        }
        if (totalOddsValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalOddsValue)
        }
        if (extraChargeValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(extraChargeValue)
        }
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(items.size)
            for (item in items) {
                // Unlike groups and prizes, these elements use writeParcelable, which also records
                // the class name so readParcelable can find the creator.
                out.writeParcelable(item, flags)
            }
        }
        if (handlingChargeRatio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(handlingChargeRatio)
        }
        if (handlingChargeValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(handlingChargeValue)
        }
        if (totalBetValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalBetValue)
        }
        if (combinations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(combinations.size)
            for (combination in combinations) {
                out.writeParcelable(combination, flags)
            }
        }
        if (currency == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(currency.name)
        }
        // ticketID has no presence flag, because writeString itself encodes null and readString
        // returns it.
        out.writeString(ticketID)
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(status.name)
        }
        if (kind == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(kind.name)
        }
        if (mode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(mode.name)
        }
        // The DateTime fields go through Java serialization, with null handled by
        // writeSerializable itself.
        out.writeSerializable(dateTime)
        if (clientID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(clientID)
        }
        out.writeString(nickname)
        out.writeString(username)
        out.writeString(protectionCode)
        if (paymentKind == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(paymentKind.name)
        }
        if (totalPointsPayValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalPointsPayValue)
        }
        out.writeString(shortCode)
        out.writeSerializable(resultedTimeZonedTime)
        out.writeSerializable(cashedTimeZonedTime)
        if (betInfos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(betInfos.size)
            for (info in betInfos) {
                out.writeParcelable(info, flags)
            }
        }
        if (bonusAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(bonusAmount)
        }
        if (bonusPercentage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(bonusPercentage)
        }
        if (cancelAllowed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A Boolean present in the parcel takes two ints: the flag and then 1 or 0 for the
            // value.
            out.writeInt(if (cancelAllowed) 1 else 0)
        }
        if (shared == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (shared) 1 else 0)
        }
        if (inspirationsCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(inspirationsCount)
        }
        // The non-null isTicketScanned is written last as a bare 1 or 0 with no flag.
        out.writeInt(if (isTicketScanned) 1 else 0)
    }

    // Reads the fields strictly in writeToParcel order. Each flag int decides whether the value
    // that follows is read at all, so one misplaced read shifts every later field.
    class Creator : Parcelable.Creator<TicketInfo> {
        override fun createFromParcel(source: Parcel): TicketInfo {
            // A flag of 0 means no size or elements follow. Otherwise the size sets how many Group
            // entries are read inline.
            val group = if (source.readInt() == 0) null else {
                val len = source.readInt()
                MutableList(len) { Preview.Group.CREATOR.createFromParcel(source) }
            }
            val totalPrice = if (source.readInt() == 0) null else source.readDouble()
            val totalTaking = if (source.readInt() == 0) null else source.readDouble()
            val totalWin = if (source.readInt() == 0) null else source.readDouble()
            val prize = if (source.readInt() == 0) null else {
                val len = source.readInt()
                MutableList(len) { Preview.EventualPrize.CREATOR.createFromParcel(source) }
            }
            // readString()!! relies on flag 1 meaning a non-null name was written. valueOf throws
            // IllegalArgumentException for a name the enum no longer has.
            val kind = if (source.readInt() == 0) null else StationKind.valueOf(source.readString()!!)
            val chargeRatio = if (source.readInt() == 0) null else source.readDouble()
            val price = if (source.readInt() == 0) null else source.readDouble()
            val sStatus = if (source.readInt() == 0) null else source.readInt()
            val oddsValue = if (source.readInt() == 0) null else source.readDouble()
            val chargeValue = if (source.readInt() == 0) null else source.readDouble()
            val items = if (source.readInt() == 0) null else {
                val len = source.readInt()
                // readParcelable uses this class's loader to resolve the class names that
                // writeParcelable stored.
                MutableList(len) { source.readParcelable<TicketItem>(TicketInfo::class.java.classLoader) } as MutableList<TicketItem>
            }
            val handlingChargeRatio = if (source.readInt() == 0) null else source.readDouble()
            val handlingChargeValue = if (source.readInt() == 0) null else source.readDouble()
            val totalBetValue = if (source.readInt() == 0) null else source.readDouble()
            val combinations = if (source.readInt() == 0) null else {
                val len = source.readInt()
                MutableList(len) { source.readParcelable<Combination>(TicketInfo::class.java.classLoader) } as MutableList<Combination>
            }
            val currency = if (source.readInt() == 0) null else CurrencyCode.valueOf(source.readString()!!)
            val ticketID = source.readString()
            val status = if (source.readInt() == 0) null else TicketStatus.valueOf(source.readString()!!)
            // kind1 is the TicketKind. The kind read earlier holds the StationKind passed as
            // acceptedKind.
            val kind1 = if (source.readInt() == 0) null else TicketKind.valueOf(source.readString()!!)
            val mode = if (source.readInt() == 0) null else TicketMode.valueOf(source.readString()!!)
            val time = source.readSerializable() as DateTime?
            val clientID = if (source.readInt() == 0) null else source.readInt()
            val nickname = source.readString()
            val username = source.readString()
            val protectionCode = source.readString()
            val paymentKind = if (source.readInt() == 0) null else PaymentKind.valueOf(source.readString()!!)
            val pointsPayValue = if (source.readInt() == 0) null else source.readInt()
            val shortCode = source.readString()
            val resultedTime = source.readSerializable() as DateTime?
            val cashedTime = source.readSerializable() as DateTime?
            val betInfos = if (source.readInt() == 0) null else {
                val len = source.readInt()
                MutableList(len) { source.readParcelable<BetInfo>(TicketInfo::class.java.classLoader) } as MutableList<BetInfo>
            }
            val bonusAmount = if (source.readInt() == 0) null else source.readDouble()
            val bonusPercentage = if (source.readInt() == 0) null else source.readDouble()
            // Undoes the two-int Boolean encoding: the flag first, then any nonzero value read as
            // true.
            val cancelAllowed = if (source.readInt() == 0) null else source.readInt() != 0
            val shared = if (source.readInt() == 0) null else source.readInt() != 0
            val inspirationsCount = if (source.readInt() == 0) null else source.readInt()
            val ticketScanned = source.readInt() != 0
            // The arguments are positional and must follow the constructor's parameter order.
            // Several of them share types, such as Double and Int, so a swap would still compile.
            return TicketInfo(
                group,
                totalPrice,
                totalTaking,
                totalWin,
                prize,
                kind,
                chargeRatio,
                price,
                sStatus,
                oddsValue,
                chargeValue,
                items,
                handlingChargeRatio,
                handlingChargeValue,
                totalBetValue,
                combinations,
                currency,
                ticketID,
                status,
                kind1,
                mode,
                time,
                clientID,
                nickname,
                username,
                protectionCode,
                paymentKind,
                pointsPayValue,
                shortCode,
                resultedTime,
                cashedTime,
                betInfos,
                bonusAmount,
                bonusPercentage,
                cancelAllowed,
                shared,
                inspirationsCount,
                ticketScanned
            )
        }

        /**
         * Returns an all-null array for the framework to fill.
         */
        override fun newArray(size: Int): Array<TicketInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketInfo> = Creator()

        /**
         * Group value that isSystemBetFix looks for.
         */
        private const val GROUP_T = "T"

        /**
         * Values used by refreshPeriod: -1 means no refresh, and the others are 5000 and 30000,
         * five and thirty seconds in milliseconds.
         */
        const val REFRESH_NONE = -1
        const val REFRESH_5_SECS = 1000 * 5
        const val REFRESH_30_SECS = 1000 * 30

        /**
         * Codes allowed by the EarlyCashoutStatus annotation.
         */
        const val EC_GONE = -1
        const val EC_AVAILABLE = 1
        const val EC_UNAVAILABLE = 0
    }

}
