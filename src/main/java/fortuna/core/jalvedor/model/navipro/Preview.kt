/*
 * Models a bet preview as a list of groups, each with bet types, a group label and odds, plus a
 * prize range with a count. Group and EventualPrize implement Parcelable by hand, while Preview
 * itself does not. Each writeToParcel puts values into the Parcel in a fixed order, and its
 * CREATOR must read them back in exactly that order, since a Parcel holds no field names.
 */
package fortuna.core.jalvedor.model.navipro

import android.os.Parcel
import android.os.Parcelable

data class Preview (val group: List<Group>? = null) {
    data class Group(
        val betType: List<PreviewBetType>? = null,
        val group: String? = null,
        val odds: Double? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        // Nullable values are preceded by an int flag: 0 for null, 1 when the value follows
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (betType == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The list length goes before the items so createFromParcel knows how many bet
                // types to read, and each item lays out its own fields through its writeToParcel.
                out.writeInt(betType.size)
                betType.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            // The label uses writeString, which stores null itself, so no flag goes before it.
            out.writeString(group)
            if (odds == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(odds!!)
            }
        }

        companion object CREATOR : Parcelable.Creator<Group> {
            override fun createFromParcel(parcel: Parcel): Group {
                // For example, Group(null, "A", 1.5) is written as 0, "A", 1, 1.5, so this read
                // returns 0, the list is skipped, and the label is read next.
                val hasBetTypes = parcel.readInt()

                return Group(
                    if (hasBetTypes == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<PreviewBetType>(size)
                        for (i in 0 until size) {
                            // Each item is read by PreviewBetType's own creator, which must
                            // consume exactly what its writeToParcel wrote, or every later read
                            // shifts.
                            list.add(PreviewBetType.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    }
                )
            }

            override fun newArray(size: Int): Array<Group?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class EventualPrize(val count: Int? = null, val min: Double? = null, val max: Double? = null) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same flag layout as Group, so EventualPrize(3, null, 10.0) writes 1, 3, 0, 1,
         * 10.0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (count == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(count!!)
            }
            if (min == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(min!!)
            }
            if (max == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(max!!)
            }
        }

        companion object CREATOR : Parcelable.Creator<EventualPrize> {
            override fun createFromParcel(parcel: Parcel): EventualPrize {
                return EventualPrize(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    }
                )
            }

            override fun newArray(size: Int): Array<EventualPrize?> {
                return arrayOfNulls(size)
            }
        }


    }
}
