package cz.pelvalin.fortuna.activities.base

import app.logging.BrandProvider
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import org.koin.android.ext.android.inject

/**
 * Parent of every screen that needs the app configuration loaded at start (BaseActivity and the
 * navigation shells): hands them the translations, the user and the brand; the stored settings and
 * the brand come from BottomBannerActivity, which draws the signed-out banners of a shell.
 */
abstract class ConfigurationActivity : BottomBannerActivity() {
    val translations: TranslationsRepository by inject()
    val userRepository: UserRepository by inject()
    val brandRepository: BrandProvider get() = brandProvider

    /**
     * False after the process was restarted from the recent apps without going through
     * LauncherActivity: the configuration it loads is gone, so the caller restarts the app.
     */
    fun isConfigured(): Boolean = ConfigurationManager.isConfiguration()

    /** The tutorials run only where the configuration carries their texts. */
    val isTutorialEnabled: Boolean
        get() = ConfigurationManager.getConfiguration()?.tutorial != null

    companion object {
        /**
         * The info banner above the bottom navigation shows at most once a run of the app, in
         * whichever navigation activity comes first.
         */
        var infoBannerShown: Boolean = false
    }
}
