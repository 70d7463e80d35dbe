package fortuna.feature.menu.presentation

import androidx.lifecycle.ViewModel
import app.dispatch.Localiser
import cz.pelvalin.fortuna.repository.UserRepository
import fortuna.core.localisation.domain.StringKey
import fortuna.support.DeviceInfo

/** View model of the menu's footer: the app's version, the disclaimer and, while signed in, how long the session has run. */
class FooterViewModel(
    private val string: Localiser,
    private val userRepository: UserRepository,
) : ViewModel() {
    val version: String = string.translate(StringKey.SETTINGS_APP_VERSION, DeviceInfo.INSTANCE.appVersion, DeviceInfo.INSTANCE.buildNumber)
    val disclaimer: String = string.translate(StringKey.SETTINGS_DISCLAIMER)

    /** The session's age (h:mm:ss) in its text; null while signed out. */
    fun loginTime(): String? = if (!userRepository.isLoggedIn()) null else userRepository.sessionAgeSeconds.let {
        string.translate(StringKey.SETTINGS_LOGIN_TIME, "%d:%02d:%02d".format(it / 3600, it / 60 % 60, it % 60))
    }
}
