/*
 * Holds one bonus as mutable nullable fields and lets it pass through an Android Parcel. The
 * private Parcel constructor must read fields in exactly the order writeToParcel writes them,
 * because a Parcel is read back in sequence. CREATOR is how the platform reaches that constructor.
 * Nulls are encoded per field: the type as ordinal -1 and the date as its string form.
 */
package cz.pelvalin.fortuna.model.bonus

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

class Bonus : Parcelable {
    var bonusType: BonusType? = null
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var condition: String? = null
    var assignDate: DateTime? = null
    var bonusAmount: Float? = null

    constructor()

    private constructor(source: Parcel) {
        // The ordinal indexes BonusType.values(), so reordering that enum changes which type an
        // existing parcel reads back. A stored -1 restores null.
        bonusType = source.readInt().let { if (it == -1) null else BonusType.values()[it] }
        id = source.readValue(String::class.java.classLoader) as String?
        title = source.readString()
        description = source.readString()
        condition = source.readString()
        // The date is written as its string form, "null" when absent
        assignDate = source.readString()?.takeIf { it != "null" }?.let { DateTime.parse(it) }
        bonusAmount = source.readValue(Float::class.java.classLoader) as Float?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bonusType?.ordinal ?: -1)
        dest.writeValue(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(condition)
        dest.writeString(assignDate.toString())
        dest.writeValue(bonusAmount)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bonus?> = object : Parcelable.Creator<Bonus?> {
            override fun createFromParcel(source: Parcel): Bonus? {
                return Bonus(source)
            }

            override fun newArray(size: Int): Array<Bonus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
