package cz.pelvalin.fortuna.utils.navigation

import androidx.fragment.app.FragmentActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Hands the foreground activity to ModuleNavigation, which opens the features' screens in it:
 * attached in onResume, detached in onPause (only if no other activity was attached since).
 */
class NavigationDelegate : KoinComponent {
    private var activity: FragmentActivity? = null

    fun attach(activity: FragmentActivity) {
        this.activity = activity
        get<ModuleNavigation>().hostActivity = activity
    }

    fun detach() {
        val navigation = get<ModuleNavigation>()
        if (navigation.hostActivity === activity) navigation.hostActivity = null
        activity = null
    }
}
