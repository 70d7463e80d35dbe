/*
 * Holds an enhancement's system name with optional name, description, outcome, price and terms,
 * and makes it Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order: systemName, name, description, outcome, price, termsAndConditions.
 */
package fortuna.core.jalvedor.model

import android.os.Parcel
import android.os.Parcelable

data class JalvedorEnhancementInfo constructor(
    val systemName: String,
    val name: String? = null,
    val description: String? = null,
    val outcome: Double = 1.0,
    val price: Int = 0,
    val termsAndConditions: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(systemName)
            writeString(name)
            writeString(description)
            writeDouble(outcome)
            writeInt(price)
            writeString(termsAndConditions)
        }
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JalvedorEnhancementInfo> {
            override fun createFromParcel(parcel: Parcel): JalvedorEnhancementInfo {
                // Reads the values in the order writeToParcel wrote them; systemName is forced
                // non-null with !!, so a null there throws NullPointerException.
                return JalvedorEnhancementInfo(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<JalvedorEnhancementInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
