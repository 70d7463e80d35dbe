package melnotro.home

import android.os.Bundle
import androidx.fragment.app.Fragment

/** What the home page and its banners open (ModuleNavigation implements it). */
interface HomeNavigator {
    fun fromBanner(urlString: String)
    fun getCurrentFragment(): Fragment?
    fun openUrl(url: String, arguments: Bundle?)
    fun openSportsSection()
    fun showNotificationHub()
}
