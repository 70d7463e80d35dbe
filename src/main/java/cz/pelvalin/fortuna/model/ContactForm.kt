/*
 * Holds the fields of a contact form, with an optional attached file.
 */
package cz.pelvalin.fortuna.model

import fortuna.support.DeviceInfo
import java.io.File

data class ContactForm(
        val firstName: String?,
        val surname: String?,
        val username: String?,
        val email: String?,
        val topic: String,
        val ticketNumber: String?,
        val message: String,
        val bankAccount: String?
) {

    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, as they do the
     * device values.
     */
    var file: File? = null

    //device info
    val androidVersion = DeviceInfo.INSTANCE.getOsVersion()
    val appVersion = DeviceInfo.INSTANCE.getAppVersionNumber()
    val phoneVersion = DeviceInfo.INSTANCE.getDeviceModel()
}
