/*
 * Describes one branch office: its identity, address parts, location, flags and a
 * BranchOfficeBusinessHours for each weekday. The helpers turn these into display values: an
 * address line, today's hours chosen by the default Calendar, and the week ordered by the locale's
 * first day. As a data class, its equality covers only the constructor values and not the derived
 * normalized fields.
 */
package fortuna.core.persistence.database.room.entity.branchoffice

import fortuna.core.persistence.database.room.typeconverters.Flags

import melnotro.strings.joinWith
import melnotro.strings.normalize

import java.util.Calendar

data class BranchOfficeEntity(

    val id: String,

    var name: String?,

    val street: String?,

    var municipality: String?,

    val region: String?,

    val zipCode: String?,

    val info: String?,

    val geoLocation: BranchOfficeGeoLocation?,

    val flags: Flags?,

    val monday: BranchOfficeBusinessHours?,

    val tuesday: BranchOfficeBusinessHours?,

    val wednesday: BranchOfficeBusinessHours?,

    val thursday: BranchOfficeBusinessHours?,

    val friday: BranchOfficeBusinessHours?,

    val saturday: BranchOfficeBusinessHours?,

    val sunday: BranchOfficeBusinessHours?
) {

    // Always derived from the current municipality; the stored value is never read back
    var normMunicipality: String? = null
        get() = municipality?.normalize()

    // Always derived from the current name; the stored value is never read back
    var normName: String? = null
        get() = name?.normalize()

    fun getAddress(): String {
        // With a blank street, the address is just the zip code and municipality, or "" when that
        // gives null.
        return (
                if (street.isNullOrBlank()) zipCodeAndMunicipality
                else "$street, $zipCodeAndMunicipality"
                ) ?: ""
    }

    val zipCodeAndMunicipality: String?
        get() = zipCode.joinWith(municipality, " ")

    fun getActualBusinessHours(): BranchOfficeBusinessHours? {
        // Uses the default time zone and locale, so "today" follows the device clock.
        return when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> sunday
            Calendar.MONDAY -> monday
            Calendar.TUESDAY -> tuesday
            Calendar.WEDNESDAY -> wednesday
            Calendar.THURSDAY -> thursday
            Calendar.FRIDAY -> friday
            Calendar.SATURDAY -> saturday
            else -> throw IllegalStateException("A day of week does not match")
        }
    }

    fun getBusinessHoursArray(): Array<BranchOfficeBusinessHours?> {
        // Only a Sunday-first week puts Sunday in front; any other first day, Saturday included,
        // gets Monday first.
        return when (Calendar.getInstance().firstDayOfWeek) {
            Calendar.SUNDAY -> arrayOf(sunday, monday, tuesday, wednesday, thursday, friday, saturday)
            else -> arrayOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday)
        }
    }

    /**
     * A missing location reads as coordinate 0.0.
     */
    fun getLatitude() = geoLocation?.latitude ?: 0.0

    fun getLongitude() = geoLocation?.longitude ?: 0.0
}
