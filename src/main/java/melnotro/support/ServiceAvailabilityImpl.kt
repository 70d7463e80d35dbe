/*
 * Each property checks availability again on every read; nothing is cached.
 */
package melnotro.support

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import melnotro.app.ServiceAvailability

/** GMS through Google's availability check; HMS when Huawei's mobile services are installed. */
class ServiceAvailabilityImpl(private val context: Context) : ServiceAvailability {
    override val isGmsAvailable: Boolean
        get() = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /**
     * getPackageInfo throws when the package is not installed, so success means it is present.
     */
    override val isHmsAvailable: Boolean
        get() = runCatching { context.packageManager.getPackageInfo("com.huawei.hwid", 0) }.isSuccess
}
