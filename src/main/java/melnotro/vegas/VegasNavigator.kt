package melnotro.vegas

import android.net.Uri

/** Starts the sister app, at [uri] when given (ModuleNavigation implements it). */
interface VegasNavigator {
    fun openVegasApp(uri: Uri?)
}
