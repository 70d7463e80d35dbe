/*
 * Carries update data from the server, with supportedOsVersion mapped by Gson, and compares
 * dot-separated version strings part by part as integers. The isUpdate and isMandatoryUpdate
 * properties check the device's app version against actualVersion and lastMandatoryVersion, and
 * also require the device SDK to meet supportedOsVersion.
 */
package cz.pelvalin.fortuna.model

import android.os.Build
import com.google.gson.annotations.SerializedName
import fortuna.support.DeviceInfo
import kotlin.math.max

class VersionInfo(
    val actualVersion: String,
    val lastMandatoryVersion: String,
    val url: String?,
    val description: String?,
    @SerializedName("supportedOsVersion") val supportedOsVersionString: String?,
	val rollOutPercentage: Int?
) {
    companion object {
        /**
         * Null, empty or non-numeric parts count as 0, so "1.x" compares like "1.0".
         */
        private fun fromString(number: String?): Int {
            if (number.isNullOrEmpty())
                return 0
            return try {
                number.toInt()
            } catch (exception: NumberFormatException) {
                0
            }
        }

        /**
         * Returns -1, 0 or 1, with a missing part taken as 0; "1.10" vs "1.9" gives 1 because 10 >
         * 9, and "1.2" vs "1.2.0" gives 0.
         */
        fun compareVersions(left: String, right: String): Int {
            val delimiter = "\\.".toRegex()
            // Trailing empty parts from a final dot are dropped, so "1.2." is treated as "1.2".
            val leftArray = left.split(delimiter).dropLastWhile { it.isEmpty() }.toTypedArray()
            val rightArray = right.split(delimiter).dropLastWhile { it.isEmpty() }.toTypedArray()

            val count = max(leftArray.size, rightArray.size)
            for (i in 0 until count) {
                val leftNumber: Int = fromString(leftArray.getOrNull(i))
                val rightNumber: Int = fromString(rightArray.getOrNull(i))
                if (leftNumber != rightNumber) {
                    return if (leftNumber < rightNumber)
                        -1
                    else
                        1
                }
            }

            return 0
        }

        /**
         * Tests if [serverVersion] is newer than [applicationVersion] and the device runs at least
         * [lastMinimalSupportedAndroidVersion]
         * @param lastMinimalSupportedAndroidVersion minimal supported android version, no limit if null
         */
        fun isUpdate(applicationVersion: String, serverVersion: String, lastMinimalSupportedAndroidVersion: Int?): Boolean =
            compareVersions(applicationVersion, serverVersion) < 0 && Build.VERSION.SDK_INT >= (lastMinimalSupportedAndroidVersion ?: 0)
    }


    /**
     * A missing or non-numeric value gives null, which means no OS limit.
     */
    val supportedOsVersion: Int?
        get() = supportedOsVersionString?.toIntOrNull()

    /**
     * False whenever the app version number is unknown.
     */
    val isMandatoryUpdate: Boolean
        get() = DeviceInfo.INSTANCE.appVersionNumber?.let {
            isUpdate(it, lastMandatoryVersion, supportedOsVersion)
        } ?: false

    /**
     * Same check as isMandatoryUpdate, but against the newest version, not the last mandatory one.
     */
    val isUpdate: Boolean
        get() = DeviceInfo.INSTANCE.appVersionNumber?.let {
            isUpdate(it, actualVersion, supportedOsVersion)
        } ?: false
}
