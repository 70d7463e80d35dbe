/*
 * Opens an app's Play Store listing, trying the market URI before the https page. It also reports
 * app market availability as false.
 */
package cz.pelvalin.fortuna.utils.store

import android.content.Context
import cz.pelvalin.fortuna.utils.openExternalUrl
import cz.pelvalin.fortuna.utils.openExternalUrlOrElse

@Suppress("MagicNumber")
object PlayStoreHelper {
    fun openAppPage(context: Context, packageName: String = context.packageName) =
        with(context) {
            openExternalUrlOrElse(
                "market://details?id=$packageName",
                { openExternalUrl("https://play.google.com/store/apps/details?id=$packageName") },
                true
            )
        }

    fun isAppMarketAvailable(): Boolean {
        return false
    }
}
